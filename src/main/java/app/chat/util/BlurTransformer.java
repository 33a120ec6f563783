package app.chat.util;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap by scaling it down by the radius and back up with filtering.
 */
public final class BlurTransformer {

    private static final BlurTransformer INSTANCE = new BlurTransformer();

    public static BlurTransformer getInstance() {
        return INSTANCE;
    }

    public Bitmap transform(Bitmap bitmap, int radius) {
        int scale = Math.max(radius, 1);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(bitmap.getWidth() / scale, 1),
                Math.max(bitmap.getHeight() / scale, 1), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
