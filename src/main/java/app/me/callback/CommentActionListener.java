/*
 * Reacts to the option chosen for one comment row in ProgramDetailFragment. Answering turns on the
 * fragment's answer mode and raises the keyboard. Deleting turns answer mode off and asks for
 * confirmation, which DeleteCommentListener carries out.
 */
package app.me.callback;

import com.milavia.coverface.R;

import app.ui.dialog.HideableOptionDialog;
import app.ui.dialog.MessageDialog;

public class CommentActionListener implements HideableOptionDialog.HideableOptionListener {
    public final ProgramDetailFragment fragment;
    /**
     * Adapter position of the comment the options were opened for.
     */
    public final int position;

    public CommentActionListener(ProgramDetailFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public void onOption(int menuId) {
        // 1: answer the comment, 2: delete it
        if (menuId == 1) {
            ProgramDetailFragment.setAnswerMode(fragment, true);
            ProgramDetailFragment.showKeyboard(fragment);
        } else if (menuId == 2) {
            // Answer mode is cleared so that a later send is not treated as a reply.
            ProgramDetailFragment.setAnswerMode(fragment, false);
            MessageDialog messageDialog = new MessageDialog(ProgramDetailFragment.getProgramActivity(fragment));
            messageDialog.setTitleText(R.string.prompting);
            messageDialog.setMessage(R.string.are_you_confirm_to_delete);
            // The confirm listener keeps this object so it can read the fragment and position when
            // the user confirms.
            messageDialog.confirmListener = new DeleteCommentListener(this);
            messageDialog.show();
        }
    }
}
