/*
 * Observer of the complaint submission response. It first stops the activity's loading state, then
 * shows an error toast for any code other than 200, or a success dialog.
 */
package app.appraise.dialog;

import android.text.TextUtils;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;
import androidx.lifecycle.Observer;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.milavia.coverface.main.park.ui.ComplainActivity;

public class ComplainSubmitObserver implements Observer {

    public final ComplainActivity activity;

    public ComplainSubmitObserver(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        ApiResponse httpResponse = (ApiResponse) value;
        ComplainActivity.stopLoading(activity);
        if (httpResponse.getCode() != 200) {
            // When the response carries a null or empty message, the toast falls back to a fixed
            // server-error text, so it is never blank.
            if (TextUtils.isEmpty(httpResponse.getMessage())) {
                ToastUtil.makeToast(activity, "提交失败，服务器错误", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            } else {
                ToastUtil.makeToast(activity, httpResponse.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }
            return;
        }
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setTitle("举报成功");
        builder.setMessage("感谢你的举报，我们会尽快核实情况，并通过系统消息告诉你处理结果");
        // The dialog cannot be cancelled, so its single action is the only way out; that action's
        // ExitDialogAction receives this observer.
        builder.setCancelable(false);
        builder.addAction(0, "我知道了", 1, new ExitDialogAction(this));
        builder.create(2131951870).show();
    }
}
