/*
 * Describes a province by continent, country and province codes and names, with its list of
 * GeoLocation cities and a checked selection flag.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.io.Serializable;
import java.util.List;

@NetData
public class RegionInfo implements Serializable {
    public String continent_code;
    public String continent_name;
    public String country_code;
    public String country_name;
    public String province_code;
    public String province_name;
    public List<GeoLocation> city_list;
    public boolean checked;
}
