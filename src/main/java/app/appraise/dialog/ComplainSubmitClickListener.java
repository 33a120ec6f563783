/*
 * Submit button handler for the complaint screen. A tap is dropped whenever ToastUtils.isFastClick
 * returns true; otherwise it calls the static ComplainActivity.submit with the bound activity.
 */
package app.appraise.dialog;

import android.view.View;

import com.milavia.coverface.main.park.ui.ComplainActivity;

import app.chat.util.ToastUtils;

public class ComplainSubmitClickListener implements View.OnClickListener {

    public final ComplainActivity activity;

    public ComplainSubmitClickListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        ComplainActivity.submit(activity);
    }
}
