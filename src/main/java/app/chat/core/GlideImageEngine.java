package app.chat.core;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.milavia.coverface.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * ImageEngine for the picture picker. Each load sets the source, and then hands the request a view
 * or a target. No method checks the source for null or empty.
 */
public class GlideImageEngine implements ImageEngine {

    public static GlideImageEngine instance;

    /**
     * Lazily creates one shared engine on first use.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the picture as a GIF
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        RequestBuilder request = Glide.with(context).asGif();
        // source to load
        request.load(url);
        request.into(imageView);
    }

    /**
     * Loads a folder cover with rounded corners and a placeholder
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        RequestBuilder request = Glide.with(context).asBitmap();
        request.load(url);
        // Folder covers go through RoundedImageTarget so their corners are rounded, and the
        // placeholder applies while loading.
        request.apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new RoundedImageTarget(this, imageView, context, imageView));
    }

    /**
     * Loads a grid picture with a placeholder
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        RequestBuilder request = Glide.with(context).asDrawable();
        request.load(url);
        request.apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * Loads a picture into the view
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        RequestBuilder request = Glide.with(context).asDrawable();
        request.load(url);
        request.into(imageView);
    }

    /**
     * Preview picture, shown as a long image when it is one, with loading callbacks
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String resource, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Both preview overloads pass imageView twice, once as the target's own view and once as
        // the view shown for ordinary images.
        RequestBuilder request = Glide.with(context).asBitmap();
        request.load(resource);
        // callback may be null, because LongImageTarget checks it before every use.
        request.into(new LongImageTarget(this, imageView, callback, longImageView, imageView));
    }

    /**
     * Preview picture, shown as a long image when it is one
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String resource, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // This overload reports no loading state at all.
        RequestBuilder request = Glide.with(context).asBitmap();
        request.load(resource);
        request.into(new ImageOnlyTarget(this, imageView, longImageView, imageView));
    }

}
