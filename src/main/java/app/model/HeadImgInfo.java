/*
 * Wraps a single head image string in a NetData-annotated object.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class HeadImgInfo {
    public String headImg;
}
