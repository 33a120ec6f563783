/*
 * Holds an Alipay account identifier and the name on it, as two public string fields.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

/**
 * desc: 支付宝账号信息
 */
@NetData
public class AliPayAccount {

    public String aliPayAccount;

    public String aliPayName;
}
