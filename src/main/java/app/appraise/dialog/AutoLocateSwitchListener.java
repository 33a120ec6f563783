package app.appraise.dialog;

import android.widget.CompoundButton;

import app.chat.util.ToastUtils;

public class AutoLocateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NearbyFragment owner;
    public AutoLocateSwitchListener(NearbyFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A fast toggle is reverted before returning, so the switch keeps the state that
        // setOnline last received.
        if (ToastUtils.isFastClick()) {
            buttonView.setOnCheckedChangeListener(null);
            buttonView.setChecked(!isChecked);
            buttonView.setOnCheckedChangeListener(this);
            return;
        }
        NearbyFragment.changeOnline(owner, isChecked);
    }
}
