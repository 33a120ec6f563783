/*
 * Holds the single token returned by SMS verification, matching the smsToken field of the reset
 * and registration requests.
 */
package app.login.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

/**
 * Sms验证返回的bean
 */
@Data
@NetData
public class SmsVerifyRsp {
    public String smsToken;

    public boolean canEqual(Object o) {
        return o instanceof SmsVerifyRsp;
    }

    @Override
    public String toString() {
        return "SmsVerifyRspBean(smsToken=" + getSmsToken() + ")";
    }
}
