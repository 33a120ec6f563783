/*
 * Attached to maleBox in GenderSelectFragment.bindViews. When that box becomes checked, it
 * unchecks femaleBox, so at most one gender box stays checked. Unchecking does nothing.
 */
package app.login.ui;

import android.widget.CompoundButton;

public class GenderOneCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final GenderSelectFragment owner;

    public GenderOneCheckListener(GenderSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            GenderSelectFragment.getFemaleBox(owner).setChecked(false);
        }
    }

}
