/*
 * Attached to femaleBox in GenderSelectFragment.bindViews. When that box becomes checked, it
 * unchecks maleBox, mirroring GenderOneCheckListener. Unchecking does nothing.
 */
package app.login.ui;

import android.widget.CompoundButton;

public class GenderTwoCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final GenderSelectFragment owner;

    public GenderTwoCheckListener(GenderSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GenderSelectFragment.getMaleBox(owner).setChecked(false);
        }
    }

}
