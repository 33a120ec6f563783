/*
 * Queries by a long radioId; pn starts at 0 and ps defaults to 20.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class RadioQuery {
    public int pn;
    public int ps = 20;
    public long radioId;
}
