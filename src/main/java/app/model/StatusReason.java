/*
 * Pairs an integer status code with a reason string.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class StatusReason {
    public String reason;

    public int status;
}
