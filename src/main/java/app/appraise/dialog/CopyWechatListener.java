/*
 * Copies the dialog's wechatId to the clipboard when tapped. A success toast appears only if
 * copyText reports success, and an empty or null id does nothing.
 */
package app.appraise.dialog;

import android.text.TextUtils;
import android.view.View;

import app.widget.ToastUtil;

public class CopyWechatListener implements View.OnClickListener {
    public final WechatDialogBuilder dialog;

    public CopyWechatListener(WechatDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String accountCopy = dialog.wechatId;
        if (!TextUtils.isEmpty(accountCopy)) {
            // copyText returns false rather than throwing, so a failed copy simply shows no toast.
            boolean success = dialog.copyText(accountCopy);
            if (success) {
                ToastUtil.makeToast(dialog.context, "复制成功", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
            }
        }
    }
}
