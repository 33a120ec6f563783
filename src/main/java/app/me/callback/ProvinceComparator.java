/*
 * Orders RegionInfo objects by their province_name. The actual string comparison is handed to the
 * supplied delegate comparator, so its order decides the sort, for example in the city list.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.CitySelectActivity;

import java.util.Comparator;

import app.model.RegionInfo;

public class ProvinceComparator implements Comparator{
    public final Comparator delegate;

    public ProvinceComparator(CitySelectActivity activity,Comparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public int compare(Object o1, Object o2) {
        RegionInfo r1 = (RegionInfo) o1;
        RegionInfo r2 = (RegionInfo) o2;
        return delegate.compare(r1.province_name, r2.province_name);
    }
}
