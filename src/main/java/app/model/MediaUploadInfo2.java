/*
 * Describes a file for upload by its extension, md5, size, duration, sen and url, plus a
 * force_upload flag.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

/**
 * desc: 上传文件信息
 */
@NetData
public class MediaUploadInfo2 {

    public int dur;

    public String ext;

    public boolean force_upload;

    public String md5;

    public String sen;

    public int size;

    public String url;
}
