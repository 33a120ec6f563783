/*
 * Holds the title, content, link URL and thumbnail image URL of a share card.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class ShareCardInfo {
    public String content;
    public String linkUrl;
    public String thumImageurl;
    public String title;
}
