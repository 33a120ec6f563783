/*
 * Video button handler for the complaint screen. A tap is dropped whenever ToastUtils.isFastClick
 * returns true; otherwise it calls the activity's openGallery with 2 and 1002.
 */
package app.appraise.dialog;

import android.view.View;

import com.milavia.coverface.main.park.ui.ComplainActivity;

import app.chat.util.ToastUtils;

public class ComplainVideoClickListener implements View.OnClickListener {

    public final ComplainActivity activity;

    public ComplainVideoClickListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        activity.openGallery(2, 1002);
    }
}
