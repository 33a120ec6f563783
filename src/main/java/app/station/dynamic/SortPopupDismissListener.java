/*
 * Restores the host ProgramFragment's sort label when the sort popup closes: its text colour goes
 * back to textcolor_333 and its right-hand drawable to down_gray, with the other sides empty.
 */
package app.station.dynamic;

import android.widget.PopupWindow;

import com.milavia.coverface.R;

public class SortPopupDismissListener implements PopupWindow.OnDismissListener {
    public final ProgramFragment host;

    public SortPopupDismissListener(ProgramFragment host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        ProgramFragment.getSortView(this.host).setTextColor(host.getResources().getColor(R.color.textcolor_333));
        ProgramFragment.getSortView(this.host).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_gray, 0);
    }
}
