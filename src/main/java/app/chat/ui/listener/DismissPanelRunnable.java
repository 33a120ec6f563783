/*
 * Runnable that hides the chat screen's sticker panel and then the soft keyboard, so both input
 * surfaces close together.
 */
package app.chat.ui.listener;

import android.view.View;

import app.chat.util.KeyboardUtil;

import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class DismissPanelRunnable implements Runnable {

    public final MessageUserActivity activity;

    public DismissPanelRunnable(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When the activity has no sticker container, the visibility change is skipped but the
        // keyboard is still hidden.
        if (MessageUserActivity.getStickerContainer(activity) != null) {
            MessageUserActivity.changeStickerVisible(activity, false, View.GONE);
        }
        KeyboardUtil.hideKeyboard(activity);
    }
}
