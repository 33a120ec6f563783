/*
 * Holds an address, an area code, latitude and longitude, and a locate flag, with Lombok's @Data
 * adding accessors; copy overwrites this instance's fields with another instance's values.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class LocationInfo {

    public String address;
    public int adCode;
    /**
     * 纬度
     */
    public double latitude;
    public boolean locate;
    /**
     * 经度
     */
    public double longitude;

    /**
     * Copies all five fields from current, so a null argument throws NullPointerException.
     */
    public void copy(LocationInfo current) {
        this.address = current.address;
        this.adCode = current.adCode;
        this.latitude = current.latitude;
        this.longitude = current.longitude;
        this.locate = current.locate;
    }
}
