/*
 * Wraps Glide so one call loads a URL or drawable resource into an ImageView, through a lazily
 * created singleton that holds one shared RequestOptions. Each view load checks the view for null,
 * builds a drawable request from the context, applies the shared options with a per-call
 * placeholder and error image, then hands the request to the view or to a target.
 */
package app.chat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.milavia.coverface.R;

/**
 * Image loading utility
 */
public class ImageLoader {

    /**
     * getInstance() fills this on first use and returns it on later calls.
     */
    public static ImageLoader instance;
    /**
     * Base options that every load method except loadImageIntoTarget applies, after setting its
     * placeholder and error image on them.
     */
    public RequestOptions requestOptions;

    /**
     * Image used as both placeholder and error image by loadResourceImage.
     */
    public int placeholderId = R.drawable.place_holder_click;

    public ImageLoader() {
        if (requestOptions == null) {
            // Defaults are crop to fill the view, no fade-in, high fetch priority, and disk
            // caching of both source data and transformed results.
            requestOptions = new RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public Target loadImage(Context ctx, ImageView imageView, String url) {
        if (imageView == null) {
            return null;
        }

        RequestBuilder builder = Glide.with(ctx).asDrawable();
        // the URL is assigned to the bitmap request as its source
        builder.load(url);
        // Placeholder and error are 0, meaning no resource, so nothing extra is shown while
        // loading or after a failure.
        return builder.apply(((RequestOptions) requestOptions.placeholder(0)).error(0)).into(imageView);
    }

    /**
     * Same as loadImageAt except for the extra fitCenter() before the view is set.
     */
    public Target loadImageWithOptions(Context ctx, ImageView imageView, String url, int placeholderRes) {
        if (imageView == null) {
            return null;
        }

        RequestBuilder builder = Glide.with(ctx).asDrawable();
        builder.load(url);
        // fitCenter() is applied after the shared options, so it replaces their centerCrop and the
        // whole image is scaled to fit inside the view.
        return ((RequestBuilder) builder.apply(((RequestOptions) requestOptions.placeholder(placeholderRes)).error(placeholderRes)).fitCenter()).into(imageView);
    }

    /**
     * There is no null check here, and the shared options are not applied; the caller's target
     * gets the drawable decoded at the override size in pixels.
     */
    public void loadImageIntoTarget(Context ctx, String url, int width, int height, Target target) {
        RequestBuilder builder = Glide.with(ctx).asDrawable();
        builder.load(url);
        ((RequestBuilder) builder.override(width, height)).into(target);
    }

    public Target loadImageAt(Context ctx, ImageView imageView, String url, int placeholderRes) {
        if (imageView == null) {
            return null;
        }

        RequestBuilder builder = Glide.with(ctx).asDrawable();
        builder.load(url);
        return builder.apply(((RequestOptions) requestOptions.placeholder(placeholderRes)).error(placeholderRes)).into(imageView);
    }

    public Target loadImageWithSizes(Context ctx, ImageView imageView, String url, int placeholderRes, int errorRes) {
        if (imageView == null) {
            return null;
        }

        RequestBuilder builder = Glide.with(ctx).asDrawable();
        builder.load(url);
        return builder.apply(((RequestOptions) requestOptions.placeholder(placeholderRes)).error(errorRes)).into(imageView);
    }

    public void loadResourceImage(Context ctx, ImageView imageView, int resourceId) {
        if (imageView == null) {
            return;
        }
        loadResourceImageAt(ctx, imageView, resourceId, placeholderId);
    }

    public void loadResourceImageAt(Context ctx, ImageView imageView, int resourceId, int placeholderRes) {
        if (imageView == null) {
            return;
        }

        // Boxing the id to Integer makes Glide load it as an Android resource rather than as a URL
        // string.
        Glide.with(ctx)
                .load(Integer.valueOf(resourceId))
                .apply(((RequestOptions) requestOptions.placeholder(placeholderRes)).error(placeholderRes))
                .into(imageView);
    }

    /**
     * The drawable goes to a BlurredImageTarget built with this loader, the view and radius, not
     * straight to the view.
     */
    public void loadImageWithCallback(Context ctx, ImageView imageView, String url, int radius) {
        if (imageView == null) {
            Logger.logError("ImageUtils", "imageView == null");
            return;
        }
        RequestBuilder builder = Glide.with(ctx).asDrawable();
        builder.load(url);
        builder.apply(((RequestOptions) requestOptions.placeholder(0)).error(0))
                .into(new BlurredImageTarget(this, imageView, radius));
    }

    public void loadImageDefault(Context ctx, ImageView imageView, String url) {
        if (imageView == null) {
            Logger.logError("ImageUtils", "imageView == null");
            return;
        }

        // Uses a fixed radius of 10.
        loadImageWithCallback(ctx, imageView, url, 10);
    }

    /**
     * The bitmap is passed through the BlurTransformer singleton with blurRadius, and the returned
     * bitmap is shown; imageView must not be null.
     */
    public void setBitmapWithTransform(ImageView imageView, Bitmap bitmap, int blurRadius) {
        Bitmap output = BlurTransformer.getInstance().transform(bitmap, blurRadius);
        imageView.setImageBitmap(output);
    }
}
