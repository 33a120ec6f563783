/*
 * Runs when the user confirms deleting a program entry. It reads the entry at the host's position
 * from the adapter and asks MyProgramFragment to delete it by its id, passing the same position
 * for the later list update.
 */
package app.me.callback;

import app.model.ProgrammeComment;
import app.ui.dialog.MessageDialog;

//radio item delete click handler
public class DeleteConfirmListener implements MessageDialog.MessageConfirmListener {

    public final CommentMenuListener host;

    public DeleteConfirmListener(CommentMenuListener host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        MyProgramFragment presenter = host.presenter;
        MyProgramFragment.deleteRadio(presenter,
                ((ProgrammeComment) MyProgramFragment.getAdapter(presenter).getItem(host.position)).id,
                true,
                host.position);
    }
}
