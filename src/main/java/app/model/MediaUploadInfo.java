/*
 * Holds an aqsToken, a file type code, a fire flag, and image and video URLs.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class MediaUploadInfo {
    public String aqsToken;
    public int fileType;
    public boolean fire;
    public String imageUrl;
    public String videoUrl;
}
