/*
 * Glide target for preview bitmaps that shows each result in one of two views. A bitmap that
 * MediaUtils.isLongImg judges long from its width and height goes to the zoomable
 * SubsamplingScaleImageView, and any other goes to the plain ImageView; the view not used is
 * hidden. Unlike LongImageTarget, it reports no loading state.
 */
package app.chat.core;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class ImageOnlyTarget extends ImageViewTarget<Bitmap> {

    public final SubsamplingScaleImageView longImageView;

    public final ImageView imageView;

    /**
     * The superclass gets the first ImageView, but drawing uses imageView2; GlideImageEngine
     * passes the same view for both.
     */
    public ImageOnlyTarget(GlideImageEngine glideImageEngine, ImageView imageView, SubsamplingScaleImageView longImageView, ImageView imageView2) {
        super(imageView);
        this.longImageView = longImageView;
        this.imageView = imageView2;
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        Bitmap bitmap = (Bitmap) resource;
        // A null bitmap changes neither view's visibility nor its content.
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
