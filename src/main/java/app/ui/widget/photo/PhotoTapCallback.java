/*
 * Receives a single tap and where it fell within the photo view.
 */
package app.ui.widget.photo;

import android.widget.ImageView;

public interface PhotoTapCallback {
    void onPhotoTap(ImageView view, float x, float y);
}
