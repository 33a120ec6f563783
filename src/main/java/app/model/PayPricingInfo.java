/*
 * Payment options: accepted pay type codes and the available pricing entries.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

import java.util.List;

@NetData
public class PayPricingInfo {
	public List<Integer> payTypes;
	public List<PricingVosInfo> pricingVos;
}
