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
        // A fast toggle returns early, so the switch can show a state that setOnline never
        // received.
        if (ToastUtils.isFastClick()) {
            return;
        }
        NearbyFragment.changeOnline(owner, isChecked);
    }
}
