/*
 * Carries the phone number, password and phone details for a login request, with Lombok generating
 * accessors and equality while the string form is hand-written.
 */
package app.login.model;

import app.model.PhoneInfo;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@NetData
@Data
public class LoginReq {
    public String password;
    public PhoneInfo phoneInfo;  //手机信息
    public String tel;

    public boolean canEqual(Object o) {
        return o instanceof LoginReq;
    }

    @Override
    public String toString() {
        return "LoginReqBean(password=" + getPassword() + ", phoneInfo=" + getPhoneInfo()
                + ", tel=" + getTel() + ")";
    }
}
