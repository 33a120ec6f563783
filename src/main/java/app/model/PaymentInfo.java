/*
 * Holds payment request fields as boxed numbers, so each one can be null when unset, plus extInfo
 * text.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class PaymentInfo {
    public Integer amount;
    public Integer amountType;
    public Integer pricingId;
    public Integer tradeType;
    public Long relationUserId;
    @Deprecated
    public Long detailId;
    public String extInfo;
}
