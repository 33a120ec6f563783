/*
 * Pairs message text with two int codes for its type and subtype.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class MsgContent {
    public int subMsgType;
    public int msgType;
    public String content;
}
