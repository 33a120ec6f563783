package app.login.ui;

import app.text.StringHelpers;

import com.milavia.coverface.R;

public class CountdownObserver implements b.p.v {

    private final RegisterFragment owner;

    public CountdownObserver(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object o) {
        Long aLong = (Long)o;
        // 0 means the countdown has ended, so the send view is made clickable again and offered as
        // resend.
        if (aLong == 0L) {
            RegisterFragment.getSendCodeView(owner).setClickable(true);
            RegisterFragment.getSendCodeView(owner).setText(R.string.dl_send_id_code_resend_text);
        } else {
            // Integer division drops the fraction, e.g. 59500 ms shows as "59秒".
            RegisterFragment.getSendCodeView(owner).setText(StringHelpers.newBuilderFrom("").append(aLong / 1000).append("秒").toString());
        }
    }

}
