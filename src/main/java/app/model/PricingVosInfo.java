/*
 * Describes one price option: current and original price, gold, highlight and trade type codes,
 * labels t1 to t3, and accepted payment type codes.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

import lombok.Data;

@Data
@NetData
public class PricingVosInfo {
    public int gold;
    public int highlight;
    public int id;
    public int oriPrice;
    public int price;
    public String t1;
    public String t2;
    public String t3;
    public int tradeType;
    public List<Integer> supportPayTypeArrays;
}
