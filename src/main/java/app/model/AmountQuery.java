/*
 * Carries an amount type code and a pn value as plain public fields.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class AmountQuery {
    public int amountType;
    public int pn;
}
