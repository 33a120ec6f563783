package app.ui.widget.photo;

import android.view.View;

/**
 * Press-and-hold on a photo: onLongPress when the hold starts, onRelease when the finger lifts.
 */
public interface LongPressCallback {
    void onLongPress(View view);

    void onRelease(View view);
}
