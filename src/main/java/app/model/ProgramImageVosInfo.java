/*
 * Describes one media entry by type code, with original and thumbnail image URLs and a video URL;
 * it implements Serializable.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.io.Serializable;

import lombok.Data;

@Data
@NetData
public class ProgramImageVosInfo implements Serializable {
    public int imageType;
    public String oriImageUrl;
    public String thumImageUrl;
    public String videoUrl;
}
