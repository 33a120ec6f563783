/*
 * Handles the reply to a request for the user's own appraisal terms. When the server returns a
 * non-empty list, it shows the list in an AppraiseDialog hosted by MeFragment. The loading dialog
 * is dismissed before the code is examined, so it closes on success and failure alike. A null
 * payload, a null list and an empty list all end with the same operate-failed toast.
 */
package app.me.callback;

import java.util.List;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.AppraiseInfo;
import app.model.AppraiseSummary;
import app.net.adapter.ApiResponse;
import app.ui.dialog.AppraiseDialog;
import com.milavia.coverface.R;

//own appraise terms request response handler
public class AppraiseCallback implements Observer<ApiResponse> {

    public final MeFragment presenter;

    public AppraiseCallback(MeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(ApiResponse response) {
        Dialog dialog = presenter.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        switch (response.code) {
            case 200://success
                // Data can be absent even with code 200; this check keeps the cast below from
                // working on null.
                if (response.data == null) {
                    ToastUtils.showResId(R.string.operate_failed);
                } else {
                    AppraiseSummary summary = (AppraiseSummary) response.data;
                    List<AppraiseInfo> appraises = summary.appraiseVos;
                    if (appraises == null) {
                        ToastUtils.showResId(R.string.operate_failed);
                    } else if (appraises.size() == 0) {
                        ToastUtils.showResId(R.string.operate_failed);
                    } else {
                        AppraiseDialog dialog2 = new AppraiseDialog();
                        // The list is read again from response.data; it is the same list that was
                        // checked above.
                        dialog2.setAppraises(((AppraiseSummary) response.data).appraiseVos);
                        // The dialog is shown through MeFragment's child fragment manager under
                        // the tag given here.
                        dialog2.show(presenter.getChildFragmentManager(), "AppraiseDialog");
                    }
                }
                break;
            case 4000302://session expired
                presenter.showReLoginDialog();
                break;
            default://other error
                ToastUtils.showText(response.message);
                break;
        }
    }
}
