/*
 * Represents one message entry with its ids, its type and sub-type codes, nickname and head image
 * data, HTML content, read and fired flags, deal status and an extra data string, all as public
 * fields set directly.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class MessageItem {

    public String createTime;
    public int dealStatus;
    public int detailId;
    public String extData;
    public boolean fired;
    public String headImg;
    public String htmlContent;
    public int id;
    public boolean markRead;
    public int msgType;
    public String nickName;
    public int relationUserId;
    public String remark;
    public int subMsgType;
    public String thumHeadImg;
}
