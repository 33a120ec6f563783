/*
 * Applies choices from a CityPicker to the host ProgramFragment: each handled pick scrolls the
 * list back to the top, sets the view model's city id and shows the chosen name on the city label.
 */
package app.station.dynamic;

import app.text.StringHelpers;
import app.widget.CityPicker;

public class CitySelectCallback implements CityPicker.CityPickerCallback {
    public final ProgramFragment host;

    public CitySelectCallback(ProgramFragment host) {
        this.host = host;
    }

    @Override
    public void onCitySelected(int province, int adcode, String cityName) {
        StringHelpers.newBuilderFrom("city select: cityCode:")
                .append(province).append(",adcode:").append(adcode).toString();

        ProgramFragment.getRecyclerView(this.host).scrollToPosition(0);
        // The province argument, not adcode, becomes the city id passed to the view model.
        ProgramFragment.getViewModel(this.host).setCityId(province);
        ProgramFragment.getCityView(this.host).setText(cityName);
    }

    @Override
    public void onCustomOption(int code, String text) {
        StringHelpers.newBuilderFrom("city select : custom option:").append(code).toString();
        // Only custom option code -1 is handled; it clears the city filter with id 0 and shows the
        // option's own text, while any other code changes nothing.
        if (code == -1) {
            ProgramFragment.getRecyclerView(this.host).scrollToPosition(0);
            ProgramFragment.getViewModel(this.host).setCityId(0);
            ProgramFragment.getCityView(this.host).setText(text);
        }
    }
}
