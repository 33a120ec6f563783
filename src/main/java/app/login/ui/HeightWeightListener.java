/*
 * Applies picker results to the fragment: each value goes to setHeight or setWeight and is then
 * shown as text, height in cityPickerText and weight in hometownText.
 */
package app.login.ui;

import app.ui.dialog.PickerDialog;

public class HeightWeightListener implements PickerDialog.PickListener {

    public final PerfectInfoFragment fragment;

    public HeightWeightListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeightSelected(int height) {
        PerfectInfoFragment.setHeight(fragment,height);
        // Zero or a negative value is still stored but labelled with the fixed "do not show" text;
        // a height of 170 reads 170cm and a weight of 60 reads 60KG.
        if (height > 0) {
            fragment.cityPickerText.setText(height + "cm");
        } else {
            fragment.cityPickerText.setText("不显示");
        }
    }

    @Override
    public void onWeightSelected(int weight) {
        PerfectInfoFragment.setWeight(fragment,weight);
        if (weight > 0) {
            fragment.hometownText.setText(weight + "KG");
        } else {
            fragment.hometownText.setText("不显示");
        }
    }
}
