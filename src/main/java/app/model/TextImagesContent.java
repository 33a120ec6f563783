/*
 * Pairs a content string with a list of image URL strings.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class TextImagesContent {
    public String content;
    public List<String> imgUrls;
}
