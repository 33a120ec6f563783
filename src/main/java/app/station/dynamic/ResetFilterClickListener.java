/*
 * Resets ProgramFragment's filter. The view model clears its filter state, the sort label returns
 * to filter_sort_all and the city label returns to a fixed default text.
 */
package app.station.dynamic;

import android.view.View;

import com.milavia.coverface.R;

public class ResetFilterClickListener implements View.OnClickListener {
    public final ProgramFragment host;

    public ResetFilterClickListener(ProgramFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ProgramFragment.getViewModel(this.host).resetFilter();
        ProgramFragment.getSortView(this.host).setText(R.string.filter_sort_all);
        ProgramFragment.getCityView(this.host).setText("不限地区");
    }
}
