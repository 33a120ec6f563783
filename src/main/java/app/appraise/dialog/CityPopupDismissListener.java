/*
 * Clears the NearbyFragment's stored city picker when the popup closes, so the next tap on
 * CityPopupClickListener creates a new picker instead of dismissing the old one.
 */
package app.appraise.dialog;

import android.widget.PopupWindow;

public class CityPopupDismissListener implements PopupWindow.OnDismissListener {
    final CityPopupClickListener owner;
    public CityPopupDismissListener(CityPopupClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        NearbyFragment.setPopup(this.owner.owner, null);
    }
}
