/*
 * Payload pairing a favorite on/off flag with another user's id.
 */
package app.social.request;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class FavoriteReq {
    public boolean favorite;
    public long otherUserId;
}
