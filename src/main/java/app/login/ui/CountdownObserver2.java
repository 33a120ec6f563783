/*
 * Shows the countdown on the send-code button: whole seconds left while it runs, then the default
 * label with the button re-enabled once 0 arrives.
 */
package app.login.ui;

import com.milavia.coverface.R;

public class CountdownObserver2 implements androidx.lifecycle.Observer {
    public final BindPhoneFragment owner;

    public CountdownObserver2(BindPhoneFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onChanged( Object _finishedUnused) {
        Long  finished = (Long)_finishedUnused;
        if (finished == 0) {
            BindPhoneFragment.getSendCodeButton(owner).setClickable( true);
            BindPhoneFragment.getSendCodeButton(owner).setText( R.string.app_send_code);
        } else {
            // Integer division truncates, so 45300 ms shows as 45.
            BindPhoneFragment.getSendCodeButton(owner).setText("" + (finished / 1000) + "秒");

        }
    }
}
