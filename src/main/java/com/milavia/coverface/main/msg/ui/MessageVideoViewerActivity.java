/*
 * Plays a message video on a SurfaceView. start() puts the URL in an intent extra, onCreate builds
 * an AudioPlayerHelper on the surface and prepares that URL, and onNewIntent prepares a new URL on
 * the same player. The activity registers with the shared MessageDispatcher in onCreate and
 * unregisters in onDestroy. It also hands that dispatcher to the player, and onMessage shows or
 * hides the control bar and play icon by msg.what. Tapping the surface toggles pause and resume,
 * onPause pauses, and onDestroy releases the player and sets it to null, which the click and pause
 * handlers check.
 */
package com.milavia.coverface.main.msg.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.chat.core.AudioPlayerHelper;
import app.chat.ui.common.BaseActivity;
import app.chat.util.MessageDispatcher;

import com.milavia.coverface.R;

/**
 * 播放消息视频.
 */
public class MessageVideoViewerActivity extends BaseActivity implements View.OnClickListener, MessageDispatcher
        .MessageListener {

    /**
     * Key shared by start() and playFromIntent(); the writer and the reader must use the same
     * string or the URL arrives as null.
     */
    private static final String VIDEO_URL_KEY = "VIDEO_URL_KEY";

    public ImageView backButton;

    public SurfaceView videoSurface;

    public ImageView playIcon;

    public LinearLayout controlLayout;

    /**
     * Created in onCreate and set back to null in onDestroy after release, so every use outside
     * those two methods is null-checked.
     */
    public AudioPlayerHelper player;

    // 视频url
    public String videoUrl;

    /**
     * 显示消息视频播放窗口.
     *
     * @param context 当前上下文.
     * @param url     视频url.
     */
    public static void start(Activity context, String url) {
        // A null caller starts nothing and fails silently.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MessageVideoViewerActivity.class);
        intent.putExtra(VIDEO_URL_KEY, url);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.sv_video: {
                // Reads the field once; after onDestroy it is null and the tap is ignored.
                AudioPlayerHelper player = this.player;
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.resume();
                }
                break;
            }
            default:
                // do nothing
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matching removeListener call is in onDestroy, so each created instance unregisters
        // itself.
        MessageDispatcher.getInstance().addListener(this);
        backButton = findViewById(R.id.iv_back);
        videoSurface = findViewById(R.id.sv_video);
        controlLayout = findViewById(R.id.ll_control);
        playIcon = findViewById(R.id.iv_play);
        backButton.setOnClickListener(this);
        videoSurface.setOnClickListener(this);
        // Must be built before playFromIntent runs on the next line, because prepare is called on
        // it without a null check.
        player = new AudioPlayerHelper(videoSurface, MessageDispatcher.getInstance());
        playFromIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before releasing the player, so onMessage stops reaching views once
        // destruction starts.
        MessageDispatcher.getInstance().removeListener(this);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        playFromIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Precondition: onCreate has created the player. A null intent leaves videoUrl and playback
     * unchanged.
     */
    public final void playFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // getStringExtra returns null when the extra is absent, and that null is passed on to
        // prepare as is.
        videoUrl = intent.getStringExtra(VIDEO_URL_KEY);
        player.prepare(videoUrl, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_video_viewer;
    }

    @Override
    public void onMessage(Message msg) {
        // Messages that arrive while the activity is finishing are dropped, so views are not
        // touched during teardown.
        if (isFinishing()) {
            return;
        }
        // Effects by code: 61696 and 61698 show the control bar; 61697 hides both the bar and the
        // icon; 61699 hides only the bar; 61703 and 61713 show the icon; 61712 hides it; 61700,
        // 61702 and any other value change nothing.
        switch (msg.what) {
            case 61696:
                controlLayout.setVisibility(View.VISIBLE);
                break;
            case 61697:
                controlLayout.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                break;
            case 61698:
                controlLayout.setVisibility(View.VISIBLE);
                break;
            case 61699:
                controlLayout.setVisibility(View.GONE);
                break;
            case 61700:
                break;
            case 61702:
                break;
            case 61703:
                playIcon.setVisibility(View.VISIBLE);
                break;
            case 61712:
                playIcon.setVisibility(View.GONE);
                break;
            case 61713:
                playIcon.setVisibility(View.VISIBLE);
                break;
            default:
                // do nothing
        }
    }
}
