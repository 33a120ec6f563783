/*
 * Carries a password reset request with the phone number, SMS code, verification token, new
 * password and phone details; Lombok provides the accessors.
 */
package app.login.model;

import app.model.PhoneInfo;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

@Data
@NetData
public class ResetReq {
    public String code;  //短信验证码
    public String password; //密码
    public PhoneInfo phoneInfo;  //手机参数
    public String smsToken; //短信验证通过后返回的token
    public String tel; //手机号

    /**
     * Lombok's generated equals calls this, so a ResetReq only equals another ResetReq.
     */
    public boolean canEqual(Object o) {
        return o instanceof ResetReq;
    }

    @Override
    public String toString() {
        return "ResetReqBean(code=" + getCode() + ", password=" + getPassword()
                + ", phoneInfo=" + getPhoneInfo() + ", smsToken=" + getSmsToken()
                + ", tel=" + getTel() + ")";
    }
}
