package app.appraise.dialog;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * 对话框确认后结束页面
 */
public class FinishActivityAction implements QMUIDialogAction.a_2 {

    public final UserDetailObserver fragment;

    public FinishActivityAction(UserDetailObserver fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.p.a.g.a.p dialog, int index) {
        dialog.dismiss();
        // Finishes the host activity of the observer's fragment, so that fragment must still be
        // attached.
        fragment.fragment.getActivity().finish();
    }
}
