/*
 * Relays a fragment result bundle to the host's listener using the keys "res", "msg" and
 * "success".
 */
package app.pay;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.fragment.app.FragmentResultListener;

import app.model.PayResult;

public class PayResultListener implements FragmentResultListener {

    public final PayFragment host;

    public PayResultListener(PayFragment host) {
        this.host = host;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
        // Without a listener the bundle is ignored. getListener is called twice, so the listener
        // must stay set between the check and the call.
        if (PayFragment.getListener(host) != null) {
            PayResult payResult = bundle.getParcelable("res");
            String message = bundle.getString("msg");
            // A missing "success" key reads as false.
            boolean isSuccess = bundle.getBoolean("success");
            PayFragment.getListener(host).onPayResult(payResult, message, isSuccess);
        }
    }

}
