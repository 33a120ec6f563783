/*
 * Layout manager for the chat list that refuses vertical scrolling while the activity reports
 * voice mode, so the list stays still during a press-and-hold recording.
 */
package app.chat.ui.listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class NoScrollLayoutManager extends LinearLayoutManager {

    public final MessageUserActivity activity;

    public NoScrollLayoutManager(MessageUserActivity activity, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.activity = activity;
    }

    // The list stays still while a voice message is being recorded
    @Override
    public boolean canScrollVertically() {
        // The flag is read on each scroll check, so the lock follows voice mode without replacing
        // the layout manager.
        return !MessageUserActivity.isInVoiceMode(activity);
    }
}
