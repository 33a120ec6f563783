/*
 * Fans out messages handled on the main thread to registered listeners, and posts runnables to
 * that thread. One lazily built Handler on the main looper serves all callers, and the static
 * listener set is shared by every instance.
 */
package app.chat.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedHashSet;

public class MessageDispatcher extends Handler {
    public static MessageDispatcher instance;

    /**
     * Insertion-ordered, so listeners get each message in registration order, and registering one
     * twice keeps a single entry.
     */
    public static LinkedHashSet<MessageListener> listeners = new LinkedHashSet<>();

    public static MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;
    }

    public interface MessageListener {
        void onMessage(Message message);
    }

    public MessageDispatcher() {
        super(Looper.getMainLooper());
    }

    public MessageDispatcher addListener(MessageListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public void removeListener(MessageListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public static void post2(Runnable r) {
        MessageDispatcher.getInstance().post(r);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Adding or removing listeners from inside onMessage changes the set during this loop,
        // which its iterator rejects with ConcurrentModificationException.
        for (MessageListener listener : listeners) {
            if (listener != null) {
                listener.onMessage(msg);
            }
        }
    }
}
