/*
 * Anchors dialogs to the screen bottom at full screen width, with a window animation style. These
 * overrides replace BaseDialog's defaults, so adjustWindow and adjustLayout are not called for
 * subclasses that keep them.
 */
package app.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import common.util.ApiClient;

import com.milavia.coverface.R;

/**
 * 从底部弹出的dialog
 */
public abstract class BottomDialog extends BaseDialog {

    public BottomDialog(Context context) {
        super(context);
    }

    @Override
    public void applyWindow(Window window) {
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams lp) {
        DisplayMetrics displayMetrics = ApiClient.getDisplayMetrics();
        // For example, a screen 1080 pixels wide gives a dialog 1080 pixels wide.
        lp.width = displayMetrics.widthPixels;

        // 因为是从底部弹出, 所以需要动画效果
        lp.windowAnimations = R.style.BottomDialogAnimFade;
    }
}
