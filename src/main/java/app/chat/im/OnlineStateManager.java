package app.chat.im;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.List;

/**
 * Keeps the latest online-state events of the contacts.
 */
public class OnlineStateManager {
    public static List<Event> onlineStates;

    public static void updateOnlineState(List<Event> events) {
        onlineStates = events;
    }
}
