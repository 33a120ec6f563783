/*
 * Request body for the comment/read endpoint: a display-state byte, an image index and a radio id.
 */
package app.dynamic.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@Data
@NetData
public class StationMediaBurnReq {

    /**当前展示媒体状态**/
    public byte fired;

    /**图片所在下标*/
    public int imageIndex;

    /** 电台对象id */
    public long radioId;

}
