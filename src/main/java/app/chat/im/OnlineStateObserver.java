/*
 * Reduces an incoming batch of events with the shared EventDeduplicator's filterLatest. It keeps
 * only the events NimOnlineStateEvent recognises as online-state events and hands that list to
 * OnlineStateManager.updateOnlineState. A null result from filterLatest stops the update. An empty
 * filtered list is still passed on.
 */
package app.chat.im;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.model.Event;
import com.netease.nimlib.sdk.event.model.NimOnlineStateEvent;

import java.util.ArrayList;
import java.util.List;

public final class OnlineStateObserver implements Observer<List<Event>> {

    @Override
    public void onEvent(List<Event> events) {
        EventDeduplicator deduplicator = EventDeduplicator.EventDeduplicatorHolder.instance;
        List<Event> distinct = deduplicator.filterLatest(events); 
        if (distinct == null) {
            return;
        }

        List<Event> online = new ArrayList<>();
        for (int idx = 0; idx < distinct.size(); ++idx) {
            Event cur = distinct.get(idx);
            if (NimOnlineStateEvent.isOnlineStateEvent(cur)) {
                online.add(cur);
            }
        }

        OnlineStateManager.updateOnlineState(online);
    }

}
