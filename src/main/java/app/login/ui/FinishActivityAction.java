package app.login.ui;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Positive action of BindPhoneFragment's exit dialog: dismisses the dialog, then finishes the
 * fragment's host activity, abandoning the binding.
 */
public class FinishActivityAction implements QMUIDialogAction.ActionListener {
    public final BindPhoneFragment owner;
    public FinishActivityAction(BindPhoneFragment fragment){
        owner = fragment;
    }

    @Override
    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
            dialog.dismiss();
            owner.getActivity().finish();
    }
}
