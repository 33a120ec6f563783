package app.client.core.service.share;

import android.graphics.Bitmap;

/**
 * Thumbnail that goes with a share; null when there is none.
 */
public class ShareImage {
    public final Bitmap bitmap;

    public ShareImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
