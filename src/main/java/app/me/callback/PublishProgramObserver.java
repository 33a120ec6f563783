/*
 * Program counterpart of PublishDynamicObserver2. It dismisses PublishProgramActivity's loading
 * dialog. On a 200 reply carrying PayParams, it records the recordNo on the activity and
 * dispatches the data to the activity's presenter as action 2.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.me.ui.PublishProgramActivity;

import app.pay.model.PayParams;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class PublishProgramObserver implements Observer {
    public final PublishProgramActivity activity;

    public PublishProgramObserver(PublishProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        if (PublishProgramActivity.getLoadingDialog(this.activity) != null) {
            PublishProgramActivity.getLoadingDialog(this.activity).dismiss();
        }
        int i = apiResponse.code;
        if (i != 200) {
            if (i == 4000302) {
                this.activity.showConfirmDialog();
            } else {
                ToastUtils.showToast((CharSequence) apiResponse.message);
            }
        } else if (apiResponse.data != null) {
            PublishProgramActivity.setRecordNo(this.activity, ((PayParams) apiResponse.data).recordNo);
            this.activity.presenter.dispatch(2, apiResponse.data);
        }
    }
}
