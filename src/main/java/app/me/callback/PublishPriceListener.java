/*
 * Handles the publish screen's payment-method dialog. Position 1 sends the Alipay request and
 * position 2 sends the WeChat Pay request. Any other position and cancel leave the screen
 * unchanged.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.PublishDynamicActivity;

import app.ui.dialog.PriceSelectDialog;

public class PublishPriceListener implements PriceSelectDialog.PriceSelectListener {
    public final PublishDynamicActivity activity;

    public PublishPriceListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int position) {
        if (position == 1) {
            PublishDynamicActivity.sendAliPayRequest(activity);
            return;
        }
        if (position == 2) {
            PublishDynamicActivity.sendWxPayRequest(activity);
        }
    }

    @Override
    public void onCancel() {

    }
}
