/*
 * Drives zoom, taps and press-and-hold from one touch stream: onTouchEvent passes every event to a
 * scale detector and a gesture detector, whose listeners change the view's scale or call the two
 * callbacks. The pressed flag links a reported long press to the up or cancel event that ends it.
 */
package app.ui.widget.photo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A photo view that zooms with two fingers (1x-4x), reports single taps, and reports a
 * press-and-hold and its release.
 */
public class ZoomImageView extends AppCompatImageView {

    private PhotoTapCallback photoTapListener;
    private LongPressCallback longPressListener;
    /**
     * True from a reported long press until the next up or cancel event, so onRelease only follows
     * an onLongPress that was sent.
     */
    private boolean pressed;
    private float scale = 1f;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture; without
                // it, taps and long presses would not be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    // Coordinates go out as fractions of the view size: a tap at (270, 480) in a
                    // 540 by 960 view gives (0.5, 0.5).
                    photoTapListener.onPhotoTap(ZoomImageView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressListener != null) {
                    pressed = true;
                    longPressListener.onLongPress(ZoomImageView.this);
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor multiplies the running scale, which is then clamped to 1 to 4: at 3,
                // a factor of 1.5 gives 4, not 4.5.
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoTapCallback listener) {
        this.photoTapListener = listener;
    }

    public void setOnLongPressListener(LongPressCallback listener) {
        this.longPressListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (pressed && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            pressed = false;
            longPressListener.onRelease(this);
        }
        return true;
    }
}
