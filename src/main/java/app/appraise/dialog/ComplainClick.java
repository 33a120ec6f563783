/*
 * Opens the complaint screen for the user shown in the appraisal dialog, passing the user id and
 * the value 1 to ComplainActivity.start2.
 */
package app.appraise.dialog;

import android.view.View;

import com.milavia.coverface.main.park.ui.ComplainActivity;

public class ComplainClick implements View.OnClickListener {
    public final AppraiseDialogFragment fragment;

    public ComplainClick(AppraiseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ComplainActivity.start2(fragment.getContext(), fragment.userId, 1);
    }
}
