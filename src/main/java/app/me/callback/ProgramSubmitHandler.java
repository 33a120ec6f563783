/*
 * Observes the submit response of the program publishing screen, closing the loading dialog first.
 * On success, it stores the returned record number on the activity and, when a sign content string
 * came back, starts signing through the presenter with type 1.
 */
package app.me.callback;

import androidx.lifecycle.Observer;
import android.text.TextUtils;

import app.model.SignRecord;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;

public class ProgramSubmitHandler implements Observer {

    public final PublishProgramActivity activity;

    public ProgramSubmitHandler(PublishProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (PublishProgramActivity.getLoadingDialog(activity) != null) {
            PublishProgramActivity.getLoadingDialog(activity).dismiss();
        }

        switch (response.code) {
            case 200:
                // A success with no data changes nothing beyond closing the dialog.
                if (response.data != null) {
                    PublishProgramActivity.setRecordNo(activity, ((SignRecord) response.data).recordNo);

                    if (!TextUtils.isEmpty(((SignRecord) response.data).signContent)) {
                        activity.presenter.startSign(1, ((SignRecord) response.data).signContent);
                    }

                }
                break;
            // Code 4000302 shows the activity's confirm dialog instead of a toast.
            case 4000302:
                activity.showConfirmDialog();
                break;
            default:
                ToastUtils.showToast(response.message);
                break;
        }

    }
}
