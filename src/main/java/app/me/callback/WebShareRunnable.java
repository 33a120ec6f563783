package app.me.callback;

import android.graphics.drawable.Drawable;

import com.milavia.coverface.main.me.ui.WebActivity;

import app.client.core.module.share.ShareImage;
import app.media.image.core.base.convert.ApiClient;

/**
 * Configures the page's share helper and then triggers the share on the chosen platform.
 */
public class WebShareRunnable implements Runnable {
    public final Drawable drawable;
    public final WebActivity.ShareHolder holder;

    public WebShareRunnable(WebActivity.ShareHolder shareHolder, Drawable drawable) {
        this.holder = shareHolder;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // The share info and the image must both be set before invokeShare. The drawable is
        // encoded on whatever thread runs this task.
        WebActivity.getShareHelper(this.holder.activity).setShareInfo(this.holder.shareInfo);
        WebActivity.getShareHelper(this.holder.activity).setShareImage(new ShareImage(ApiClient.encodeDrawable(this.drawable)));
        WebActivity.getShareHelper(this.holder.activity).invokeShare(this.holder.activity.getActivity(), this.holder.sharePlatform);
    }
}
