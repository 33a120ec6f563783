package app.pay.model;

/**
 * Reply of a WeChat pre-pay call: the order's recordNo and the parameters of the WeChat PayReq.
 */
public class PayParams {
    public String recordNo;
    public String appid;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String packageValue;
    public String sign;
}
