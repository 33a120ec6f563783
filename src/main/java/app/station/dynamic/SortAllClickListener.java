/*
 * Applies the filter_sort_all choice from the sort popup by updating the sort label and setting
 * the view model's gender value to 0.
 */
package app.station.dynamic;

import android.view.View;

import com.milavia.coverface.R;

public class SortAllClickListener implements View.OnClickListener {
    public final ProgramFragment host;

    public SortAllClickListener(ProgramFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ProgramFragment.getSortView(this.host).setText(R.string.filter_sort_all);
        ProgramFragment.getViewModel(this.host).setGender(0);
        // An open popup is dismissed and its reference set to null, so the fragment keeps no
        // closed popup.
        if (ProgramFragment.getSortPopup(this.host) != null) {
            ProgramFragment.getSortPopup(this.host).dismiss();
            ProgramFragment.setSortPopup(this.host, null);
        }
    }
}
