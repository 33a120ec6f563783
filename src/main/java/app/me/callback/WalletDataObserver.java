/*
 * Handles the reply to one step of the gold withdrawal, where the step is fixed when the observer
 * is built. Each reply first closes the activity's loading dialog. A code of 200 then either opens
 * a WalletTipDialog with this observer as its listener (step 1) or reloads the amounts and toasts
 * the server message (step 2). Code 4000302 opens the activity's confirm dialog, and any other
 * code toasts the message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.me.ui.WalletActivity;

import app.chat.util.ToastUtils;
import app.model.GoldWithdrawInfo;
import app.net.adapter.ApiResponse;
import app.ui.dialog.WalletTipDialog;

/**
 * Gold withdrawal replies on WalletActivity. Step 1 shows what the gold is worth in a tip whose
 * confirm sends step 2; step 2 refreshes the amounts.
 */
public class WalletDataObserver implements Observer<ApiResponse>, WalletTipDialog.ConfirmListener {
    public final WalletActivity activity;
    public final int step;

    public WalletDataObserver(WalletActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onChanged(ApiResponse response) {
        // Runs before any branch, so success and failure replies alike clear the spinner.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (response.code == 200) {
            // A step 1 reply with null data falls through, giving neither a tip nor a toast.
            if (step == 1 && response.data != null) {
                WalletTipDialog dialog = new WalletTipDialog(activity);
                // data is cast to GoldWithdrawInfo, so a step 1 request must deliver that type;
                // only its content text is shown.
                dialog.message = ((GoldWithdrawInfo) response.data).content;
                dialog.listener = this;
                dialog.show();
            } else if (step == 2) {
                activity.requestAmount(false);
                ToastUtils.showText(response.message);
            }
        } else if (response.code == 4000302) {
            activity.showConfirmDialog();
        } else {
            ToastUtils.showText(response.message);
        }
    }
}
