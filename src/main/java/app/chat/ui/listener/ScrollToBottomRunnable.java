/*
 * Runnable that scrolls the chat list to its last item. It does nothing when the list or its
 * adapter is missing.
 */
package app.chat.ui.listener;

import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class ScrollToBottomRunnable implements Runnable {

    public final MessageUserActivity activity;

    public ScrollToBottomRunnable(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (null != MessageUserActivity.getMessageList(activity) && MessageUserActivity.getMessageAdapter(activity) != null) {
            int msgCount = MessageUserActivity.getMessageAdapter(activity).getItemCount();
            // Math.max keeps the target at 0 or above. A count of 0 gives -1, which is clamped to
            // 0, and a count of 12 gives position 11.
            MessageUserActivity.getMessageList(activity).scrollToPosition(Math.max(0, msgCount - 1));
        }
    }
}
