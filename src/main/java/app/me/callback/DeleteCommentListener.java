/*
 * Confirms a comment deletion by looking up the comment at the parent's position in the fragment's
 * adapter and sending a delete for its id, with the loading dialog shown.
 */
package app.me.callback;

import app.model.CommentInfo;
import app.ui.dialog.MessageDialog;

public class DeleteCommentListener implements MessageDialog.MessageConfirmListener {

    public final CommentActionListener parent;

    public DeleteCommentListener(CommentActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        ProgramDetailFragment.deleteComment(parent.fragment,
                ((CommentInfo) ProgramDetailFragment.getAdapter(parent.fragment).getItem(parent.position)).id, true);
    }
}
