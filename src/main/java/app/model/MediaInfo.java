/*
 * Describes one media item: image URL and type code, a video URL, and a fire flag.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class MediaInfo {

    public String videoUrl;
    public int imageType;
    public String imageUrl;
    public boolean fire;
}
