/*
 * Summarizes one entry by title, content, creation time, nickname, remark, message type, unread
 * count and related user id.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class MessageSummary {

    public String content;
    public String createTime;
    public int msgType;
    public String nickName;
    public String remark;
    public String title;
    public int unreadCount;
    public int relationUserId;
}
