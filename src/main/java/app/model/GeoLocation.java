/*
 * Holds one location as strings: codes and names for continent, country, province and city, plus
 * ad_code, lat, lnt and a checked flag. It is Serializable so it can be passed whole.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.io.Serializable;

/**
 * desc: 地址
 */
@NetData
public class GeoLocation implements Serializable {

    public boolean checked;

    public String ad_code;

    public String city_code;

    public String city_name;

    public String continent_code;

    public String continent_name;

    public String country_code;

    public String country_name;

    public String lat;

    public String lnt;

    public String province_code;

    public String province_name;

}
