/*
 * Applies a choice from the city picker. The city code is stored in NearbyFragment and in the page
 * adapter, the adapter's pages are refreshed, and the city label shows the chosen name. The custom
 * option -1 added by CityPopupClickListener takes the same path with city code 0, and any other
 * custom option value is ignored.
 */
package app.appraise.dialog;

import app.album.adapter.ParkPageAdapter;
import app.widget.CityPicker;

public class CitySelectCallback implements CityPicker.CityPickerCallback {
    final NearbyFragment owner;
    public CitySelectCallback(NearbyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCitySelected(int cityCode, int adcode, String city)
    {
        String cityStr = "city select: cityCode:" + cityCode + ",adcode:" + adcode;
        NearbyFragment.setCityCode(this.owner, cityCode);
        ParkPageAdapter adapter = NearbyFragment.getAdapter(this.owner);
        adapter.city = cityCode;
        adapter.refreshPages();
        NearbyFragment.getCityText(this.owner). setText(city);
    }

    @Override
    public void onCustomOptionSelected(int option, String cityName)
    {
        String optionStr = "city select : custom option:" + option;
        if (option == -1) {
            // Code 0 is what the -1 option maps to, for both the fragment and the adapter.
            NearbyFragment.setCityCode(this.owner, 0);
            ParkPageAdapter adapter = NearbyFragment.getAdapter(this.owner);
            adapter.city = 0;
            adapter.refreshPages();
            NearbyFragment.getCityText(this.owner). setText(cityName);
        }
    }
}
