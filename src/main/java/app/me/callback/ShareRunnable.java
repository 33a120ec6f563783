/*
 * Finishes a share once the cover drawable is ready. It passes the holder's share info and a
 * bitmap made from the drawable to the fragment's share helper, then invokes the share with the
 * activity and share type. Info and image are set before invokeShare so that the share is built
 * from them.
 */
package app.me.callback;

import android.graphics.drawable.Drawable;

import app.client.core.service.share.ShareImage;
import common.util.ApiClient;

public class ShareRunnable implements Runnable {
    public final MeFragment.ShareCoverTarget shareHolder;
    public final Drawable icon;

    public ShareRunnable(MeFragment.ShareCoverTarget shareHolder, Drawable icon) {
        this.shareHolder = shareHolder;
        this.icon = icon;
    }

    @Override
    public void run() {
        this.shareHolder.fragment.shareHelper.setShareInfo(this.shareHolder.shareInfo);
        ShareImage shareImage = new ShareImage(ApiClient.drawableToBitmap(this.icon));
        this.shareHolder.fragment.shareHelper.setShareImage(shareImage);
        this.shareHolder.fragment.shareHelper.invokeShare(this.shareHolder.fragment.getActivity(), this.shareHolder.shareType);
    }
}
