/*
 * Switch listener that ties the agreement checkbox to the fragment's flag set through
 * setShowWechat: checking passes false and unchecking passes true, so the flag is always the
 * inverse of the checked state.
 */
package app.login.ui;

import android.widget.CompoundButton;

public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final PerfectInfoFragment fragment;

    public AgreementCheckListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            PerfectInfoFragment.setShowWechat(fragment,false);
        }else {
            PerfectInfoFragment.setShowWechat(fragment,true);
        }
    }
}
