/*
 * Runs when a page's video finishes playing. It stops the VideoView, clears its URI and puts the
 * thumbnail back. For a burn-after-viewing item it then shows the unlock hint and reports the
 * burn. For any other item it shows the play button so the video can be replayed. Position and the
 * two play flags are kept only to pass on to showVipUnlockHint.
 */
package app.album.adapter;

import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.appraise.dialog.AlbumBurnCallback;
import app.model.AlbumBean;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AlbumBean item;
    public final VideoView video;
    public final FrameLayout container;
    public final int position;
    public final MediaPagerAdapter holder;
    public final boolean autoPlay;
    public final boolean fullscreen;

    public VideoCompletionListener(MediaPagerAdapter adapter,
            VideoView video,
            FrameLayout container,
            AlbumBean item,
            int position, boolean isAutoPlay,boolean fullscreen) {
        this.holder = adapter;
        this.video = video;
        this.container = container;
        this.item = item;
        this.position = position;
        this.autoPlay = isAutoPlay;
        this.fullscreen = fullscreen;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clearing the URI after stopping leaves nothing in the VideoView to resume.
        this.video.stopPlayback();
        this.video.setVideoURI(null);
        this.holder.addThumbnail(this.container, this.item);
        // A burnable item is burned only after it has played to the end; fired is set after
        // reporting, matching the order used for photos in MediaClickListener.
        if (this.item.isFire()) {
            this.holder.showVipUnlockHint(this.container, 2, position, autoPlay, fullscreen);
            // 当前页播放完毕，设置为删除并修改UI
            ((AlbumBurnCallback)this.holder.listener)
                .burnAlbum(this.item);
            this.item.setFired(true);
        }else{
            this.holder.addPlayButton(this.container, this.video, this.item);
        }
    }
}
