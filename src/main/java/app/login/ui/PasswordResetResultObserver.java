package app.login.ui;

import androidx.lifecycle.Observer;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.milavia.coverface.R;

/**
 * Result of the password reset request.
 */
public class PasswordResetResultObserver implements Observer<ApiResponse> {

    public final ResetSubmitClickListener owner;

    public PasswordResetResultObserver(ResetSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ApiResponse rsp) {
        // On 200 it shows a dialog whose single action leads to login. Any other code shows the
        // server message as an error toast.
        if (rsp.getCode() == 200) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(owner.owner.getContext());
            builder.setMessage("密码修改成功，请重新登录");
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);
            builder.addAction(0, "现在登录", 0,
                    new DialogLoginNowAction(this));
            builder.create(R.style.RedDialogTheme).show();
        } else {
            ToastUtil.makeIconToast(owner.owner.getContext(), rsp.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        }
    }

}
