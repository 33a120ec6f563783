/*
 * Popup-menu handler for a program entry. Choosing delete opens a confirmation dialog whose
 * confirm action is a DeleteConfirmListener built from this listener, which carries the fragment
 * and the row position forward.
 */
package app.me.callback;

import app.ui.dialog.ProgramPopupWindow;
import app.ui.dialog.MessageDialog;
import com.milavia.coverface.R;

//radio delete context menu click handler
public class CommentMenuListener implements ProgramPopupWindow.OnMenuClickListener {

    public final MyProgramFragment presenter;
    /**
     * Row position handed on to the confirmation step.
     */
    public final int position;

    public CommentMenuListener(MyProgramFragment presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void showDeleteDialog() {//show delete confirmation dialog
        MessageDialog dialog = new MessageDialog(presenter.getContext());
        dialog.setTitleText(R.string.update_prompt_title);
        dialog.setMessage(R.string.delete_radio_tips);
        dialog.confirmListener = new DeleteConfirmListener(this);
        dialog.show();
    }
}
