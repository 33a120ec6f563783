/*
 * Image button handler for the complaint screen. A tap is dropped whenever ToastUtils.isFastClick
 * returns true; otherwise it calls the activity's openGallery with 3 and 1001.
 */
package app.appraise.dialog;

import android.view.View;

import com.milavia.coverface.main.park.ui.ComplainActivity;

import app.chat.util.ToastUtils;

public class ComplainImageClickListener implements View.OnClickListener {

    public final ComplainActivity activity;

    public ComplainImageClickListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        activity.openGallery(3, 1001);
    }
}
