/*
 * Shows the caller's picked media as swipeable pages and hands them back compressed. The list
 * arrives as a serializable extra, and onCreate builds one AlbumPreviewFragment per item, passing
 * its index and item, then gives them to the pager adapter, so page i, fragments.get(i) and
 * mediaList.get(i) always match. A single player draws into one inflated TextureView. Its events
 * come through MessageDispatcher into onMessage, which changes the bottom bar and the image of the
 * fragment at selectedIndex. Confirm sends the whole list to CompressManager, whose onCompressed
 * callback sets the activity result and closes the screen.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.chat.adapter.FragmentTabAdapter;
import app.chat.core.AudioPlayerHelper;
import app.upload.compress.CompressCallback;
import app.upload.compress.CompressManager;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.LoadingDialog2;
import app.me.callback.AlbumPreviewFragment;
import app.chat.util.MessageDispatcher;
import app.chat.util.ToastUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.milavia.coverface.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumPreviewActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener,
        MessageDispatcher.MessageListener, CompressCallback {

    /**
     * Items from the launch extra, in page order; cleared and nulled in onDestroy.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Page whose media is tied to the player; -1 means none. It changes only through
     * setSelectedIndex, and every use first checks that it is in range.
     */
    public int selectedIndex = -1;
    /**
     * Last selected page. It starts at 0, so onCreate opens the first page and shows "1/n".
     */
    public int currentPosition;
    public ImageView backButton;
    public TextView confirmButton;
    public ViewPager pager;
    public TextView pageIndicator;
    public LinearLayout bottomBar;

    public FragmentTabAdapter pagerAdapter;

    /**
     * One player shared by all pages; nulled in onDestroy, which is why the helpers below check
     * it.
     */
    public AudioPlayerHelper player;
    public TextureView textureView;
    public LoadingDialog2 loadingDialog;
    public CompressManager presenter;

    /**
     * 开启活动入口
     */
    public static void start(Activity activity, List<LocalMedia> mediaList) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AlbumPreviewActivity.class);
        intent.putExtra("ALBUM_DATA_KEY", (Serializable)mediaList);
        activity.startActivityForResult(intent, 8);
    }

    /**
     * 开启活动入口
     */
    public static void startFromFragment(Fragment fragment, List<LocalMedia> mediaList) {
        if (fragment == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), AlbumPreviewActivity.class);
        intent.putExtra("ALBUM_DATA_KEY", (Serializable)mediaList);
        fragment.startActivityForResult(intent, 8);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_preview;
    }

    /**
     * Ignores a null or empty path. Unlike the helpers below, it does not check player, so it must
     * run between onCreate and onDestroy.
     */
    public void playPath(String path) {
        if (TextUtils.isEmpty(path)) return;
        player.play(path, false);
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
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


    // region Activity lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Android treats a window with FLAG_SECURE as secure content, blocking screenshots and
        // display on non-secure screens.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Paired with removeListener in onDestroy, so the shared dispatcher stops calling back
        // into this activity once it is destroyed.
        MessageDispatcher.getInstance().addListener(this);
        // Inflated without a parent, giving a standalone surface that the player renders into.
        textureView = (TextureView) LayoutInflater.from(this).inflate(2131493191, null);
        player = new AudioPlayerHelper(textureView, MessageDispatcher.getInstance());
        loadingDialog = new LoadingDialog2(this);
        // Passing this as the CompressCallback routes compression results to onCompressed.
        presenter = new CompressManager(null, this);
        backButton = (ImageView) findViewById(R.id.image_back);
        pager = (ViewPager) findViewById(R.id.view_pager);
        pageIndicator = (TextView) findViewById(R.id.text_album_name);
        confirmButton = (TextView) findViewById(R.id.button_choose);
        bottomBar = (LinearLayout) findViewById(R.id.layout_bottom_bar);

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Taps on the video surface reach onClick, which toggles playback only if the tapped
        // view's id is audio_play_mark.
        textureView.setOnClickListener(this);

        // Unchecked cast of the launch extra. If the extra is missing it is null, no pages are
        // built, and the indicator keeps its layout text.
        mediaList = (List<LocalMedia>) getIntent().getSerializableExtra("ALBUM_DATA_KEY");
        if (mediaList != null && mediaList.size() > 0) {
            for (int i = 0; i < mediaList.size(); i++) {
                LocalMedia media = mediaList.get(i);
                Fragment fragment = new AlbumPreviewFragment();
                Bundle arguments = new Bundle();
                // Index of the page, so each fragment knows its own position.
                arguments.putInt("ID_KEY", i);
                arguments.putParcelable("ALBUM_DATA_KEY", media);
                fragment.setArguments(arguments);
                fragments.add(fragment);
            }
            // The adapter holds the very list this activity indexes, so fragments.get(i) is the
            // fragment shown on page i.
            pagerAdapter.fragments = fragments;
            pagerAdapter.notifyDataSetChanged();
            // For example, five items with currentPosition 0 give "1/5".
            pageIndicator.setText((currentPosition + 1) + "/" + mediaList.size());

            pager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered before the player is released, so player messages sent during release no
        // longer reach onMessage.
        MessageDispatcher.getInstance().removeListener(this);
        if (player != null) {
            player.release();
            player = null;
        }

        if (presenter != null) {
            presenter.release();
            presenter = null;
        }

        if (mediaList != null) {
            mediaList.clear();
            mediaList = null;
        }

        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    @Override
    public void onPause() {
        // Playback follows visibility: paused when the screen leaves the foreground and resumed
        // when it returns.
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    // endregion


    // region callback

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Updates the "page/total" label. If a different page with a non-empty path was selected,
        // that page goes back to its preview image and playback pauses. Example: selectedIndex 2,
        // swiping to page 3 restores fragment 2's image; swiping back to 2 does neither.
        // selectedIndex itself is not reset here.
        if (mediaList != null && mediaList.size() > 0) {
            pageIndicator.setText((position + 1) + "/" + mediaList.size());
            if (selectedIndex >= 0 && selectedIndex < mediaList.size() &&
                    !TextUtils.isEmpty(mediaList.get(selectedIndex).getPath()) && selectedIndex != position) {
                AlbumPreviewFragment albumPreviewFragment = (AlbumPreviewFragment)fragments.get(selectedIndex);
                albumPreviewFragment.showPreviewImage();
                player.pause();
            }
        }
        // Recorded even when the list is empty.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.image_back:
                finish();
                break;
            case R.id.button_choose:
                // Compresses the whole list, not only the visible page. The dialog stays up until
                // onCompressed dismisses it.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }

                if (presenter != null) {
                    presenter.compress(mediaList);
                }
                break;
            case R.id.audio_play_mark:
                // The same control both pauses and resumes, depending on the player's current
                // state.
                if (isPlaying()) {
                    pausePlayer();
                } else {
                    resumePlayer();
                }
                break;
            default:
        }

    }

    // endregion


    // region getter and setter

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // endregion


    // region callback

    @Override
    public void onCompressed(List<LocalMedia> result, String errorMessage) {
        // The dialog is dismissed first so it also closes on failure. A null or empty result shows
        // one toast and leaves the screen open; errorMessage is not read.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (result == null) {
            ToastUtils.show(2131886277);
            return;
        }

        if (result.size() == 0) {
            ToastUtils.show(2131886277);
            return;
        }

        Intent intent = new Intent();
        // Returns the compressed list under ALBUM_DATA_KEY with RESULT_OK to the request-code-8
        // caller.
        intent.putExtra("ALBUM_DATA_KEY", (Serializable)result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onMessage(Message message) {
        // Drops messages while finishing, when no page is selected, or when selectedIndex is past
        // the end. The cast holds because onCreate fills fragments only with AlbumPreviewFragment.
        if (isFinishing()) return;
        if (selectedIndex == -1) return;
        if (selectedIndex >= fragments.size()) return;
        AlbumPreviewFragment albumPreviewFragment = (AlbumPreviewFragment)fragments.get(selectedIndex);
        // 根据播放状态消息切换控件显示
        switch (message.what) {
            // Each code only changes visibility: four show or hide the bottom bar, one restores
            // the selected fragment's preview image, and two hide or show its image view. 61700,
            // 61702 and any unlisted code do nothing.
            case 61696:
                bottomBar.setVisibility(View.VISIBLE);
                break;
            case 61697:
                bottomBar.setVisibility(View.GONE);
                break;
            case 61698:
                bottomBar.setVisibility(View.VISIBLE);
                break;
            case 61699:
                bottomBar.setVisibility(View.GONE);
                break;
            case 61700:
            case 61702:
                break;
            case 61703:
                albumPreviewFragment.showPreviewImage();
                break;
            case 61712:
                albumPreviewFragment.getImageView().setVisibility(View.GONE);
                break;
            case 61713:
                albumPreviewFragment.getImageView().setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    // endregion
}
