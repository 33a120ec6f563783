/*
 * Ends an album submission in MyAlbumActivity by dismissing both the loading dialog and the
 * progress dialog. On 200 it shows a success toast and reloads the album through requestAlbum;
 * 4000302 opens the confirm dialog, and other codes toast the server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.MyAlbumActivity;

public class MyAlbumRefreshObserver implements Observer<ApiResponse<Object>> {

    public final MyAlbumActivity activity;

    public MyAlbumRefreshObserver(MyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ApiResponse<Object> response) {
        if (MyAlbumActivity.getLoadingDialog(activity) != null)
            MyAlbumActivity.getLoadingDialog(activity).dismiss();

        // Each dialog is null-checked on its own, so a missing one does not stop the other from
        // closing.
        if (MyAlbumActivity.getProgressDialog(activity) != null)
            MyAlbumActivity.getProgressDialog(activity).dismiss();

        if (response.code == 200) {
            ToastUtils.showRes((int)R.string.submit_success);
            MyAlbumActivity.requestAlbum(activity);
        } else {
            if (response.code == 4000302) {
                activity.showConfirmDialog();
            } else {
                ToastUtils.showText(response.message);
            }
        }
    }
}
