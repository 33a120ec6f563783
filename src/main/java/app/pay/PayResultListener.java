package app.pay;

import android.os.Bundle;

import androidx.annotation.NonNull;

import b.n.a.fa;

import app.model.PayResult;

public class PayResultListener implements fa {

    public final PayFragment host;

    public PayResultListener(PayFragment host) {
        this.host = host;
    }

    @Override
    public void a(@NonNull String requestKey, @NonNull Bundle bundle) {
        // With no listener set, the bundle is ignored. A missing "success" reads as false, and
        // missing "res" or "msg" read as null.
        if (PayFragment.getListener(host) != null) {
            PayResult payResult = bundle.getParcelable("res");
            String message = bundle.getString("msg");
            boolean isSuccess = bundle.getBoolean("success");
            PayFragment.getListener(host).sendResult(payResult, message, isSuccess);
        }
    }

}
