/*
 * Request bean marked @NetData that carries cityId, gender, a location, pn, a priorityType flag,
 * programmeId and ps, each readable directly or through getters and setters. equals checks the
 * seven fields in declaration order and returns false at the first mismatch. hashCode combines the
 * same fields in the same order, and toString prints them. canEqual is called on the other object
 * so that subclasses can keep equality symmetric. Any field change must be mirrored in equals,
 * hashCode and toString.
 */
package app.dynamic.model;

import app.model.LocationInfo;

import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

@NetData
public class QueryProgramReq {

    // ================================================================================================================
    // Variable
    // ================================================================================================================

    public int cityId;
    public int gender;
    public LocationInfo locationInfo;
    public int pn;
    /**
     * A boolean despite its name. It is compared with != and hashed as 79 for true and 97 for
     * false.
     */
    public boolean priorityType;
    public int programmeId;
    public int ps;

    // ================================================================================================================
    // Getters And Setters
    // ================================================================================================================

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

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

    public boolean isPriorityType() {
        return priorityType;
    }

    public void setPriorityType(boolean priorityType) {
        this.priorityType = priorityType;
    }

    public int getProgrammeId() {
        return programmeId;
    }

    public void setProgrammeId(int programmeId) {
        this.programmeId = programmeId;
    }

    public int getPs() {
        return ps;
    }

    public void setPs(int ps) {
        this.ps = ps;
    }

    // ================================================================================================================
    // Override
    // ================================================================================================================

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof QueryProgramReq))
            return false;
        final QueryProgramReq other = (QueryProgramReq) o;
        // Rejects the comparison when the other object's canEqual does not accept this instance,
        // so a subclass that narrows canEqual never equals this class.
        if (!other.canEqual(this))
            return false;
        // Primitive fields are compared by value in declaration order, and the first difference
        // ends the check.
        if (getCityId() != other.getCityId())
            return false;
        if (getGender() != other.getGender())
            return false;
        final Object this$locationInfo = getLocationInfo();
        final Object other$locationInfo = other.getLocationInfo();
        // Two null locations match, one null does not, and otherwise LocationInfo.equals decides.
        if (this$locationInfo == null ? other$locationInfo != null : !this$locationInfo.equals(other$locationInfo))
            return false;
        if (getPn() != other.getPn())
            return false;
        if (isPriorityType() != other.isPriorityType())
            return false;
        if (getProgrammeId() != other.getProgrammeId())
            return false;
        if (getPs() != other.getPs())
            return false;
        // Reached only when all seven fields matched.
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof QueryProgramReq;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + code. For example, cityId 0 and then gender 1
        // give 1 * 59 + 0 = 59, then 59 * 59 + 1 = 3482.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + getCityId();
        result = result * PRIME + getGender();
        final Object $locationInfo = getLocationInfo();
        // A null location adds 43 instead of calling hashCode, so an unset location is allowed.
        result = result * PRIME + ($locationInfo == null ? 43 : $locationInfo.hashCode());
        result = result * PRIME + getPn();
        // Both boolean codes are nonzero, so true and false still change the result differently.
        result = result * PRIME + (isPriorityType() ? 79 : 97);
        result = result * PRIME + getProgrammeId();
        result = result * PRIME + getPs();
        return result;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order inside QueryProgramReq(...), with the
        // location rendered by its own toString.
        return StringHelpers.newBuilderFrom("QueryProgramReq(cityId=").append(getCityId()).append(", gender=").append(getGender()).append(", locationInfo=")
                .append(getLocationInfo()).append(", pn=").append(getPn()).append(", priorityType=").append(isPriorityType()).append(", programmeId=")
                .append(getProgrammeId()).append(", ps=").append(getPs()).append(")").toString();
    }
}
