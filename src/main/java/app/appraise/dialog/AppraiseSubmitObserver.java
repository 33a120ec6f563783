/*
 * Handles the reply to an appraisal submit: it closes the tip dialog and the appraisal dialog,
 * then shows a toast about the result.
 */
package app.appraise.dialog;

import androidx.lifecycle.Observer;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class AppraiseSubmitObserver implements Observer<ApiResponse> {
    public final AppraiseDialogFragment2 fragment;
    public final QMUITipDialog tipDialog;

    public AppraiseSubmitObserver(AppraiseDialogFragment2 fragment2, QMUITipDialog tipDialog2) {
        this.fragment = fragment2;
        this.tipDialog = tipDialog2;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(ApiResponse response) {
        // Both dialogs are dismissed before the code is checked, on success and failure alike.
        this.tipDialog.dismiss();
        this.fragment.dismiss();
        // A code of 200 counts as success; otherwise the server message is shown when it is
        // non-null, and a fixed failure text when it is null.
        if (response.getCode() == 200) {
            ToastUtil.makeToast(this.fragment.getContext(), "评价成功!", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
        } else if (response.getMessage() != null) {
            ToastUtil.makeToast(this.fragment.getContext(), response.getMessage(), ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
        } else {
            ToastUtil.makeToast(this.fragment.getContext(), "评价失败!", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
        }
    }
}
