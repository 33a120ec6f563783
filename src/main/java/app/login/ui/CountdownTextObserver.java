/*
 * Shows the reset countdown on the send-code view. A value of zero makes the view clickable again
 * and restores the hint text.
 */
package app.login.ui;

import androidx.lifecycle.Observer;

import com.milavia.coverface.R;

public class CountdownTextObserver implements Observer<Long> {

    public final PasswordResetFragment owner;

    public CountdownTextObserver(PasswordResetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Long time) {
        if (time == 0) {
            owner.sendCodeView.setClickable(true);
            owner.sendCodeView.setText(R.string.rest_btn_hint);
        } else {
            // Integer division truncates, so 59400 ms is shown as 59 seconds.
            owner.sendCodeView.setText("" + (time / 1000) + "秒");
        }
    }

}
