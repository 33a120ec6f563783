/*
 * Handles the reply to the WeChat id send. In both branches it dismisses the owner's loading
 * indicator and the passed dialog. It then toasts tip_wechat_sent for code 200, or an error
 * otherwise.
 */
package app.appraise.dialog;

import com.milavia.coverface.R;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;
import androidx.lifecycle.Observer;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class WechatSendResultObserver implements Observer {

    public final WechatSendAction action;
    public final QMUIDialog dialog;

    public WechatSendResultObserver(WechatSendAction action, QMUIDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object value) {
        ApiResponse objectApiResponse = (ApiResponse) value;
        action.owner.dismissLoading();
        if (objectApiResponse.getCode() == 200) {
            dialog.dismiss();
            ToastUtil.makeToast(action.owner.getContext(), R.string.tip_wechat_sent, ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
        } else {
            dialog.dismiss();
            // The server message is used whenever it is non-null, even if it is empty; only a null
            // message falls back to tip_wechat_sent_error.
            if (objectApiResponse.getMessage() != null) {
                ToastUtil.makeToast(action.owner.getContext(), objectApiResponse.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            } else {
                ToastUtil.makeToast(action.owner.getContext(), R.string.tip_wechat_sent_error, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }
        }
    }
}
