/*
 * Glide bitmap target that shows the loaded bitmap with rounded corners. It wraps the bitmap in a
 * RoundedBitmapDrawable and sets that on imageView2, which GlideImageEngine.loadFolderImage passes
 * as the same view the superclass targets.
 */
package app.chat.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class RoundedImageTarget extends BitmapImageViewTarget {

    public final Context context;

    public final ImageView imageView;

    public RoundedImageTarget(GlideImageEngine glideImageEngine, ImageView imageView, Context context2, ImageView imageView2) {
        super(imageView);
        this.context = context2;
        this.imageView = imageView2;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // The context's resources let the factory set the drawable's density from the display.
        Resources resources = this.context.getResources();
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
        // Applies a corner radius of 8, with no scaling by screen density.
        roundedBitmapDrawable.setCornerRadius(8.0f);
        this.imageView.setImageDrawable(roundedBitmapDrawable);
    }
};
