/*
 * Sorts GeoLocation objects by city name, using whatever string ordering the wrapped comparator
 * provides.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.CitySelectActivity;

import java.util.Comparator;

import app.model.GeoLocation;

public class CityNameComparator implements Comparator {
    public final Comparator comparator;

    public CityNameComparator(CitySelectActivity activity, Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Any argument that is not a GeoLocation fails these casts with ClassCastException. The
        // result's sign is whatever the wrapped comparator returns for the two city_name values.
        GeoLocation left = (GeoLocation) lhs;
        GeoLocation right = (GeoLocation) rhs;
        return this.comparator.compare(left.city_name, right.city_name);
    }
}
