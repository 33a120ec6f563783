/*
 * Describes a video to upload by size, width, height, duration, extension, md5 and url, with a
 * forceUpload flag and nosTokenSceneKey.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class VideoUploadInfo {

    public int duration;
    public String extension;
    public boolean forceUpload;
    public int height;
    public String md5;
    public String nosTokenSceneKey;
    public int size;
    public String url;
    public int width;
}
