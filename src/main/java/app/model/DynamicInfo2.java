/*
 * Groups text content with a list of MediaInfo attachments and an int remarked value.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class DynamicInfo2 {
    public String content;
    public List<MediaInfo> dynamicImageAddDtos;
    public int remarked;
}
