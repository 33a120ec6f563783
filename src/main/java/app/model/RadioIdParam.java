/*
 * Wraps a single long radioId, its only field.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class RadioIdParam {
    public long radioId;
}
