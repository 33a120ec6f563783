/*
 * Handles the keyboard action key on the user search field. Only the search action is acted on.
 * The field's text is read, an empty text shows a prompt toast, and a SearchTask carrying that
 * text is posted to a Handler on the current thread's looper. Returning false leaves the field's
 * default handling of the action in place.
 */
package app.appraise.dialog;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.milavia.coverface.main.park.ui.QueryUserActivity;

import app.widget.ToastUtil;

public class SearchActionListener implements TextView.OnEditorActionListener {

    public final QueryUserActivity activity;

    public SearchActionListener(QueryUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        {
            final String message = "query user actionId:" + actionId ;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = v.getText().toString();
            {
                final String message = "query user content:" + content ;
            }

            if (TextUtils.isEmpty(content)) {
                ToastUtil.makeToast(activity, "请输入搜索关键字").show();
            }
            // Posting runs the task after this callback returns; the task is given the activity's
            // fragment manager and the typed text.
            new Handler().post(activity.new SearchTask(activity.getSupportFragmentManager(), content));
        }
        return false;
    }
}
