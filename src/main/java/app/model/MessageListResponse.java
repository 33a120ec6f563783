/*
 * Returns a list of MessageSummary items together with a total unread count.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class MessageListResponse {
    public List<MessageSummary> items;
    public int totalUnreadCount;
}
