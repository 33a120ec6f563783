/*
 * Network data for one banner: id, level, thumbnail image URL and link URL.
 */
package app.dynamic.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class BannerBean {
    public long id;
    public int level;
    public String thumImageUrl;
    public String hrefUrl;
}
