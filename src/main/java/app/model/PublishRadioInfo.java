/*
 * Pairs a long id with a nested PricingVosInfo price option.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class PublishRadioInfo {
    public long id;
    public PricingVosInfo publishRadioPricing;
}
