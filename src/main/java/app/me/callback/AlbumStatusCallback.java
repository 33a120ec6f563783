/*
 * Handles the server reply to an album-status change made from MeFragment. The loading dialog is
 * dismissed first, whatever the outcome. On 200 the new status is saved in the shared store, along
 * with the price when it is positive, and the label is refreshed. A session-expired code opens the
 * re-login dialog, and any other code shows the server message.
 */
package app.me.callback;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;
import com.milavia.coverface.R;

//photo visibility response handler
public class AlbumStatusCallback implements Observer<ApiResponse> {

    public final MeFragment presenter;
    /**
     * Status and price the request asked for; they are applied locally only after the server
     * returns 200.
     */
    public final int status;
    public final int price;

    public AlbumStatusCallback(MeFragment presenter, int status, int price) {
        this.presenter = presenter;
        this.status = status;
        this.price = price;
    }

    @Override
    public void onChanged(ApiResponse response) {
        Dialog dialog = presenter.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        switch (response.code) {
            case 200://success
                AppServices.getInstance().store.setAlbumStatus(status);
                if (price > 0) {
                    // The price is stored multiplied by 100, so a price of 5 is saved as 500; a
                    // price of 0 leaves the stored price as it was.
                    AppServices.getInstance().store.setAlbumPrice(price * 100);
                }
                ToastUtils.showResId(R.string.realimage_tips3);
                // The label gets the same scaled value, so a price of 0 reaches
                // getAlbumStatusLabel as 0.
                presenter.albumStatusText.setText(presenter.getAlbumStatusLabel(status, price * 100));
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
