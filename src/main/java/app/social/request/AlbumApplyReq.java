/*
 * Carries an image URL and a user id as a network payload; Lombok supplies the getters that
 * toString reads to build its text.
 */
package app.social.request;

import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class AlbumApplyReq {
    public String imageUrl;
    public long ownUserId;

    @Override
    public String toString() {
        return StringHelpers.newBuilder("AlbumApplyReq(imageUrl=").append(getImageUrl()).append("")
                .append(getOwnUserId()).append(")").toString();
    }
}
