/*
 * Receives the album-list reply for MyAlbumActivity. It first stops the refresh spinner when there
 * is one, so the indicator clears on failures too. Code 200 passes the data list to
 * MyAlbumActivity.fillAlbumList. Code 4000302 opens the confirm dialog, and other codes toast the
 * server message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.me.ui.MyAlbumActivity;

import java.util.List;

import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class MyAlbumObserver implements Observer {
    public final MyAlbumActivity activity;

    public MyAlbumObserver(MyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        if (MyAlbumActivity.getRefreshLayout(this.activity) != null) {
            MyAlbumActivity.getRefreshLayout(this.activity).setRefreshing(false);
        }
        int i = apiResponse.code;
        if (i != 200) {
            if (i == 4000302) {
                this.activity.showConfirmDialog();
            } else {
                ToastUtils.showToast((CharSequence) apiResponse.message);
            }
        } else {
            MyAlbumActivity.fillAlbumList(this.activity, (List) apiResponse.data);
        }
    }
}
