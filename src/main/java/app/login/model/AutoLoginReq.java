/*
 * Holds the location, phone details and an integer type for an automatic login request; Lombok's
 * @Data supplies accessors and equality, while toString is written by hand.
 */
package app.login.model;

import app.model.LocationInfo;
import app.model.PhoneInfo;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class AutoLoginReq {
    public LocationInfo locationInfo;
    public PhoneInfo phoneInfo;
    public int type;

    public boolean canEqual(Object o) {
        return o instanceof AutoLoginReq;
    }

    @Override
    public String toString() {
        return "AutoLoginReqBean(locationInfo=" + getLocationInfo() + ", phoneInfo=" + getPhoneInfo()
                + ", type=" + getType() + ")";
    }
}
