/*
 * Runs once a page's video is ready to play. It hides the loading indicator, then removes the
 * thumbnail and lock overlay so the video surface is visible.
 */
package app.album.adapter;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.appraise.dialog.AlbumBrowseFragment;
import app.appraise.dialog.AlbumBurnCallback;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPagerAdapter holder;
    public final FrameLayout container;
    public VideoPreparedListener(MediaPagerAdapter adapter, FrameLayout container) {
        this.holder = adapter;
        this.container = container;
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        AlbumBrowseFragment.hideLoading(((AlbumBurnCallback)this.holder.listener).fragment);
        // The thumbnail stays until this point, so the page is never blank while the video is
        // loading.
        this.holder.removeThumbnail(this.container);
        this.holder.hideLockOverlay((ViewGroup)this.container);
    }
}
