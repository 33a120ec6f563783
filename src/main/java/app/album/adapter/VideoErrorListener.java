/*
 * Handles a video playback error by hiding the browser's loading indicator and showing an error
 * toast in the page container.
 */
package app.album.adapter;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

import app.appraise.dialog.AlbumBrowseFragment;
import app.appraise.dialog.AlbumBurnCallback;
import app.widget.ToastUtil;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final MediaPagerAdapter holder;
    public final FrameLayout container;
    public VideoErrorListener(MediaPagerAdapter adapter, FrameLayout container) {
        this.holder = adapter;
        this.container = container;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AlbumBrowseFragment.hideLoading(((AlbumBurnCallback)holder.listener).fragment);
        ToastUtil.makeText(
            this.container.getContext(),
            "",
            ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
        // Returning false makes MediaPlayer call its OnCompletionListener, if one is set, so
        // completion handling can follow the error.
        return false;
    }
}
