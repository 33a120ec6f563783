/*
 * Holds the wallet activity for use as the dialog listener's context; it declares no methods of
 * its own.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.WalletActivity;

import app.ui.dialog.AliPayDialog;

public class WalletCallback implements AliPayDialog.AliPayListener {
    public final WalletActivity activity;

    public WalletCallback(WalletActivity activity) {
        this.activity = activity;
    }
}
