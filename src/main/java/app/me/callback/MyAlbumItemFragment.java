/*
 * Shows one album item inside the viewer pager: its image, a play button for items with a video,
 * and a fire checkbox. The item and its id arrive as fragment arguments. Ticking the checkbox
 * sends a modify-album request, and MyAlbumFireObserver handles the response. Tapping the image or
 * the play button moves the viewer's shared TextureView into this page and asks the activity to
 * play the video; showPlayControls reverses that swap.
 */
package app.me.callback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.chat.session.AppConfig;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.util.ImageLoader;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.model.AlbumBean;
import app.model.ItemStatus;
import app.model.User;
import app.text.StringHelpers;
import app.ui.dialog.LoadingDialog2;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.MyAlbumViewerActivity;
import com.milavia.coverface.widget.PinchImageView;

public class MyAlbumItemFragment extends BaseNoticeFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public String logTag = "MyAlbumFragment";

    public FrameLayout videoContainer;
    public ImageView playIcon;
    public PinchImageView imageView;
    public CheckBox fireCheckBox;
    public LinearLayout bottomBar;
    public MyAlbumViewerActivity activity;
    /**
     * Deserialized from the "ALBUM_DATA_KEY" argument and null when that argument is missing.
     * onCheckedChanged, showPlayControls and attachVideoView check it before use.
     */
    public AlbumBean albumItem;
    /**
     * Read from "ID_KEY" and passed to setPlayingIndex; it stays 0 when that argument is absent.
     */
    public int albumId;
    public AqsViewModel viewModel;
    public LoadingDialog2 loadingDialog;
    /**
     * Stays true while the arguments are applied, so the setChecked call made during setup sends
     * no request.
     */
    public boolean initializing = true;

    /**
     * Static accessor that lets MyAlbumFireObserver dismiss this fragment's dialog.
     */
    public static LoadingDialog2 getLoadingDialog(MyAlbumItemFragment fragment) {
        return fragment.loadingDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_album_item;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (MyAlbumViewerActivity)getActivity();
        loadingDialog = new LoadingDialog2(activity);
        viewModel = StringHelpers.createProvider(this, AqsViewModel.class);

        videoContainer = rootView.findViewById(R.id.video_container);
        playIcon = rootView.findViewById(R.id.play_icon);
        imageView = rootView.findViewById(R.id.imageview);
        fireCheckBox = rootView.findViewById(R.id.fire_checkbox);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        playIcon.setOnClickListener(this);
        imageView.setOnClickListener(this);
        // The listener is attached before setChecked runs below, which is why the initializing
        // flag is needed.
        fireCheckBox.setOnCheckedChangeListener(this);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("ALBUM_DATA_KEY")) {
                albumItem = (AlbumBean)args.getSerializable("ALBUM_DATA_KEY");
                // Image-only items hide the play button; a null or empty video URL counts as
                // image-only.
                playIcon.setVisibility(TextUtils.isEmpty(albumItem.videoUrl)? View.GONE : View.VISIBLE);
                fireCheckBox.setChecked(albumItem.fire);
                ImageLoader.getInstance().loadImageWithOptions(getActivity(), imageView, albumItem.oriImageUrl, R.mipmap.ic_empty_picture);
            }

            if (args.containsKey("ID_KEY"))
                albumId = args.getInt("ID_KEY");
        }
        // From here on, checkbox changes come from the user and reach the server.
        initializing = false;

        // The bottom bar is visible only when the app config's showGif flag is set.
        boolean showGifBtn = AppConfig.getInstance().showGif;
        if (showGifBtn)
            bottomBar.setVisibility(View.VISIBLE);
        else
            bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.fire_checkbox: {
                if (initializing)
                    return;
                Logger.logError(logTag, "sendModifyAlbumRequest()......fire = " + isChecked);

                // The guards run in order: network, then item, then session token. Each failure
                // returns before the loading dialog is shown, so no dialog is left open.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.showRes((int)R.string.network_error);
                    return;
                }

                if (albumItem == null)
                    return;

                User user = AppServices.getInstance().user;
                final String aqsToken = user.getAqsToken();
                if (TextUtils.isEmpty(aqsToken)) {
                    showReLoginDialog();
                    return;
                }
                if (loadingDialog != null)
                    loadingDialog.show();

                ItemStatus item = new ItemStatus();
                item.id = albumItem.id;
                item.fire = isChecked;
                // Observing with this fragment as the lifecycle owner stops delivery once the
                // fragment is destroyed.
                viewModel.modifyAlbum(aqsToken, item).observe(this, new MyAlbumFireObserver(this));
                break;
            }
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // The play button and the image both start playback. The shared video view is moved here
        // first; then the activity plays this item's URL and records albumId as the playing index.
        switch (v.getId()) {
            case R.id.play_icon:
            case R.id.imageview:
                attachVideoView(activity.getVideoView());
                activity.playVideo(albumItem.videoUrl);
                activity.setPlayingIndex(albumId);
                break;
        }
    }

    /**
     * Restores the still image and the play button and empties the video container. Missing items
     * and image-only items are left unchanged.
     */
    public void showPlayControls() {
        if (albumItem == null)
            return;
        if (TextUtils.isEmpty(albumItem.videoUrl))
            return;

        imageView.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.VISIBLE);
        videoContainer.removeAllViews();
    }

    public void attachVideoView(TextureView textureView) {
        if (albumItem == null)
            return;
        if (TextUtils.isEmpty(albumItem.videoUrl))
            return;

        // A View can have only one parent, so the shared TextureView is detached from whichever
        // container held it before it is added here.
        if (textureView != null) {
            ViewParent parent = textureView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(textureView);
            }
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        playIcon.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        // Clearing the container first leaves the texture view as its only child, filled to the
        // container's size and centred.
        videoContainer.removeAllViews();
        videoContainer.addView(textureView, layoutParams);
    }

    public ImageView getPlayIcon() {
        return playIcon;
    }
}
