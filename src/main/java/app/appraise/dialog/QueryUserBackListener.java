/*
 * Back button handler for the user search screen; it hides the soft keyboard first so the keyboard
 * does not stay up once the activity finishes.
 */
package app.appraise.dialog;

import android.view.View;

import com.milavia.coverface.main.park.ui.QueryUserActivity;

import app.chat.util.KeyboardUtil;

public class QueryUserBackListener implements View.OnClickListener {

    public final QueryUserActivity activity;

    public QueryUserBackListener(QueryUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtil.hideKeyboard(activity);
        activity.finish();
    }
}
