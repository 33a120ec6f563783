/*
 * Pauses a playing video when its view is tapped and puts a play button back, so
 * VideoPlayClickListener can resume it.
 */
package app.program.list.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.dynamic.model.StationMediaBean;

public class VideoClickListener implements View.OnClickListener {
	public final VideoView videoView;
	public final FrameLayout layout;
	public final StationMediaBean media;
	public final MediaPagerAdapter adapter;

	public VideoClickListener(MediaPagerAdapter adapter, VideoView videoView, FrameLayout layout, StationMediaBean media) {
		this.adapter = adapter;
		this.videoView = videoView;
		this.layout = layout;
		this.media = media;
	}

	@Override
	public void onClick(View v) {
		// A tap while the video is not playing does nothing; resuming goes through the play
		// button.
		if (videoView.isPlaying()) {
			videoView.pause();
			adapter.addPlayButton(layout, videoView, media.getVideoUrl());
		}
	}
}
