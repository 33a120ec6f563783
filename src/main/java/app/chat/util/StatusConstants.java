package app.chat.util;

public class StatusConstants {

    /**
     * Album visibility as the server codes it; each constant's ordinal equals its code.
     */
    public enum UPLOAD_status {
        ALBUM_STATUS_NONE(0),
        ALBUM_STATUS_PUBLIC(1),
        ALBUM_STATUS_FEE(2),
        ALBUM_STATUS_VERIFY(3),
        ALBUM_STATUS_HIDDEN(4),
        ALBUM_STATUS_FAVORITE(5),
        ALBUM_STATUS_VIP(6);

        public final int code;

        UPLOAD_status(int code) {
            this.code = code;
        }
    }
}
