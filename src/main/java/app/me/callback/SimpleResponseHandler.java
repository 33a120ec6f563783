/*
 * Observes a response for the owning fragment. It closes the fragment's loading dialog if present,
 * then shows a success toast on code 200, the re-login dialog on 4000302, and otherwise the server
 * message.
 */
package app.me.callback;

import androidx.lifecycle.Observer;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;
import com.milavia.coverface.R;

public class SimpleResponseHandler implements Observer {

    public final MeFragment owner;

    public SimpleResponseHandler(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }

        switch (response.code) {
            case 200:
                ToastUtils.showToastResId(R.string.send_success);
                break;
            case 4000302:
                owner.showReLoginDialog();
                break;
            default:
                ToastUtils.showToast(response.message);
                break;
        }
    }
}
