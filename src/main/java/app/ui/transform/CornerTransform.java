/*
 * Glide transformation that rounds each bitmap's corners with an 8dp radius, converted to pixels
 * for the device, and keys the disk cache by that radius.
 */
package app.ui.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.security.MessageDigest;

/**
 * Rounds banner images by 8dp.
 */
public class CornerTransform extends BitmapTransformation {
    public final int radius;

    public CornerTransform(Context context) {
        this.radius = QMUIDisplayHelper.dp2px(context, 8);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight are not used; the bitmap is rounded at its own
        // size, with the output bitmap taken from Glide's pool.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With the pixel radius in the key, results made on screens of different density are
        // cached apart.
        messageDigest.update(("CornerTransform" + radius).getBytes());
    }
}
