/*
 * Pairs a list of image URL strings with one integer operation type code.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class ImageListOpRequest {

    public List<String> imgUrls;
    public int opType;
}
