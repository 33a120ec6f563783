/*
 * Routes the user detail response to the matching UI on UserDetailFragment after hiding its
 * loading state. Code -1 shows the retry view. Code 200 checks the remaining view count and binds
 * the detail. Three specific server codes open the frozen, free-count or expired dialogs. Any
 * other code shows the server message in a dialog whose only action finishes the activity through
 * FinishActivityAction.
 */
package app.appraise.dialog;

import android.text.TextUtils;

import app.net.adapter.ApiResponse;
import app.social.request.UserDetailBean;
import com.milavia.coverface.R;
import androidx.lifecycle.Observer;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class UserDetailObserver implements Observer {
    public final UserDetailFragment fragment;

    public UserDetailObserver(final UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object response) {
        ApiResponse res = (ApiResponse) response;
        fragment.dismissLoading();
        if (res.getCode() == -1) {
            fragment.showRetryView();
        } else if (res.getCode() == 200) {
            UserDetailBean body = (UserDetailBean) res.getData();
            int surplusTime = body.getRemainLookOverNum();
            // A negative count shows the free-count dialog with -1 and skips binding. A count from
            // 0 to 2 shows it with that count and still binds, and 3 or more binds silently.
            // Example: 1 shows the dialog with 1 and fills the detail.
            if (surplusTime < 0) {
                fragment.showFreeCountDialogInstance(-1, null);
            } else {
                if (surplusTime < 3) {
                    fragment.showFreeCountDialogInstance(surplusTime, null);
                }
                UserDetailFragment.bindUserDetail(fragment, body);
            }
        } else if (res.getCode() == 4000306) {
            fragment.showFrozenDialog();
        } else if (res.getCode() == 4000307) {
            // This code passes the server message to the same free-count dialog, with -1 as the
            // count.
            fragment.showFreeCountDialogInstance(-1, res.getMessage());
        } else if (res.getCode() == 4000302) {
            fragment.showExpiredDialog();
        } else {
            // 其它错误提示信息并退出页面
            if (!TextUtils.isEmpty(res.getMessage())) {
                QMUIDialog.MessageDialogBuilder builder =
                        new QMUIDialog.MessageDialogBuilder(fragment.getContext());
                builder.setMessage(res.getMessage());
                // Neither an outside touch nor the back key can cancel the dialog, so the only way
                // out is the action that finishes the activity.
                builder.setCanceledOnTouchOutside(false);
                builder.setCancelable(false);
                builder.addAction(0, R.string.common_yes, 0, new FinishActivityAction(this));
                builder.create(R.style.EiseDialog).show();
            }
            String logMsg = new StringBuilder().append("get User detail info failed, code:")
                    .append(res.getCode()).append(", msg:")
                    .append(res.getMessage()).toString();
        }
    }
}
