/*
 * Shows a list of album items as swipeable pages, one fragment per item, with a dot indicator, and
 * drives one shared video player for them. The item list and start page arrive as intent extras,
 * and onCreate builds a fragment for each item before jumping to the start page. Fragments report
 * which page is active through setCurrentPosition, and player messages come back through the
 * dispatcher to toggle the dot row and the active fragment's image and play button. Paging away
 * from a video item shows its image again and pauses playback.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;

import app.chat.adapter.FragmentTabAdapter;
import app.chat.core.AudioPlayerHelper;
import app.chat.ui.common.BaseActivity;
import app.chat.util.MessageDispatcher;
import app.me.callback.MyBroadcastAlbumFragment;
import app.model.OwnImageInfo;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.PagePointView;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播相册观看器
 */
public class MyBroadcastAlbumViewerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MessageDispatcher.MessageListener, View.OnClickListener {

    /**
     * Extra keys shared by start and onCreate; ALBUM_DATA_KEY also labels the single item in each
     * fragment's arguments.
     */
    private static final String ALBUM_DATA_KEY = "ALBUM_DATA_KEY";
    private static final String POSITION_KEY = "POSITION_KEY";

    public ViewPager pager;
    public PagePointView pagePointView;
    public LinearLayout pointContainer;

    public FragmentTabAdapter pagerAdapter;
    public List<OwnImageInfo> albumData = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public int initialPosition;

    /**
     * Page whose fragment last reported itself active; -1 until setCurrentPosition is called, and
     * onMessage ignores every message while it stays -1.
     */
    public int currentPosition = -1;
    /**
     * Inflated from its own layout with no parent, so this activity never adds it to its view
     * tree; the player renders into it and callers reach it through getTextureView.
     */
    public TextureView textureView;
    public AudioPlayerHelper videoPlayer;

    public void setVideoUrl(String videoUrl) {
        if(!TextUtils.isEmpty(videoUrl)) {
            videoPlayer.play(videoUrl, false);
        }
    }

    public TextureView getTextureView() {
        return textureView;
    }

    /**
     * Returns false when no player exists, as before onCreate or after onDestroy.
     */
    public boolean isVideoPlaying() {
        if(videoPlayer != null) {
            return videoPlayer.isPlaying();
        }
        return false;
    }

    public void pauseVideo() {
        if(videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    public void resumeVideo() {
        if(videoPlayer != null) {
            videoPlayer.resume();
        }
    }

    /**
     * Does nothing for a null activity; onCreate reads the position back with a default of 0.
     */
    public static void start(Activity activity, ArrayList<OwnImageInfo> albumList, int position) {
        if(activity==null){
            return;
        }
        Intent intent = new Intent(activity, MyBroadcastAlbumViewerActivity.class);
        intent.putParcelableArrayListExtra(ALBUM_DATA_KEY, albumList);
        intent.putExtra(POSITION_KEY, position);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_blocast_viewer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Registered here and removed in onDestroy, so player messages reach this activity only
        // while it exists.
        MessageDispatcher.getInstance().addListener(this);

        textureView = (TextureView) LayoutInflater.from(this)
                .inflate(R.layout.item_video_play, null);
        videoPlayer = new AudioPlayerHelper(textureView, MessageDispatcher.getInstance());

        pager = (ViewPager) findViewById(R.id.viewPager);
        pagePointView = (PagePointView) findViewById(R.id.pagerPointView);

        pointContainer = (LinearLayout) findViewById(R.id.rl_point_container);

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        this.textureView.setOnClickListener(this);

        Intent intent = getIntent();
        // The extra is read as a parcelable list and cast through a raw List to the album item
        // type.
        albumData = (List<OwnImageInfo>) (List) intent.getParcelableArrayListExtra(ALBUM_DATA_KEY);
        initialPosition = intent.getIntExtra(POSITION_KEY, 0);

        // With a null or empty list no fragments are made and the pager stays empty.
        if (albumData != null && albumData.size() > 0) {

            for (int i = 0; i < albumData.size(); i++) {
                OwnImageInfo albumInfo = albumData.get(i);
                // Each fragment gets its index under "ID_KEY" and its own item, so fragment i
                // matches albumData i.
                Fragment fragment = new MyBroadcastAlbumFragment();
                Bundle args = new Bundle();
                args.putInt("ID_KEY", i);
                args.putParcelable(ALBUM_DATA_KEY, albumInfo);
                fragment.setArguments(args);
                fragments.add(fragment);
            }

            pagerAdapter.fragments = fragments;
            ((FragmentTabAdapter) pagerAdapter).notifyDataSetChanged();

            // Example: opening at position 3 of 5 items sets the pager to page 3, then gives the
            // dot view 5 dots with dot 3 selected.
            pager.setCurrentItem(initialPosition);
            pagePointView.setItemSelect(0);
            pagePointView.setItemCount(albumData.size());
            pagePointView.setItemSelect(initialPosition);
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        MessageDispatcher.getInstance().removeListener(this);

        // The player is released and nulled, so the null-checked video methods become no-ops
        // afterwards.
        if(videoPlayer != null) {
            videoPlayer.release();
            videoPlayer = null;
        }

        // Nulling albumData makes onPageSelected skip its video check for any later page event.
        if (albumData != null) {
            albumData.clear();
            albumData = null;
        }

        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        if (pagePointView != null) {
            pagePointView.setItemSelect(position);
        }

        // If the last active page holds a video and another page is now selected, that page's
        // fragment goes back to its image and the player pauses. Example: currentPosition 2 with a
        // video URL, swipe to 3: fragment 2 shows its image and playback pauses.
        if(albumData!=null&&albumData.size()>0){
            if(currentPosition >= 0 && currentPosition < albumData.size()) {
                OwnImageInfo albumInfo = albumData.get(currentPosition);
                if(!TextUtils.isEmpty(albumInfo.videoUrl) && currentPosition != position) {
                    ((MyBroadcastAlbumFragment) fragments.get(currentPosition)).showImage();
                    videoPlayer.pause();
                }
            }
        }

        // Records the selected page; currentPosition changes only through setCurrentPosition.
        initialPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume ties playback to the activity being in the
        // foreground.
        if(videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(videoPlayer != null) {
            videoPlayer.resume();
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void onMessage(Message message) {

        if (isFinishing()) {
            return;
        }

        if(currentPosition == -1) {
            return;
        }

        // Keeps the index inside the fragment list before the cast below.
        if (currentPosition >= fragments.size()) {
            return;
        }

        MyBroadcastAlbumFragment fragment = (MyBroadcastAlbumFragment) fragments.get(currentPosition);

        // Codes 61696 and 61698 show the dot row, 61697 and 61699 hide it, 61703 returns the
        // active page to its image, and 61712 and 61713 hide and show its play button; 61700 and
        // 61702 are accepted but do nothing.
        switch (message.what) {
            case 61696:
            case 61698:
                pointContainer.setVisibility(View.VISIBLE);
                break;
            case 61697:
            case 61699:
                pointContainer.setVisibility(View.GONE);
                break;
            case 61700:
                break;
            case 61702:
                break;
            case 61703:
                fragment.showImage();
                break;
            case 61712:
                fragment.getPlayButton().setVisibility(View.GONE);
                break;
            case 61713:
                fragment.getPlayButton().setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {

        // Only the texture view is handled; each tap pauses or resumes depending on whether the
        // player is playing.
        if(view.getId() == R.id.textureView) {
            if(isVideoPlaying()) {
                pauseVideo();
            } else {
                resumeVideo();
            }
        }
    }
}
