/*
 * Queries messages of one msgType; pn starts at 0 and ps defaults to 20.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class MessageListQuery {
    public int msgType;
    public int pn;
    public int ps = 20;
}
