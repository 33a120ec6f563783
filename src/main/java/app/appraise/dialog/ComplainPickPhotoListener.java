/*
 * Tap handler that opens the complaint screen's gallery picker and skips rapid repeat taps; the
 * values 1 and 1003 are passed straight to openGallery.
 */
package app.appraise.dialog;

import android.view.View;

import app.chat.util.ToastUtils;

import com.milavia.coverface.main.park.ui.ComplainActivity;

public class ComplainPickPhotoListener implements View.OnClickListener {

    public final ComplainActivity activity;

    public ComplainPickPhotoListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) return;
        activity.openGallery(1, 1003);
    }
}
