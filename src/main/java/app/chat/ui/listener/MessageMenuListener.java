/*
 * Handles the chat screen's action menu. Choice 1 blocks or unblocks the other user, depending on
 * their current blacklist flag. Choice 2 opens the complaint screen for that user. Any other id
 * does nothing.
 */
package app.chat.ui.listener;

import app.ui.dialog.ActionChoiceDialog;

import com.milavia.coverface.main.msg.ui.MessageUserActivity;
import com.milavia.coverface.main.park.ui.ComplainActivity;

public class MessageMenuListener implements ActionChoiceDialog.ActionChoiceListener {

    public final MessageUserActivity activity;

    public MessageMenuListener(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose(int chosenId) {
        switch (chosenId) {
            case 1:
                // The stored flag decides the direction, so one menu entry serves both block and
                // unblock.
                if (MessageUserActivity.getUserInfo(activity).blacklist) {
                    MessageUserActivity.sendUnBlockRequest(activity);
                } else {
                    MessageUserActivity.sendBlockRequest(activity);
                }
                break;
            case 2:
                ComplainActivity.start2(activity, MessageUserActivity.getUserInfo(activity).id, 4);
                break;
        }
    }
}
