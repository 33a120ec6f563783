/*
 * Dialog action used when loading a user's detail fails: it closes the message dialog, then
 * finishes the activity that hosts the detail fragment, reached through the observer.
 */
package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * 对话框确认后结束页面
 */
public class FinishActivityAction implements QMUIDialogAction.ActionListener {

    public final UserDetailObserver fragment;

    public FinishActivityAction(UserDetailObserver fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
        fragment.fragment.getActivity().finish();
    }
}
