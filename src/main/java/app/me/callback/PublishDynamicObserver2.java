/*
 * Handles a publish-dynamic reply whose data is PayParams. After the activity's loading dialog is
 * dismissed, a 200 reply has its recordNo saved on the activity. The same data is then dispatched
 * to the dynamic presenter as action 2.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.me.ui.PublishDynamicActivity;

import app.pay.model.PayParams;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class PublishDynamicObserver2 implements Observer {
    public final PublishDynamicActivity activity;

    public PublishDynamicObserver2(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        if (PublishDynamicActivity.getLoadingDialog(this.activity) != null) {
            PublishDynamicActivity.getLoadingDialog(this.activity).dismiss();
        }
        int i = apiResponse.code;
        if (i != 200) {
            // Errors follow the shared pattern: 4000302 opens the confirm dialog, and other codes
            // toast the server message.
            if (i == 4000302) {
                this.activity.showConfirmDialog();
            } else {
                ToastUtils.showToast((CharSequence) apiResponse.message);
            }
        } else if (apiResponse.data != null) {
            PublishDynamicActivity.setRecordNo(this.activity, ((PayParams) apiResponse.data).recordNo);
            PublishDynamicActivity.getDynamicPresenter(this.activity).dispatch(2, apiResponse.data);
        }
    }
}
