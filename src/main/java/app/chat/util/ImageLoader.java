package app.chat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.milavia.coverface.R;

/**
 * Image loading utility
 */
public class ImageLoader {

    /**
     * Filled lazily by getInstance. The constructor is public, so other instances can still exist,
     * each with its own requestOptions.
     */
    public static ImageLoader instance;
    public c.e.a.h.f_2 requestOptions;

    /**
     * Used as the placeholder argument when loadResourceImage is called without one.
     */
    public int placeholderId = R.drawable.place_holder_click;

    /**
     * requestOptions is always null at this point, so every instance builds its own base options.
     */
    public ImageLoader() {
        if (requestOptions == null) {
            requestOptions = new c.e.a.h.f_2()
                    .a()
                    .b()
                    .a(c.e.a.i_2.HIGH)
                    .a(c.e.a.d.b.r.a);
        }
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Returns null and starts nothing when imageView is null. Otherwise 0 is passed for both
     * resource arguments.
     */
    public c.e.a.h.a.h_2 loadImage(Context ctx, ImageView imageView, String url) {
        if (imageView == null) {
            return null;
        }

        c.e.a.l builder = c.e.a.c_2.d(ctx).c();
        // the URL is assigned to the bitmap request as its source
        builder.F = url;
        builder.L = true;
        return builder.a(((c.e.a.h.f_2) requestOptions.b(0)).a(0)).a(imageView);
    }

    /**
     * Same as loadImageAt except for the extra c() call before the view is set.
     */
    public c.e.a.h.a.h_2 loadImageWithOptions(Context ctx, ImageView imageView, String url, int placeholderRes) {
        if (imageView == null) {
            return null;
        }

        c.e.a.l builder = c.e.a.c_2.d(ctx).c();
        builder.F = url;
        builder.L = true;
        return ((c.e.a.l) builder.a(((c.e.a.h.f_2) requestOptions.b(placeholderRes)).a(placeholderRes)).c()).a(imageView);
    }

    /**
     * Has no null checks. The image goes to target rather than a view, and width and height are
     * passed to the request unchanged.
     */
    public void loadImageIntoTarget(Context ctx, String url, int width, int height, c.e.a.h.a.h_2 target) {
        c.e.a.l builder = c.e.a.c_2.d(ctx).c();
        builder.F = url;
        builder.L = true;
        ((c.e.a.l) builder.b(width, height)).a(target);
    }

    public c.e.a.h.a.h_2 loadImageAt(Context ctx, ImageView imageView, String url, int placeholderRes) {
        if (imageView == null) {
            return null;
        }

        c.e.a.l builder = c.e.a.c_2.d(ctx).c();
        builder.F = url;
        builder.L = true;
        return builder.a(((c.e.a.h.f_2) requestOptions.b(placeholderRes)).a(placeholderRes)).a(imageView);
    }

    /**
     * Passes errorRes as the second resource, where loadImageAt passes placeholderRes twice.
     */
    public c.e.a.h.a.h_2 loadImageWithSizes(Context ctx, ImageView imageView, String url, int placeholderRes, int errorRes) {
        if (imageView == null) {
            return null;
        }

        c.e.a.l builder = c.e.a.c_2.d(ctx).c();
        builder.F = url;
        builder.L = true;
        return builder.a(((c.e.a.h.f_2) requestOptions.b(placeholderRes)).a(errorRes)).a(imageView);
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

        c.e.a.c_2.d(ctx)
                .a(Integer.valueOf(resourceId))
                .a(((c.e.a.h.f_2) requestOptions.b(placeholderRes)).a(placeholderRes))
                .a(imageView);
    }

    /**
     * The result goes to BlurredImageTarget, along with this loader and radius, instead of
     * straight into imageView.
     */
    public void loadImageWithCallback(Context ctx, ImageView imageView, String url, int radius) {
        if (imageView == null) {
            Logger.logError("ImageUtils", "imageView == null");
            return;
        }
        c.e.a.l builder = c.e.a.c_2.d(ctx).c();
        builder.F = url;
        builder.L = true;
        builder.a(((c.e.a.h.f_2) requestOptions.b(0)).a(0))
                .a(new BlurredImageTarget(this, imageView, radius));
    }

    public void loadImageDefault(Context ctx, ImageView imageView, String url) {
        if (imageView == null) {
            Logger.logError("ImageUtils", "imageView == null");
            return;
        }

        // 10 is the default radius.
        loadImageWithCallback(ctx, imageView, url, 10);
    }

    /**
     * Runs BlurTransformer on the calling thread before setting the bitmap, so imageView must not
     * be null.
     */
    public void setBitmapWithTransform(ImageView imageView, Bitmap bitmap, int blurRadius) {
        Bitmap output = BlurTransformer.getInstance().transform(bitmap, blurRadius);
        imageView.setImageBitmap(output);
    }
}
