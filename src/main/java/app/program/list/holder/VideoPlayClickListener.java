/*
 * Starts or resumes a page's video when its play button is tapped, removing the button first.
 */
package app.program.list.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.station.dynamic.MediaBurnHandler;
import com.milavia.coverface.MainApplication;

public class VideoPlayClickListener implements View.OnClickListener {
	public final VideoView videoView;
	public final FrameLayout layout;
	public final String videoUrl;
	public final MediaPagerAdapter adapter;

	public VideoPlayClickListener(MediaPagerAdapter adapter, FrameLayout layout, VideoView videoView, String videoUrl) {
		this.adapter = adapter;
		this.layout = layout;
		this.videoView = videoView;
		this.videoUrl = videoUrl;
	}

	@Override
	public void onClick(View v) {
		adapter.removePlayButton(layout);
		// A position above 0 is treated as paused partway through, so the video resumes without
		// reloading.
		if (videoView.getCurrentPosition() > 0) {
			videoView.start();
		} else {
			// load and start play
			String proxyUrl = MainApplication.getProxy(layout.getContext()).c(videoUrl);
			videoView.setVideoPath(proxyUrl);
			videoView.start();
			((MediaBurnHandler) adapter.programCallback).activity.showLoading("正在加载视频");
		}
	}
}
