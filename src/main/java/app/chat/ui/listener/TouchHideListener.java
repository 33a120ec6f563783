/*
 * Touch listener that closes the sticker panel and hides the keyboard at the start of any touch.
 */
package app.chat.ui.listener;

import app.chat.util.KeyboardUtil;
import android.view.MotionEvent;
import android.view.View;

import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class TouchHideListener implements View.OnTouchListener {

    public final MessageUserActivity activity;

    public TouchHideListener(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            MessageUserActivity.changeStickerVisible(activity, true, View.GONE);
            KeyboardUtil.hideKeyboard(activity);
        }
        // Returning false leaves the event unconsumed, so the touched view still scrolls and
        // handles clicks as usual.
        return false;
    }
}
