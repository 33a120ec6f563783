/*
 * Shows one broadcast album entry in the viewer: the image is loaded from the fragment's
 * arguments. For entries with a video URL, a play button swaps the image for a texture view
 * supplied by the host activity. The entry and id are read in onActivityCreated, so showVideo and
 * showImage assume the views are bound by then. Clicking the image closes the viewer, while
 * clicking play moves the texture view here and tells the activity which URL and position to play.
 */
package app.me.callback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.model.OwnImageInfo;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.util.ImageLoader;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.MyBroadcastAlbumViewerActivity;
import com.milavia.coverface.widget.PinchImageView;

public class MyBroadcastAlbumFragment extends BaseNoticeFragment implements View.OnClickListener {

    public MyBroadcastAlbumViewerActivity viewerActivity;

    public ImageView playButton;

    public ImageView statusIcon;

    public FrameLayout videoContainer;

    public PinchImageView imageView;

    public OwnImageInfo albumData;

    public int itemId;


    /**
     * Moves the texture view into this page's container. It is first detached from any previous
     * parent, since a view can have only one parent and addView would throw otherwise. Does
     * nothing for entries without a video URL.
     */
    public void showVideo(TextureView textureView) {
        if (albumData == null) {
            return;
        }

        if (TextUtils.isEmpty(albumData.videoUrl)) {
            return;
        }

        if (textureView != null) {

            ViewParent viewParent = textureView.getParent();

            if (viewParent != null && viewParent instanceof ViewGroup){
                ((ViewGroup) viewParent).removeView(textureView);
            }

        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        playButton.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        // Clearing the container first keeps at most one video surface in it.
        videoContainer.removeAllViews();
        videoContainer.addView(textureView, layoutParams);

    }

    public ImageView getPlayButton() {
        return playButton;
    }

    /**
     * Reverses showVideo by restoring the image and play button and emptying the container;
     * skipped for entries without a video URL, whose views were never swapped.
     */
    public void showImage() {
        if (albumData == null) {
            return;
        }

        if (TextUtils.isEmpty(albumData.videoUrl)) {
            return;
        }

        imageView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        videoContainer.removeAllViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_album_viewer;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewerActivity = (MyBroadcastAlbumViewerActivity) getActivity();

        videoContainer = rootView.findViewById(R.id.video_container);
        playButton = rootView.findViewById(R.id.play_button);
        imageView = rootView.findViewById(R.id.image_view);
        statusIcon = rootView.findViewById(R.id.status_icon);

        playButton.setOnClickListener(this);
        imageView.setOnClickListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {

            if (bundle.containsKey("ALBUM_DATA_KEY")) {

                albumData = bundle.getParcelable("ALBUM_DATA_KEY");

                // Entries without a video URL get no visible play button, so the play branch of
                // onClick only runs for video entries.
                if (TextUtils.isEmpty(albumData.videoUrl)) {
                    playButton.setVisibility(View.GONE);
                } else {
                    playButton.setVisibility(View.VISIBLE);
                }

                // FIT_CENTER shows the whole image inside the pinch view, with a placeholder
                // drawable until loading finishes.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.getInstance().loadImageWithOptions(getActivity(), imageView, albumData.oriImageUrl,
                        R.drawable.bg_me_album);

                statusIcon.setVisibility(albumData.imageStatus == 1 ? View.VISIBLE : View.GONE);
            }

            // itemId stays 0 when no id argument was passed; it is the position reported to the
            // activity when playing.
            if (bundle.containsKey("ID_KEY")) {
                itemId = bundle.getInt("ID_KEY");
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_view) {
            // Tapping the image closes the whole viewer, not just this page.
            viewerActivity.finish();
        } else if (id == R.id.play_button) {
            showVideo(viewerActivity.getTextureView());
            // The URL and position are set on the activity after the texture view is moved here.
            viewerActivity.setVideoUrl(albumData.videoUrl);
            viewerActivity.setCurrentPosition(itemId);
        }
    }
}
