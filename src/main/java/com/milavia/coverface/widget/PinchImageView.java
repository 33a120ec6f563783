/*
 * Zooms by scaling the view itself, not its drawable. Every touch goes to a ScaleGestureDetector,
 * whose callback multiplies the current scale by each step's factor and clamps the result to
 * 1x-4x.
 */
package com.milavia.coverface.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that zooms with a two-finger pinch (1x to 4x).
 */
public class PinchImageView extends AppCompatImageView {
    private final ScaleGestureDetector detector;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // X and Y are always set together, so getScaleX stands for both; e.g. 3.5 times
                // 1.5 clamps to 4.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // The event is consumed while a pinch is in progress; otherwise normal image-view handling
        // such as clicks applies.
        return detector.isInProgress() || super.onTouchEvent(event);
    }
}
