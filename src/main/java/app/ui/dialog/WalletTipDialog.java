/*
 * Centered tip that shows a message set by the caller. Confirm asks the wallet activity behind the
 * listener to request a gold withdrawal and then dismisses, while close only dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.me.callback.WalletDataObserver;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.WalletActivity;

import common.util.ApiClient;

public class WalletTipDialog extends BaseDialog implements View.OnClickListener {
    public TextView messageView;
    public TextView confirmView;
    public ImageView closeView;

    /**
     * Must be set before onCreate, which copies it into messageView only once, so later changes
     * are not shown.
     */
    public String message;
    public ConfirmListener listener;

    public WalletTipDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wallet_tip;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                if (listener != null) {
                    ((WalletDataObserver) listener).activity.requestGoldWithdrawal();
                }
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = findViewById(R.id.tv_message);
        confirmView = findViewById(R.id.tv_ok);
        closeView = findViewById(R.id.iv_cancel);

        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        messageView.setText(message);
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams params) {
        params.width = (int) (ApiClient.getDisplayMetrics().widthPixels * 0.9);
    }

    @Override
    public void applyWindow(Window window) {
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Has no members; confirm casts it to WalletDataObserver.
     */
    public interface ConfirmListener {
    }
}
