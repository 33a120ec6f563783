/*
 * Renewal prompt built on BaseDialog2, with a title chosen by isVip, a primary button that shows a
 * whole-unit monthly price, a secondary action and a close icon. bindViews finds the views and
 * wires their clicks. onActivityCreated then fills the texts, so it needs those views already
 * bound. Primary and secondary clicks call the optional ActionListener before dismissing, and
 * close only dismisses.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavia.coverface.R;

import common.util.ApiClient;

public class ChoiceDialog extends BaseDialog2 implements View.OnClickListener {
    public TextView titleView;
    public TextView secondaryAction;
    public TextView primaryAction;
    public ImageView closeView;

    public ActionListener listener;

    /**
     * When true the VIP title is shown, and when false the SVIP title.
     */
    public boolean isVip;
    public int amountCents;


    /**
     * Both values are only stored here and are read later in onActivityCreated.
     */
    public ChoiceDialog(boolean isVip, int amountCents) {
        this.isVip = isVip;
        this.amountCents = amountCents;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_renew_transient;
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams params) {
        params.width = (int) (ApiClient.getDisplayMetrics().widthPixels * 0.9);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleView.setText(isVip ? R.string.dialog_c_renew_vip_title : R.string.dialog_c_renew_svip_title);
        // Integer division drops the cents, so 2999 becomes 29, and that number is passed to
        // String.format with the month-price string.
        primaryAction.setText(String.format(ApiClient.getString(R.string.dialog_c_renew_month), (amountCents / 100)));
    }

    @Override
    public void bindViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_title);
        secondaryAction = rootView.findViewById(R.id.tv_real_identity);
        primaryAction = rootView.findViewById(R.id.tv_renew);
        closeView = rootView.findViewById(R.id.iv_close);

        secondaryAction.setOnClickListener(this);
        primaryAction.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_renew:
                if (listener != null) {
                    listener.onPrimaryClick();
                }
                dismiss();
                break;
            // The view with id tv_real_identity acts as the secondary action in this layout.
            case R.id.tv_real_identity:
                if (listener != null) {
                    listener.onSecondaryClick();
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface ActionListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }
}
