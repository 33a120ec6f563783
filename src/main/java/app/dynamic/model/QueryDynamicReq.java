/*
 * Request bean marked @NetData that carries a location, pn, ps and a query type, each with a
 * public field and a getter/setter pair. equals compares all four fields through their getters and
 * stops at the first mismatch. hashCode folds the same four fields in the same order, so equal
 * requests hash alike. toString lists them, and canEqual lets a subclass keep equals symmetric.
 */
package app.dynamic.model;

import app.model.LocationInfo;

import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

@NetData
public class QueryDynamicReq {

    // ================================================================================================
    // Variable
    // ================================================================================================

    public LocationInfo locationInfo;  // 地址信息
    /**
     * pn, ps and queryType stay 0 until they are set. equals and hashCode treat 0 like any other
     * value.
     */
    public int          pn;
    public int          ps;
    public int          queryType;     // 请求类型

    // ================================================================================================================
    // Getters And Setters
    // ================================================================================================================

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public int getPn() {
        return pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public int getPs() {
        return ps;
    }

    public void setPs(int ps) {
        this.ps = ps;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    // ================================================================================================================
    // Override
    // ================================================================================================================

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof QueryDynamicReq))
            return false;
        final QueryDynamicReq other = (QueryDynamicReq) o;
        // The other object's canEqual gets the final say, so a subclass that narrows it is never
        // equal to a plain QueryDynamicReq.
        if (!other.canEqual(this))
            return false;
        final Object this$locationInfo = getLocationInfo();
        final Object other$locationInfo = other.getLocationInfo();
        // Null-safe: two null locations match, a null against a location does not, and otherwise
        // LocationInfo.equals decides.
        if (this$locationInfo == null ? other$locationInfo != null : !this$locationInfo.equals(other$locationInfo))
            return false;
        if (getPn() != other.getPn())
            return false;
        if (getPs() != other.getPs())
            return false;
        if (getQueryType() != other.getQueryType())
            return false;
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof QueryDynamicReq;
    }

    @Override
    public int hashCode() {
        // Worked example: a null location, pn 1, ps 10 and queryType 0 give 102, then 6019, then
        // 355131, and finally 355131 * 59 + 0 = 20952729.
        final int PRIME = 59;
        int result = 1;
        final Object $locationInfo = getLocationInfo();
        // A null location adds 43; otherwise LocationInfo's own hashCode is added.
        result = result * PRIME + ($locationInfo == null ? 43 : $locationInfo.hashCode());
        result = result * PRIME + getPn();
        result = result * PRIME + getPs();
        result = result * PRIME + getQueryType();
        return result;
    }

    @Override
    public String toString() {
        // Lists locationInfo, pn, ps and queryType in that order; the location is printed through
        // its own toString.
        return StringHelpers.newBuilderFrom("QueryDynamicReq(locationInfo=").append(getLocationInfo()).append(", pn=").append(getPn()).append(", ps=")
                .append(getPs()).append(", queryType=").append(getQueryType()).append(")").toString();
    }
}
