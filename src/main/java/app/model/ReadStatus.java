/*
 * Holds one integer field, r, that starts at 0.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class ReadStatus {

    public int r = 0;
}
