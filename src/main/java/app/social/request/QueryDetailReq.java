/*
 * Payload requesting one user's details, identified by id, with a location attached.
 */
package app.social.request;

import app.model.LocationInfo;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class QueryDetailReq {
    public long userId;
    public LocationInfo locationInfo;
}
