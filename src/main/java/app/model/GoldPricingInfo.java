/*
 * Groups two gold amounts, goldAmount and availableGoldAmount, with the accepted pay type codes
 * and a list of PricingVosInfo entries.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class GoldPricingInfo {
    public int availableGoldAmount;
    public int goldAmount;
    public List<Integer> payTypes;
    public List<PricingVosInfo> pricingVos;
}
