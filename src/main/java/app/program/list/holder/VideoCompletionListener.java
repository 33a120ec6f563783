/*
 * When a video ends, stops playback, clears the source and rebuilds the page's cover.
 */
package app.program.list.holder;

import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.dynamic.model.StationMediaBean;
import app.station.dynamic.MediaBurnHandler;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	public final StationMediaBean media;
	public final FrameLayout layout;
	public final VideoView videoView;
	public final MediaPagerAdapter adapter;

	public VideoCompletionListener(MediaPagerAdapter adapter, VideoView videoView, StationMediaBean media, FrameLayout layout) {
		this.adapter = adapter;
		this.videoView = videoView;
		this.media = media;
		this.layout = layout;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		videoView.stopPlayback();
		videoView.setVideoURI(null);
		// Ordinary video, or blurDisabled: the original image and a play button come back, so the
		// video can be played again.
		if (!media.isFire() || adapter.blurDisabled) {
			adapter.addBlurPlaceholder(layout, media.getOriImageUrl());
			adapter.addPlayButton(layout, videoView, media.getVideoUrl());
			return;
		}
		// Fire video: the blurred image and tip overlay are shown with no play button, the burn is
		// reported to the MediaBurnHandler, and the bean is marked fired so a rebuilt page shows
		// it as viewed.
		adapter.addBlurPlaceholder(layout, media.getBlurImageUrl());
		adapter.showTipOverlay(layout, MediaPagerAdapter.MEDIA_VIDEO);
		((MediaBurnHandler) adapter.programCallback).burnMedia(adapter.programId, media);
		media.setFired(true);
	}
}
