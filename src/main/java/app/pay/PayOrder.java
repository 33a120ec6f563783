/*
 * Mutable holder for one payment: bindOrderAndShow fills the pricing, trade and user fields,
 * covert2PaymentInfo copies five of them into the request, and recordNo is read when the order
 * status is queried. supportPayTypes starts as an empty list, so callers can clear and refill it
 * without a null check.
 */
package app.pay;

import java.util.ArrayList;
import java.util.List;

public class PayOrder {
    public int amountType ;
    public int pricingId;
    public int tradeType ;
    public long detailId;
    public long relationUserId;
    public int price ;
    public List<Integer> supportPayTypes;

    public String recordNo ;

    public PayOrder(){
        this.supportPayTypes = new ArrayList<>();
    }

    public int getAmountType() {
        return amountType;
    }

    public int getPricingId() {
        return pricingId;
    }

    public int getTradeType() {
        return tradeType;
    }

    public long getDetailId() {
        return detailId;
    }

    public long getRelationUserId() {
        return relationUserId;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }
}
