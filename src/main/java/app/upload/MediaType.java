package app.upload;

/**
 * code is sent as UploadInfoRequest.mtype. The tens digit groups the feature; the units digit is 1
 * image, 2 video, 3 thumbnail.
 */
public enum MediaType {
    TYPE_NONE(0),

    TYPE_HEAD(11),  //头像
    TYPE_ALBUM_IMG(21), //相册 图片
    TYPE_ALBUM_VIDEO(22), //相册 视频
    TYPE_ALBUM_VIDEO_THUMB(23), //相册 视频 缩略图
    TYPE_ALBUM_APPLY_IMG(24), // 相册申请 图片

    TYPE_CHANNEL_IMG(31), //场景 图片
    TYPE_CHANNEL_VIDEO(32),
    TYPE_CHANNEL_VIDEO_THUMB(33),

    TYPE_TREND_IMG(41),
    TYPE_TREND_VIDEO(42),
    TYPE_TREND_VIDEO_THUMB(43),

    TYPE_COMPLAIN_IMG(51),  //举报上传

    ;

    public int code;

    MediaType(int code) {
        this.code = code;
    }
}
