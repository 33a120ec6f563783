/*
 * Once the video is ready, closes the loading indicator and removes the blur placeholder and fire
 * overlay that covered the VideoView, revealing playback that VideoPlayClickListener already
 * started.
 */
package app.program.list.holder;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

import app.station.dynamic.MediaBurnHandler;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	public final FrameLayout layout;
	public final MediaPagerAdapter adapter;

	public VideoPreparedListener(MediaPagerAdapter adapter, FrameLayout layout) {
		this.adapter = adapter;
		this.layout = layout;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		((MediaBurnHandler) adapter.programCallback).activity.dismissLoading();
		adapter.removeBlurPlaceholder(layout);
		adapter.hideFireOverlay(this.layout);
	}
}
