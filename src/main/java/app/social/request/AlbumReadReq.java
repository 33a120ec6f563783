/*
 * Holds album id, file type, a flag byte and the caller's user id as a network payload, with
 * Lombok's @Data generating the accessors.
 */
package app.social.request;

import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class AlbumReadReq {
    public long albumId;
    public int fileType;
    public byte fired;
    public long ownUserId;//我的id

    @Override
    public String toString() {
        // Reads every field through its generated getter rather than the public field directly.
        return StringHelpers.newBuilder("AlbumReadReq(albumId=").append(getAlbumId()).append(", fileType=")
                .append(getFileType()).append(", fired=").append(getFired()).append("").append(getOwnUserId())
                .append(")").toString();
    }
}
