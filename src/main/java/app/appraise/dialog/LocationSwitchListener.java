/*
 * Maps the switch to a gender code on NearbyFragment: checked passes 2 and unchecked passes 1 to
 * changeGender. Code 2 is the same value AlbumListFragment treats as female when choosing its
 * title.
 */
package app.appraise.dialog;

import android.widget.CompoundButton;

public class LocationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NearbyFragment owner;
    public LocationSwitchListener(NearbyFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (isChecked) {
            NearbyFragment.changeGender(this.owner, 2);
        } else {
            NearbyFragment.changeGender(this.owner, 1);
        }
    }
}
