/*
 * Pairs one image URL string with an integer operation type code.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class ImageOpRequest {
    public String imgUrl;
    public int opType;
}
