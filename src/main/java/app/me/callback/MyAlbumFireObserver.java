/*
 * Closes the item fragment's loading dialog once the fire-flag update sent by MyAlbumItemFragment
 * returns. It then shows a success toast on 200, the re-login dialog on 4000302, or the server
 * message otherwise.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.R;

public class MyAlbumFireObserver implements Observer<ApiResponse> {

    public final MyAlbumItemFragment fragment;

    public MyAlbumFireObserver(MyAlbumItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ApiResponse response) {
        // The dialog was shown by the fragment's onCheckedChanged just before the request was
        // sent.
        if (MyAlbumItemFragment.getLoadingDialog(fragment) != null)
            MyAlbumItemFragment.getLoadingDialog(fragment).dismiss();

        if (response.code == 200) {
            ToastUtils.showRes((int)R.string.if_profile_set_success);
        } else {
            if (response.code == 4000302) {
                fragment.showReLoginDialog();
            } else {
                ToastUtils.showText(response.message);
            }
        }
    }
}
