/*
 * Wraps one password string for a request and gives it value-based equality. equals and hashCode
 * both read the password through its getter, so two instances with the same password, or both
 * null, compare equal and hash alike.
 */
package app.model;

import app.text.StringHelpers;

import com.milavia.coverface.annotation.NetData;

@NetData
public class AuthCancelParam {
    public String password;

    /**
     * equals calls this on the other object, so a subclass that overrides it to reject
     * AuthCancelParam makes the comparison fail in both directions.
     */
    public boolean canEqual(Object other) {
        return other instanceof AuthCancelParam;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AuthCancelParam)) return false;
        final AuthCancelParam other = (AuthCancelParam) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$password = this.getPassword();
        final Object other$password = other.getPassword();
        if (this$password == null ? other$password != null : !this$password.equals(other$password)) return false;
        return true;
    }

    public String getPassword() {
        return this.password;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $password = this.getPassword();
        // The result starts at 1 and becomes 59 plus the password's hash, or 59 + 43 = 102 when
        // the password is null.
        result = result * PRIME + ($password == null ? 43 : $password.hashCode());
        return result;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return StringHelpers.newBuilder("AuthCancelParm(password=").append(this.getPassword()).append(")").toString();
    }
}
