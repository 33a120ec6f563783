/*
 * Carries the registration fields: SMS code, password, phone number, phone details, and two
 * tokens, one from SMS verification and one for the registering user, with Lombok supplying
 * accessors and equality.
 */
package app.login.model;

import app.model.PhoneInfo;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@Data
@NetData
public class RegistReq {
    public String code;
    public String password;

    public PhoneInfo phoneInfo;
    public String tel;    //手机号
    public String smsToken;  //短信token
    public String registerToken; //注册用户的token

    public boolean canEqual(Object o) {
        return o instanceof RegistReq;
    }

    @Override
    public String toString() {
        // The label reads RegistReqBean, not the class name.
        return "RegistReqBean(code=" + getCode() + ", password=" + getPassword()
                + ", phoneInfo=" + getPhoneInfo() + ", tel=" + getTel() + ", smsToken="
                + getSmsToken() + ", registerToken=" + getRegisterToken() + ")";
    }
}
