/*
 * Applies the wallet record list response to WalletActivity. Success passes the payload, cast to a
 * raw List, to showRecords; 4000302 goes to onTokenInvalid; any other code toasts the message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.me.ui.WalletActivity;

import java.util.List;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

public class WalletListObserver implements Observer<ApiResponse> {

    public final WalletActivity activity;

    public WalletListObserver(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse response) {
        // No loading dialog is closed here, unlike the wallet info observer.
        if (response.getCode() == 200) {
            activity.showRecords((List) response.data);
        } else if (response.getCode() == 4000302) {
            activity.onTokenInvalid();
        } else {
            ToastUtils.showToast(response.message);
        }
    }
}
