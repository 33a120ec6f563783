/*
 * Countdown for the reset screen. It posts each tick's remaining milliseconds, and zero on finish,
 * into the fragment's countdownData.
 */
package app.login.ui;

import android.os.CountDownTimer;

public class ResetCountDownTimer extends CountDownTimer {

    public final PasswordResetFragment owner;

    public ResetCountDownTimer(PasswordResetFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        // The text observer treats 0 as the end and makes the send-code view clickable again.
        owner.countdownData.postValue(0l);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.countdownData.postValue(millisUntilFinished);
    }

}
