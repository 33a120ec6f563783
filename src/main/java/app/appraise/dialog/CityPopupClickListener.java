/*
 * Toggles the city picker popup below the tapped view. If a picker is stored it is dismissed;
 * otherwise a new one is created with a custom option coded -1, given the fragment's
 * locationListener as callback, and shown. Its dismiss listener clears the stored popup, so the
 * next tap builds a fresh picker.
 */
package app.appraise.dialog;

import android.view.View;

import app.chat.util.ToastUtils;
import app.widget.CityPicker;

public class CityPopupClickListener implements View.OnClickListener {
    final NearbyFragment owner;
    public CityPopupClickListener(NearbyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick() == true) {
            return;
        }
        // The stored popup doubles as the open flag; it goes back to null only through
        // CityPopupDismissListener.
        if (NearbyFragment.getPopup(this.owner) != null) {
            NearbyFragment.getPopup(this.owner).dismiss();
        } else {
              NearbyFragment.setPopup(this.owner, new CityPicker(this.owner.getContext()));
            NearbyFragment.getPopup(this.owner).addCustomOption(-1, "附近");
            CityPicker popup = NearbyFragment.getPopup(this.owner);
            popup.callback = this.owner.locationListener;
               // Touches outside the popup dismiss it, which also runs the listener that resets
               // the stored field.
               NearbyFragment.getPopup(this.owner).setOutsideTouchable(true);
               NearbyFragment.getPopup(this.owner).showAsDropDown(v);
               NearbyFragment.getPopup(this.owner).setOnDismissListener(new CityPopupDismissListener(this));
        }
    }
}
