package app.appraise.dialog;

import com.milavia.coverface.R;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;
import b.p.v;
import c.p.a.g.a.p;

/**
 * Handles the result of sending a WeChat id; the input dialog is dismissed on both outcomes.
 */
public class WechatSendResultObserver implements v {

    public final WechatSendAction action;
    public final p dialog;

    public WechatSendResultObserver(WechatSendAction action, p dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void a(Object value) {
        ApiResponse objectApiResponse = (ApiResponse) value;
        // The profile is refreshed whether or not the send succeeded.
        UserDetailFragment.refreshProfile(action.owner);
        if (objectApiResponse.getCode() == 200) {
            dialog.dismiss();
            ToastUtil.makeToast(action.owner.getContext(), R.string.tip_wechat_sent, ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
        } else {
            dialog.dismiss();
            // Only a null message falls back to the string resource; an empty message is shown as
            // is.
            if (objectApiResponse.getMessage() != null) {
                ToastUtil.makeToast(action.owner.getContext(), objectApiResponse.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            } else {
                ToastUtil.makeToast(action.owner.getContext(), R.string.tip_wechat_sent_error, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }
        }
    }
}
