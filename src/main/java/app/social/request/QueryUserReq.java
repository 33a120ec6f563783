/*
 * Search payload for listing users that combines filters (city, gender, keyword, location,
 * priority and type codes) with the pn and ps values. Lombok's @Data generates the getters and
 * setters.
 */
package app.social.request;

import app.model.LocationInfo;
import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class QueryUserReq {
    public int cityId; //城市
    public int gender;
    public String keyword;
    public LocationInfo locationInfo;
    public int pn;
    public int priorityType;
    public int ps;
    public int type;

    @Override
    public String toString() {
        // Builds the text from the getters in declaration order; locationInfo is appended as an
        // object, so its own string form appears here.
        return StringHelpers.newBuilder("QueryUserReq(cityId=").append(getCityId()).append(", gender=")
                .append(getGender()).append(", keyword=").append(getKeyword()).append(", locationInfo=")
                .append(getLocationInfo()).append("").append(getPn()).append(", priorityType=")
                .append(getPriorityType()).append("").append(getPs()).append(", type=").append(getType())
                .append(")").toString();
    }
}
