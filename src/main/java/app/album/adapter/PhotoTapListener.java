/*
 * Closes the media browser when the user taps a photo, by removing the AlbumBurnCallback's
 * fragment from its parent fragment manager.
 */
package app.album.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import app.appraise.dialog.AlbumBurnCallback;
import app.model.AlbumBean;
import app.ui.widget.photo.PhotoTapCallback;

public class PhotoTapListener implements PhotoTapCallback {
    public final MediaPagerAdapter holder;
    public final AlbumBean pricing;
    public PhotoTapListener(MediaPagerAdapter adapter, AlbumBean item) {
        this.holder = adapter;
        this.pricing = item;
    }
    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        // Without a callback listener the tap does nothing.
        if (this.holder.listener != null) {
            AlbumBean item = pricing;
            AlbumBurnCallback callback = (AlbumBurnCallback) this.holder.listener;
            FragmentTransaction transaction = callback.fragment.getParentFragmentManager().beginTransaction();
            transaction.remove(callback.fragment);
            transaction.commit();
        }
    }
}
