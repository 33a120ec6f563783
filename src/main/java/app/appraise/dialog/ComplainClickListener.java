/*
 * Opens the complaint screen for the user shown in the appraisal dialog.
 */
package app.appraise.dialog;

import android.view.View;

import app.chat.util.ToastUtils;
import com.milavia.coverface.main.park.ui.ComplainActivity;

public class ComplainClickListener implements View.OnClickListener {
    public final AppraiseDialogFragment2 fragment;

    public ComplainClickListener(AppraiseDialogFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Repeat clicks that isFastClick flags are dropped, so a quick double tap does not start
        // the screen twice.
        if (ToastUtils.isFastClick()) return;
        ComplainActivity.start2(this.fragment.getContext(), AppraiseDialogFragment2.getUserId(this.fragment), 1);
    }
}
