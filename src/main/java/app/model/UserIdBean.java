/*
 * Carries a single long user id, and equals, hashCode and toString depend only on that value.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class UserIdBean {
    public long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserIdBean)) return false;
        UserIdBean other = (UserIdBean) o;
        // Lets the other object refuse equality through its canEqual, so the comparison gives the
        // same answer in both directions.
        if (!other.canEqual((Object) this)) return false;
        if (this.getUserId() != other.getUserId()) return false;
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof UserIdBean;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $userId = this.getUserId();
        // Folds the id by xoring its high and low 32-bit halves and adds the result to 1*59, so a
        // userId of 0 hashes to 59.
        result = result * PRIME + (int) ($userId >>> 32 ^ $userId);
        return result;
    }

    @Override
    public String toString() {
        return "UserIdBean(userId=" + this.getUserId() + ")";
    }
}
