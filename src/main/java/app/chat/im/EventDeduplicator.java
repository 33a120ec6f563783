/*
 * Filters batches of subscribed events so that, for each event type and publisher account, only
 * events at least as new as the latest already seen are passed on. The last publish time for each
 * key lives in a map on the instance, so every result depends on all earlier calls. The holder
 * class supplies one shared instance.
 */
package app.chat.im;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDeduplicator {

    static class EventDeduplicatorHolder {
        public static EventDeduplicator instance = new EventDeduplicator(null);
    }

    /**
     * Keyed by type and publisher. Stored times never decrease, because an entry is replaced only
     * by an equal or later time.
     */
    public Map<EventKey, Long> lastPublishTimes = new HashMap<>();

    private static class EventKey {

        public int type;
        public String account = "";

        public EventKey(int type, String account) {
            this.type = type;
            this.account = account;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof EventKey)) {
                return false;
            }
            EventKey that = (EventKey) obj;
            if (this.type != that.type) {
                return false;
            }
            // A null account equals only another null account, and hashCode returns just the type
            // in that case.
            if (this.account == null) {
                return that.account == null;
            }
            return this.account.equals(that.account);
        }

        @Override
        public int hashCode() {
            final int prime = 32;
            if (account == null)
                return type;
            else
                return type + prime * account.hashCode();
        }

    }

    /**
     * The config argument is not used.
     */
    public EventDeduplicator(FilterConfig config) {

    }

    // keeps only events not older than the last seen one per type and publisher
    public List<Event> filterLatest(List<Event> events) {
        // Null or empty input returns null, not an empty list.
        if (events == null || events.isEmpty()) {
            return null;
        }
        List<Event> result = new ArrayList<Event>();
        for (Event event : events) {
            int type = event.getEventType();
            String userId = event.getPublisherAccount();
            EventKey key = new EventKey(type, userId);
            long currentTime = event.getPublishTime();
            // For one key, times 100, 90 and 100 in that order keep the first event, drop 90 and
            // keep the second 100, because equal times pass.
            if (!lastPublishTimes.containsKey(key) || currentTime >= lastPublishTimes.get(key)) {
                lastPublishTimes.put(key, currentTime);
                result.add(event);
            }
        }
        return result;
    }
}
