/*
 * Holds the first withdrawal reply; Lombok's @Data adds accessors, equals, hashCode and toString.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import lombok.Data;

/**
 * 金币兑换第一步的返回：可兑换的金币数、金额（分）和提示文字
 */
@Data
@NetData
public class GoldWithdrawInfo {
    public long goldAmount;
    public long amount;
    public String content;
}
