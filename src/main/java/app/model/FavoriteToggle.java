/*
 * Pairs another user's integer id with a boolean favorite flag.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class FavoriteToggle {
    public boolean favorite;
    public int otherUserId;
}
