/*
 * Combines search filters (city, gender, keyword, location, type and priority) with the paging
 * fields pn and ps, where ps defaults to 20.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class UserSearchQuery {

    public int cityId;
    public int gender;
    public String keyword;
    public LocationInfo locationInfo;
    public int pn;
    public int priorityType;
    public int ps = 20;
    public int type;
}
