/*
 * Countdown that posts the remaining milliseconds on each tick, and 0 when it finishes, into the
 * register fragment's countdownData.
 */
package app.login.ui;

import android.os.CountDownTimer;

public class SmsCountDownTimer extends CountDownTimer {

    private final RegisterFragment owner;

    public SmsCountDownTimer(RegisterFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // 0 is the value CountdownObserver treats as the end of the countdown, re-enabling the
        // send view.
        owner.countdownData.postValue(new Long(0L));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.countdownData.postValue(Long.valueOf(millisUntilFinished));
    }

}
