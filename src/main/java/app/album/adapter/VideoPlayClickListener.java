/*
 * Handles a tap on a video page's play button. It removes the button, then either resumes the
 * VideoView or, when nothing has played yet, sets the video path, starts it and shows a loading
 * message on the browser fragment.
 */
package app.album.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.appraise.dialog.AlbumBrowseFragment;
import app.appraise.dialog.AlbumBurnCallback;
import app.model.AlbumBean;
import app.text.StringHelpers;

import com.milavia.coverface.MainApplication;

/**
 * 视频播放按钮点击监听器
 * 处理用户点击"播放"按钮的行为：控制播放/继续播放、首次播放提示
 */
public class VideoPlayClickListener implements View.OnClickListener {
    
    public final MediaPagerAdapter mediaPager;
    public final FrameLayout container;
    public final VideoView videoView;
    public final AlbumBean media;
    
    public VideoPlayClickListener(MediaPagerAdapter mediaPager, 
                                  FrameLayout container, 
                                  VideoView videoView, 
                                  AlbumBean media) {
        this.mediaPager = mediaPager;
        this.container = container;
        this.videoView = videoView;
        this.media = media;
    }
    
    @Override
    public void onClick(View v) {
        // 移除播放按钮
        mediaPager.removePlayButton(container);

        StringHelpers.discardConcat("PLAY action----postion:", videoView.getCurrentPosition());

        // A position above 0 means the video has already played, so start resumes it; at 0 it is
        // treated as a first play, and the source must be set before starting.
        if (videoView.getCurrentPosition() > 0) {
            // 继续播放
            videoView.start();
        } else {
            // 首次播放，提示加载中
            String proxyUrl = MainApplication.getProxy(container.getContext()).c(media.getVideoUrl());
            // The path is the string returned by the application proxy's c call on the video URL,
            // not the URL itself.
            videoView.setVideoPath(proxyUrl);
            videoView.start();
            
            // The adapter's listener must be an AlbumBurnCallback or the cast throws; the loading
            // message goes on its fragment after start has been requested.
            AlbumBrowseFragment.showLoading(((AlbumBurnCallback) mediaPager.listener).fragment, "正在加载视频");
        }
    }
}
