/*
 * On a playback error, closes the loading indicator opened by the play button and shows an error
 * toast.
 */
package app.program.list.holder;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

import app.station.dynamic.MediaBurnHandler;
import app.widget.ToastUtil;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
	public final FrameLayout layout;
	public final MediaPagerAdapter adapter;

	public VideoErrorListener(MediaPagerAdapter adapter, FrameLayout layout) {
		this.adapter = adapter;
		this.layout = layout;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		((MediaBurnHandler) adapter.programCallback).activity.dismissLoading();
		ToastUtil.makeText(layout.getContext(), "视频加载失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
		// Returning false reports the error as not handled, leaving the default VideoView and
		// MediaPlayer error handling in effect.
		return false;
	}
}
