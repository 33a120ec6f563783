/*
 * Holds one dating show option: a name, an int type code and a checked selection flag.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class DatingShowInfo {
    public String datingShowName;
    public int datingShowType;
    public boolean checked;
}
