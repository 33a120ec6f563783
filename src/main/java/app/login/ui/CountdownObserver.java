/*
 * Turns a countdown of remaining milliseconds into the register screen's send-code label, showing
 * whole seconds while counting and restoring a clickable resend label once the value is zero.
 */
package app.login.ui;

import app.text.StringHelpers;

import com.milavia.coverface.R;

public class CountdownObserver implements androidx.lifecycle.Observer {

    private final RegisterFragment owner;

    public CountdownObserver(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        Long aLong = (Long)o;
        if (aLong == 0L) {
            owner.sendCodeView2.setClickable(true);
            owner.sendCodeView2.setText(R.string.dl_send_id_code_resend_text);
        } else {
            // Integer division drops the fraction, so 59500 ms shows as "59秒".
            owner.sendCodeView2.setText(StringHelpers.newBuilderFrom("").append(aLong / 1000).append("秒").toString());
        }
    }

}
