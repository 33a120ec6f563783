/*
 * Handles a share-card reply for WebActivity. The action given at construction decides what a
 * successful reply does. The loading dialog is dismissed first. Failures open the confirm dialog
 * for 4000302 and otherwise toast the server message.
 */
package app.me.callback;

import android.content.ClipboardManager;

import androidx.lifecycle.Observer;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.WebActivity;

import app.model.ShareCardInfo;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class WebActionObserver implements Observer {
    public final WebActivity activity;
    public final int action;

    public WebActionObserver(WebActivity webActivity, int i) {
        this.activity = webActivity;
        this.action = i;
    }

    @Override
    public void onChanged(Object obj) {
        ApiResponse apiResponse = (ApiResponse) obj;
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        int i = apiResponse.code;
        if (i != 200) {
            if (i == 4000302) {
                this.activity.showConfirmDialog();
            } else {
                ToastUtils.showToast((CharSequence) apiResponse.message);
            }
        } else {
            // Action 1 shares the ShareCardInfo with type 2, and action 2 shares it with type 0.
            // Action 3 copies its linkUrl to the clipboard and toasts. Any other action does
            // nothing.
            int i2 = this.action;
            if (i2 == 1) {
                WebActivity.shareCard(this.activity, (ShareCardInfo) apiResponse.getData(), 2);
            } else if (i2 == 2) {
                WebActivity.shareCard(this.activity, (ShareCardInfo) apiResponse.getData(), 0);
            } else if (i2 == 3 && apiResponse.getData() != null) {
                ((ClipboardManager) this.activity.getSystemService("clipboard")).setText(((ShareCardInfo) apiResponse.getData()).linkUrl);
                // Only action 3 checks for null data. Actions 1 and 2 pass whatever getData
                // returns straight to shareCard.
                ToastUtils.showToastResource(R.string.link_copied);
            }
        }
    }
}
