/*
 * Sends the owner's handler a message with what set to 61702, then schedules owner.updateTask 500
 * ms later, so a task stored in that field repeats every half second.
 */
package app.chat.core;

import android.os.Message;

public class DelayedMessageTask implements Runnable {

    public final AudioPlayerHelper owner;

    public DelayedMessageTask(AudioPlayerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Message message = new Message();
        // With no handler, nothing is sent or rescheduled.
        if (AudioPlayerHelper.getHandler(owner) == null) {
            return;
        }
        message.what = 61702;
        AudioPlayerHelper.getHandler(owner).sendMessage(message);
        AudioPlayerHelper.getHandler(owner).postDelayed(owner.updateTask, 500);
    }

}
