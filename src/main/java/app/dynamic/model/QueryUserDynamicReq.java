/*
 * Request bean marked @NetData that carries pn, ps and a userId, each with a public field and a
 * getter/setter pair. equals compares the three values directly and asks the other object's
 * canEqual, so a subclass can refuse equality from either side. hashCode folds the same three
 * fields in the same order, and toString lists them.
 */
package app.dynamic.model;

import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

@NetData
public class QueryUserDynamicReq {

    // ================================================================================================
    // Variable
    // ================================================================================================

    public int  pn;
    public int  ps;
    public long userId;

    // ================================================================================================================
    // Getters And Setters
    // ================================================================================================================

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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    // ================================================================================================================
    // Override
    // ================================================================================================================

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof QueryUserDynamicReq))
            return false;
        final QueryUserDynamicReq other = (QueryUserDynamicReq) o;
        // The other object's canEqual must accept this one; otherwise a subclass instance and a
        // base instance would compare equal in only one direction.
        if (!other.canEqual(this))
            return false;
        // All three fields are primitives, so plain value comparison is enough and no null
        // handling is needed.
        if (getPn() != other.getPn())
            return false;
        if (getPs() != other.getPs())
            return false;
        if (getUserId() != other.getUserId())
            return false;
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof QueryUserDynamicReq;
    }

    @Override
    public int hashCode() {
        // Worked example: pn 1, ps 20 and userId 0 give 1 * 59 + 1 = 60, then 60 * 59 + 20 = 3560,
        // then 3560 * 59 + 0 = 210040.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + getPn();
        result = result * PRIME + getPs();
        final long $userId = getUserId();
        // >>> binds tighter than ^, so this is userId ^ (userId >>> 32), the same high-xor-low
        // folding used elsewhere despite the reversed operand order.
        result = result * PRIME + (int) ($userId ^ $userId >>> 32);
        return result;
    }

    @Override
    public String toString() {
        // Produces QueryUserDynamicReq(pn=..., ps=..., userId=...) with the fields in declaration
        // order.
        return StringHelpers.newBuilderFrom("QueryUserDynamicReq(pn=").append(getPn()).append(", ps=").append(getPs()).append(", userId=").append(getUserId())
                .append(")").toString();
    }
}
