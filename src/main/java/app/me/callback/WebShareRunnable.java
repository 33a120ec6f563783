/*
 * Runnable that completes a share once an image drawable is ready. It sets the holder's share info
 * on the activity's shareHelper, turns the drawable into a bitmap wrapped in a ShareImage, and
 * then invokes the share for the holder's platform.
 */
package app.me.callback;

import android.graphics.drawable.Drawable;

import com.milavia.coverface.main.me.ui.WebActivity;

import app.client.core.service.share.ShareImage;
import common.util.ApiClient;

public class WebShareRunnable implements Runnable {
    public final Drawable drawable;
    public final WebActivity.ShareHolder holder;

    public WebShareRunnable(WebActivity.ShareHolder shareHolder, Drawable drawable) {
        this.holder = shareHolder;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // Info and image are set on the helper before invokeShare is called.
        this.holder.activity.shareHelper.setShareInfo(this.holder.shareInfo);
        this.holder.activity.shareHelper.setShareImage(new ShareImage(ApiClient.drawableToBitmap(this.drawable)));
        this.holder.activity.shareHelper.invokeShare(this.holder.activity, this.holder.sharePlatform);
    }
}
