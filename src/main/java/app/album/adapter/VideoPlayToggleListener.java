/*
 * Lets a tap on a playing video pause it and show the play button over it.
 */
package app.album.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.model.AlbumBean;

public class VideoPlayToggleListener implements View.OnClickListener {
    public final FrameLayout container;
    public final VideoView video;
    public final AlbumBean item;
    public final MediaPagerAdapter holder;
    public VideoPlayToggleListener(MediaPagerAdapter holder,
            VideoView video,
            FrameLayout container,
            AlbumBean item) {
        this.holder = holder;
        this.video = video;
        this.container = container;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A tap while the video is not playing does nothing; playback resumes only through the
        // play button.
        if (this.video.isPlaying()) {
            this.video.pause();
            this.holder.addPlayButton(this.container, this.video, this.item);
        }
    }
}
