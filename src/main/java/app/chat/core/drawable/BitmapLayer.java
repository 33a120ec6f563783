package app.chat.core.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that paints one layer (border, label, text ...) over an album thumbnail;
 * the layers are chained in a MultiTransformation.
 */
public abstract class BitmapLayer extends BitmapTransformation {

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        draw(new Canvas(result), result.getWidth(), result.getHeight());
        return result;
    }

    protected abstract void draw(Canvas canvas, int width, int height);

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(toString().getBytes(Charset.forName("UTF-8")));
    }
}
