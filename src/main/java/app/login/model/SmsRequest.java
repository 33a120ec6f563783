/*
 * Request body naming the phone number and purpose for an SMS code.
 */
package app.login.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

/**
 * 发送短信验证码的请求；type 1 注册/绑定手机，2 重置密码
 */
@Data
@NetData
public class SmsRequest {
    public String tel;
    public int type;
}
