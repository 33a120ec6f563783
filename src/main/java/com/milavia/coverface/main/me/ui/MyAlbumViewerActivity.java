/*
 * Full-screen pager over a list of album items passed in by intent, one MyAlbumItemFragment per
 * item, with one shared video player and a delete or modify action for the shown item.
 * currentPosition tracks the shown page and is what the delete dialog and modifyAlbum act on.
 * playingIndex, set through setPlayingIndex, names the page whose video owns the player. Player
 * state arrives as MessageDispatcher messages in onMessage, which updates the controller bar and
 * that fragment's icons. Static helpers expose the lists, adapter, pager, counter and position to
 * any code holding the instance.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.chat.adapter.FragmentTabAdapter;
import app.chat.core.AudioPlayerHelper;
import app.model.AlbumBean;
import app.model.ItemStatus;
import app.model.User;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.MessageDialog;
import app.me.callback.AlbumViewerCallback;
import app.me.callback.MyAlbumDeleteObserver;
import app.me.callback.MyAlbumItemFragment;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.Logger;
import app.chat.util.MessageDispatcher;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import common.util.ApiClient;
import app.text.StringHelpers;

import com.milavia.coverface.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAlbumViewerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, MessageDispatcher.MessageListener {
    public ViewPager pager;
    public ImageView backButton;
    public TextView counterText;
    public TextView moreButton;
    public LinearLayout controlsLayout;
    public TextureView videoView;
    public LoadingDialog2 loadingDialog;
    public AqsViewModel albumApi;

    /**
     * Replaced in onCreate by the list from the intent; it stays the source for the counter, the
     * owner check and modifyAlbum.
     */
    public List<AlbumBean> albumItems = new ArrayList<>();
    public FragmentTabAdapter pagerAdapter;
    public AudioPlayerHelper player;
    public List<Fragment> fragments = new ArrayList<>();
    public int currentPosition;
    /**
     * -1 means no video has been started; onMessage ignores every message until it is set.
     */
    public int playingIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_album_viewer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); /* 禁止截屏 */
        MessageDispatcher.getInstance().addListener(this);
        // One TextureView is inflated without a parent and handed to the player; getVideoView
        // returns this same instance. Its click reaches the videoView case in onClick only if the
        // inflated view carries that id.
        videoView =  (TextureView) LayoutInflater.from(this).inflate(R.layout.item_texture_view, null);

        // The player is built with the same dispatcher instance this activity has just registered
        // on.
        player = new AudioPlayerHelper(videoView, MessageDispatcher.getInstance());
        loadingDialog = new LoadingDialog2(this);
        albumApi = StringHelpers.createProvider(this, AqsViewModel.class);
        backButton = findViewById(R.id.backButton);
        pager = findViewById(R.id.viewPager);
        counterText = findViewById(R.id.counterText);
        moreButton = findViewById(R.id.moreButton);
        controlsLayout = findViewById(R.id.llVideoController);

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());

        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        videoView.setOnClickListener(this);

        Intent intent = getIntent();

        // The position defaults to 0 when POSITION_KEY is absent.
        albumItems = (List<AlbumBean>) intent.getSerializableExtra("ALBUM_DATA_KEY");
        currentPosition = intent.getIntExtra("POSITION_KEY", 0);

        if (albumItems != null && albumItems.size() > 0) {
            // Each item becomes a fragment whose arguments hold its index under ID_KEY and the
            // item under ALBUM_DATA_KEY, so fragments.get(i) matches albumItems.get(i).
            for (int i = 0; i < albumItems.size(); i++) {
                AlbumBean item = albumItems.get(i);

                MyAlbumItemFragment fragment = new MyAlbumItemFragment();

                Bundle data = new Bundle();
                data.putInt("ID_KEY", i);
                data.putSerializable("ALBUM_DATA_KEY", item);
                fragment.setArguments(data);

                fragments.add(fragment);
            }

            pagerAdapter.fragments = fragments;
            pagerAdapter.notifyDataSetChanged();

            // The counter is 1-based: opening at position 2 of 5 items shows 3/5.
            counterText.setText((currentPosition + 1) + "/" + albumItems.size());

            pager.setCurrentItem(currentPosition);
            // The offscreen limit equals the item count, so the pager keeps every page's fragment
            // instead of destroying distant ones.
            pager.setOffscreenPageLimit(albumItems.size());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with addListener in onCreate, so no dispatcher messages reach this activity after
        // it is destroyed.
        MessageDispatcher.getInstance().removeListener(this);

        if (player != null) {
            player.release();
            player = null;
        }

        if (albumItems != null) {
            albumItems.clear();
            albumItems = null;
        }

        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The player follows the activity lifecycle: it resumes here and pauses in onPause.
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (albumItems != null && albumItems.size() > 0) {
            counterText.setText(String.valueOf(position + 1) + "/" + albumItems.size());

            if (playingIndex >= 0 && playingIndex < albumItems.size()) {
                AlbumBean item = albumItems.get(playingIndex);

                if (!TextUtils.isEmpty(item.videoUrl) && playingIndex != position) {
                    MyAlbumItemFragment fragment = (MyAlbumItemFragment) fragments.get(playingIndex);
                    fragment.showPlayControls();

                    player.pause();
                }
            }
        }

        currentPosition = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;

            // Generic delete texts are the default. They switch to the last-owner texts only when
            // the user is non-null and isFaceAuth(), the shown item has markOwner, and no other
            // item does.
            case R.id.moreButton:
                if (albumItems == null) {
                    return;
                }

                if (albumItems.size() == 0) {
                    return;
                }

                String title = ApiClient.getString(R.string.delete_my_album_title);
                String message = ApiClient.getString(R.string.delete_my_album_message);

                User user = AppServices.getInstance().user;

                if (user != null && user.isFaceAuth()) {
                    AlbumBean modifyingItem = albumItems.get(currentPosition);

                    if (modifyingItem.markOwner) {
                        boolean otherMarkOwner = false;

                        if (albumItems != null && albumItems.size() > 0) {

                            // Scans every other item for markOwner. For example, with items [A
                            // owner, B, C owner] at position 0, C at index 2 sets the flag and the
                            // default texts stay; if only A is an owner, the last-owner texts are
                            // used.
                            for (int i = 0; i < albumItems.size(); i++) {

                                if (currentPosition != i) {
                                    AlbumBean item = albumItems.get(i);

                                    if (item.markOwner) {
                                        otherMarkOwner = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if (!otherMarkOwner) {
                            title = ApiClient.getString(R.string.delete_last_owner_photo_title);
                            message = ApiClient.getString(R.string.delete_last_owner_photo_message);
                        }
                    }
                }

                MessageDialog dialog = new MessageDialog(this);

                dialog.titleText = title;
                dialog.messageText = message;
                // Confirming is handled by AlbumViewerCallback, which receives this activity.
                dialog.confirmListener = new AlbumViewerCallback(this);
                dialog.show();

                break;

            // A tap on the video surface toggles playback through the null-safe helpers below.
            case R.id.videoView:
                if (isPlaying()) {
                    pausePlayer();
                } else {
                    resumePlayer();
                }
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Drops messages once finishing, before any video starts, or when playingIndex is beyond
        // the fragment list.
        if (isFinishing()) {
            return;
        }

        if (playingIndex == -1) {
            return;
        }

        if (playingIndex >= fragments.size()) {
            return;
        }

        MyAlbumItemFragment fragment = (MyAlbumItemFragment) fragments.get(playingIndex);

        // 播放器状态消息
        switch (msg.what) {
            // Codes 61696 and 61698 show the controller bar, and 61697 and 61699 hide it. 61703
            // restores the fragment's play controls, 61712 hides its play icon and 61713 shows it.
            // 61700 and 61702 are accepted and ignored, and unlisted codes do nothing.
            case 61696:
                controlsLayout.setVisibility(View.VISIBLE);
                break;

            case 61697:
                controlsLayout.setVisibility(View.GONE);
                break;

            case 61698:
                controlsLayout.setVisibility(View.VISIBLE);
                break;

            case 61699:
                controlsLayout.setVisibility(View.GONE);
                break;

            case 61700:
                break;

            case 61702:
                break;

            case 61703:
                fragment.showPlayControls();
                break;

            case 61712:
                fragment.getPlayIcon().setVisibility(View.GONE);
                break;

            case 61713:
                fragment.getPlayIcon().setVisibility(View.VISIBLE);
                break;
        }
    }

    public void playVideo(String videoUrl) {
        // Empty URLs are ignored; otherwise the URL is played on the shared player.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        if (player != null) {
            player.play(videoUrl, false);
        }
    }

    public TextureView getVideoView() {
        return videoView;
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }

        return false;
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    public void resumePlayer() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public static void startMyAlbumViewer(Activity activity, List<AlbumBean> items, int position) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, MyAlbumViewerActivity.class);
        // The list goes in as Serializable, so the runtime list object must implement it. onCreate
        // reads it back under the same key, along with POSITION_KEY.
        intent.putExtra("ALBUM_DATA_KEY", (Serializable) items);
        intent.putExtra("POSITION_KEY", position);

        activity.startActivity(intent);
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public static LoadingDialog2 getLoadingDialog(MyAlbumViewerActivity activity) {
        return activity.loadingDialog;
    }

    public static int getCurrentPosition(MyAlbumViewerActivity activity) {
        return activity.currentPosition;
    }

    public static int decrementPosition(MyAlbumViewerActivity activity) {
        // Post-decrement: returns the position before the step. For example, at 3 it returns 3 and
        // leaves currentPosition at 2.
        return activity.currentPosition--;
    }

    public static List<AlbumBean> getAlbumItems(MyAlbumViewerActivity activity) {
        return activity.albumItems;
    }

    public static List<Fragment> getFragments(MyAlbumViewerActivity activity) {
        return activity.fragments;
    }

    /**
     * Sets the position and returns the value it was given.
     */
    public static int setCurrentPosition(MyAlbumViewerActivity activity, int position) {
        activity.currentPosition = position;
        return position;
    }

    public static FragmentTabAdapter getPagerAdapter(MyAlbumViewerActivity activity) {
        return activity.pagerAdapter;
    }

    public static ViewPager getPager(MyAlbumViewerActivity activity) {
        return activity.pager;
    }

    public static TextView getCounterText(MyAlbumViewerActivity activity) {
        return activity.counterText;
    }

    /**
     * Sends a change for the shown item. It toasts when there is no network, exits quietly when
     * there are no items or no user, and hands off to showConfirmDialog when the token is empty.
     * The loading dialog is shown only after all these checks, so none of these exits leaves it
     * open.
     */
    public static void modifyAlbum(MyAlbumViewerActivity activity, boolean isDelete, boolean isFire) {
        Logger.logError(activity.TAG, "sendModifyAlbumRequest()......fire = " + isFire);

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(R.string.network_error);
            return;
        }

        List<AlbumBean> items = activity.albumItems;

        if (items == null || items.size() == 0) {
            return;
        }

        User user = AppServices.getInstance().user;

        if (user == null) {
            return;
        }

        String authToken = user.getAqsToken();

        if (TextUtils.isEmpty(authToken)) {
            activity.showConfirmDialog();
            return;
        }

        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }

        AlbumBean modifyingItem = items.get(activity.currentPosition);

        // The status carries the item id plus either delete=true or fire=isFire, never both set
        // here. MyAlbumDeleteObserver is told which through isDelete and also gets the user.
        ItemStatus status = new ItemStatus();
        status.id = modifyingItem.id;

        if (isDelete) {
            status.delete = true;
        } else {
            status.fire = isFire;
        }

        activity.albumApi.modifyAlbum(authToken, status).observe(activity, new MyAlbumDeleteObserver(activity, isDelete, user));
    }

}
