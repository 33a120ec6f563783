/*
 * Builds a bare fit-to-centre ImageView as the fragment's whole view and loads the path of the
 * ALBUM_DATA_KEY parcelable into it through ImageLoader.
 */
package app.me.callback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import app.chat.util.ImageLoader;

/**
 * One page of AlbumPreviewActivity: the picked photo, or a video's still image, from the
 * ALBUM_DATA_KEY argument.
 */
public class AlbumPreviewFragment extends Fragment {
    public ImageView imageView;
    public LocalMedia media;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        media = getArguments() == null ? null : getArguments().getParcelable("ALBUM_DATA_KEY");
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        showPreviewImage();
        return imageView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Can be called again later; it does nothing until both the view exists and media was found,
     * so a page without arguments stays blank.
     */
    public void showPreviewImage() {
        if (imageView == null || media == null) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(getContext(), imageView, media.getPath());
    }
}
