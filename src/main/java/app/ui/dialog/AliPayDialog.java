/*
 * Collects an Alipay account and real name in a dialog 90% of the screen wide, optionally
 * prefilled from a WithdrawalInfo given through setAccount. On confirm both fields must be
 * non-empty, then they go to the listener's activity through requestBindAlipay and the dialog
 * dismisses; the close image only dismisses. setAccount must be called before the dialog is
 * created, since prefill happens in onActivityCreated.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.me.callback.WalletCallback;
import app.model.WithdrawalInfo;
import app.chat.util.ToastUtils;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.WalletActivity;
import common.util.ApiClient;

public class AliPayDialog extends BaseDialog2 implements View.OnClickListener {


    public EditText accountInput;

    public EditText nameInput;


    public TextView confirmButton;

    public ImageView closeButton;


    public AliPayListener listener;

    public WithdrawalInfo accountInfo;//账户信息，能够修改账户信息

    @Override
    public int getLayoutId() {
        return R.layout.alipay_dialog;
    }

    @Override
    public void bindViews(final View rootView) {
        accountInput = rootView.findViewById(R.id.accountInput);
        nameInput = rootView.findViewById(R.id.nameInput);

        confirmButton = rootView.findViewById(R.id.confirmButton);
        closeButton = rootView.findViewById(R.id.closeImage);


        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);


    }

    @Override
    public void adjustLayout(WindowManager.LayoutParams attrs) {
        DisplayMetrics displayMetrics = ApiClient.getDisplayMetrics();
        // Only the width is set: a 1080-pixel-wide screen gives 972, and the int cast truncates
        // any fraction.
        attrs.width = (int) (displayMetrics.widthPixels * 0.9);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no account set, both fields stay empty for fresh input.
        if(accountInfo!=null){
            accountInput.setText(accountInfo.aliPayAccount);
            nameInput.setText(accountInfo.aliPayName);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.confirmButton:
                String n = accountInput.getText().toString();
                String ic = nameInput.getText().toString();
                // The account is checked before the name, so with both empty only the account tip
                // shows, and the dialog stays open.
                if (TextUtils.isEmpty(n)) {
                    ToastUtils.show(R.string.not_contact_bundle_tip_2);
                } else if (TextUtils.isEmpty(ic)) {
                    ToastUtils.show(R.string.real_name_input_hint);
                } else {
                    // The cast requires any listener passed in to be a WalletCallback; with no
                    // listener the input is dropped but the dialog still closes.
                    if (listener != null) {
                        ((WalletCallback) listener).activity.requestBindAlipay(n, ic);
                    }
                    dismiss();
                }
                break;
            case R.id.closeImage:
                dismiss();
        }
    }


    public interface AliPayListener {


    }


    public void setListener(AliPayListener listener) {
        this.listener = listener;
    }

    public  void setAccount(WithdrawalInfo account) {
        this.accountInfo = account;
    }
}
