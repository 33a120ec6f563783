/*
 * Collects text content, image, original image and thumbnail URLs, a video URL and a wechatId
 * string.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class MediaShareInfo {
    public String content;
    public String imgUrl;
    public String oriImgUrl;
    public String thumImgUrl;
    public String videoUrl;
    public String wechatId;
}
