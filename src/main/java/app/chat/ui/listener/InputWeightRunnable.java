/*
 * Runnable that sets the chat message list's LinearLayout weight back to 1, so the list takes the
 * space its parent has left over.
 */
package app.chat.ui.listener;

import android.widget.LinearLayout;

import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class InputWeightRunnable implements Runnable {

    public final MessageUserActivity activity;

    public InputWeightRunnable(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) MessageUserActivity.getMessageList(activity).getLayoutParams();
        // Only the params object is changed and no requestLayout is made, so the new weight
        // applies on the next layout pass.
        layoutParams.weight = 1;
    }
}
