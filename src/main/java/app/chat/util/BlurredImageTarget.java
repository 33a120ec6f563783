/*
 * Glide target that routes bitmap results through ImageLoader.setBitmapWithTransform with the
 * configured radius. Other drawables go straight into the view.
 */
package app.chat.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the loaded image and hands its bitmap to ImageLoader.setBitmapWithTransform, which
 * blurs it into the image view.
 */
public class BlurredImageTarget extends CustomTarget<Drawable> {

    private final ImageLoader loader;
    private final ImageView imageView;
    private final int radius;

    public BlurredImageTarget(ImageLoader loader, ImageView imageView, int radius) {
        this.loader = loader;
        this.imageView = imageView;
        this.radius = radius;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Only bitmap drawables can be blurred; any other drawable is shown unblurred.
        if (resource instanceof BitmapDrawable) {
            loader.setBitmapWithTransform(imageView, ((BitmapDrawable) resource).getBitmap(), radius);
        } else {
            imageView.setImageDrawable(resource);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Swapping in the placeholder releases the view's hold on the cleared resource, which
        // Glide may reuse.
        imageView.setImageDrawable(placeholder);
    }
}
