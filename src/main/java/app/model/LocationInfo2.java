/*
 * Holds a titled point with numeric lat and lng, and is Serializable so it can be passed whole.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.io.Serializable;

/**
 * desc: 位置信息
 */
@NetData
public class LocationInfo2 implements Serializable {

    public String title;

    public double lat;

    public double lng;
}
