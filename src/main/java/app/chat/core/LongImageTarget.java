/*
 * Glide target for the preview bitmap that also drives the picker's loading indicator: the
 * callback shows it when the load starts and hides it on failure or on delivery. The bitmap then
 * goes to the SubsamplingScaleImageView, with zoom, pan and quick scale on, when
 * MediaUtils.isLongImg judges it long from its width and height. Otherwise it goes to the plain
 * ImageView, and the other view is hidden.
 */
package app.chat.core;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class LongImageTarget extends ImageViewTarget<Bitmap> {

    public final OnImageCompleteCallback callback;

    public final SubsamplingScaleImageView longImageView;

    public final ImageView imageView;

    /**
     * The superclass targets the first ImageView, while drawing uses imageView2; GlideImageEngine
     * passes one view for both. The first argument is not kept.
     */
    public LongImageTarget(GlideImageEngine glideImageEngine, ImageView imageView, OnImageCompleteCallback onImageCompleteCallback, SubsamplingScaleImageView longImageView, ImageView imageView2) {
        super(imageView);
        this.callback = onImageCompleteCallback;
        this.longImageView = longImageView;
        this.imageView = imageView2;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable drawable) {
        super.onLoadStarted(drawable);
        // The callback may be null, so every use is guarded.
        if (this.callback != null) {
            this.callback.onShowLoading();
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        super.onLoadFailed(drawable);
        if (this.callback != null) {
            this.callback.onHideLoading();
        }
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        Bitmap bitmap = (Bitmap) resource;
        // Loading is hidden before the null check, so a null bitmap still ends the indicator while
        // leaving both views untouched.
        if (this.callback != null) {
            this.callback.onHideLoading();
        }
        if (bitmap != null) {
            boolean isLongImg = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
            this.longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
            this.imageView.setVisibility(!isLongImg ? View.VISIBLE : View.GONE);
            if (isLongImg) {
                this.longImageView.setQuickScaleEnabled(true);
                this.longImageView.setZoomEnabled(true);
                this.longImageView.setPanEnabled(true);
                this.longImageView.setDoubleTapZoomDuration(100);
                this.longImageView.setMinimumScaleType(2);
                this.longImageView.setDoubleTapZoomDpi(2);
                this.longImageView.setImage(ImageSource.bitmap(bitmap), new ImageViewState(0.0f, new PointF(0.0f, 0.0f), 0));
                // Returning here keeps a long image out of the plain ImageView.
                return;
            }
            ImageView imageView = this.imageView;
            imageView.setImageBitmap(bitmap);
        }
    }
}
