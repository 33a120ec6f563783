/*
 * Press handling for one image page in the media pager. A long press on a burn-after-viewing photo
 * that is not yet burned loads its original image without disk caching and passes the result to
 * ImageLoadListener. Releasing the press then burns the photo. Paid ("red") items that have not
 * been paid ignore both gestures. The item's fired flag stops a photo from being revealed twice.
 */
package app.album.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.appraise.dialog.AlbumBrowseFragment;
import app.appraise.dialog.AlbumBurnCallback;
import app.model.AlbumBean;
import app.ui.widget.photo.LongPressCallback;
import app.ui.widget.photo.ZoomImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.milavia.coverface.R;

public class MediaClickListener implements LongPressCallback {
    public final AlbumBean item;
    public final FrameLayout container;
    public final ZoomImageView previewView;
    public final MediaPagerAdapter holder;

    public MediaClickListener(MediaPagerAdapter adapter, AlbumBean item, FrameLayout container, ZoomImageView view) {
        this.holder = adapter;
        this.item = item;
        this.container = container;
        this.previewView = view;
    }
    @Override
    public void onRelease(View v) {
        // Unpaid red items are still behind the paywall placeholder, so release does nothing for
        // them.
        if (this.item.isRed() && !this.item.isPayRed()) {
            return;
        }
        // Release burns only a burnable item that has not fired yet. It removes the lock overlay,
        // shows the blurred image with a hint, reports the burn to the callback, and finally sets
        // fired so later presses return early.
        if (this.item.isFire() && !this.item.isFired()) {
            this.holder.hideLockOverlay((ViewGroup) this.container);
            this.holder.showBlurredWithHint(container, previewView, item);
            ((AlbumBurnCallback) this.holder.listener)
                    .burnAlbum(this.item);
            this.item.setFired(true);
        }
    }

    @Override
    public void onLongPress(View v) {
        if (this.item.isRed() && !this.item.isPayRed()) {
            return;
        }
        // Only burnable items that have not fired continue on to load the original image.
        if (!this.item.isFire()) {
            return;
        }
        if (this.item.isFire() && this.item.isFired()) {
            return;
        }
        this.holder.hideLockOverlay((ViewGroup) this.container);
        // The loading indicator is shown only when a callback listener is attached.
        if (this.holder.listener != null) {
            AlbumBrowseFragment.showLoading
                    (((AlbumBurnCallback) this.holder.listener).fragment,
                            "");
        }

        RequestBuilder builder = (RequestBuilder) Glide.with(this.holder.fragment)
                .load(this.item.getOriImageUrl())
                .placeholder(R.drawable.error_default_heade);
        // DiskCacheStrategy.NONE keeps the original image out of Glide's disk cache, so it must be
        // fetched again for each view.
        RequestBuilder request = (RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.NONE);
        // This listener starts the countdown once the image is ready.
        request.listener(new ImageLoadListener(this));
        request.into(previewView);
    }
}
