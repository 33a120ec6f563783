/*
 * Send action of an input dialog. It checks the typed text, then closes the dialog and shows
 * loading. It posts the text as a WeChat id, with the owner's userId as target, through
 * UserService2, and WechatSendResultObserver handles the reply.
 */
package app.appraise.dialog;

import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import common.util.ApiClient;
import app.chat.session.AppServices;
import app.social.request.SendAccountReq;
import app.user.list.UserService2;
import app.widget.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class WechatSendAction implements QMUIDialogAction.ActionListener {

    public final UserDetailFragment owner;
    public final InputDialogBuilder holder;

    public WechatSendAction(UserDetailFragment owner, InputDialogBuilder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        // A missing input field is treated like empty text, so the empty-input toast covers both
        // cases.
        CharSequence input = holder.inputField == null ? null : holder.inputField.getText();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.makeToast(owner.getContext(), "请填写后再发送").show();
            return;
        }

        // Every character must be an ideograph in U+4E00 to U+9FA5, an ASCII letter or a digit.
        // For example, "abc123" passes, while "ab_c" or "a b" fails and also clears the field.
        if (!input.toString().matches("[\u4e00-\u9fa5a-z0-9A-Z]*")) {//中文，数字，字母
            ToastUtil.makeToast(owner.getContext(), "输入内容有误").show();
            holder.inputField.setText("");
            return;
        }


        dialog.dismiss();
        owner.showLoading("正在发送");

        long destUserId = owner.userId;
        String val = input.toString();
        UserService2 service = ApiClient.getInstance().createService(UserService2.class);
        String aqsToken = AppServices.getInstance().store.getAqsToken();
        SendAccountReq request = new SendAccountReq();
        request.setTargetUserId(destUserId);
        request.setWechatId(val);
        // Observed with the fragment's view lifecycle owner, so the reply is delivered only while
        // that lifecycle is started; the dialog is passed along as well.
        service.sendWechatId(aqsToken, request).observe(owner.getViewLifecycleOwner(), new WechatSendResultObserver(this, dialog));
    }
}
