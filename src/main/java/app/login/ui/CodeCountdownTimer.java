/*
 * Feeds the countdown into BindPhoneFragment.countdownData: each tick posts the remaining
 * milliseconds and the finish posts 0, which CountdownObserver2 treats as the end.
 */
package app.login.ui;

import android.os.CountDownTimer;

public class CodeCountdownTimer extends CountDownTimer {
    public final BindPhoneFragment owner;
    public CodeCountdownTimer(BindPhoneFragment own,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = own;
    }

    @Override
    public void onFinish() {
       BindPhoneFragment.getCountdownData(owner).postValue(new Long(0));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // postValue delivers the value to observers on the main thread.
        BindPhoneFragment.getCountdownData(owner).postValue(Long.valueOf(millisUntilFinished));
    }
}
