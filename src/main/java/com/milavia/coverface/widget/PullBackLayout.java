/*
 * Lets the user drag a child view straight down, then either dismisses it or snaps it back, and
 * reports each stage to an optional PullListener. A ViewDragHelper built in the constructor
 * receives both intercepted and direct touches. The inner DragCallback pins the child
 * horizontally, stops upward travel, and reports progress as a fraction of the layout height. On
 * release it compares the child's top with a threshold that is lower after a fast downward fling.
 * computeScroll drives the snap-back animation one frame at a time.
 */
package com.milavia.coverface.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import androidx.customview.widget.ViewDragHelper;

public class PullBackLayout extends FrameLayout {

    public final ViewDragHelper dragHelper;

    /**
     * The downward release speed, in pixels per second, above which the shorter dismiss threshold
     * applies.
     */
    public final int minFlingVelocity;

    /**
     * Every call site checks for null, so the layout works with no listener set.
     */
    @Nullable
    public PullListener callback;

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Sensitivity 1/8 makes the touch slop eight times the default.
        dragHelper = ViewDragHelper.create(this, 1 / 8.0f, new DragCallback());

        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    public void computeScroll() {
        // continueSettling stays true while the snap-back started on release is still moving, so
        // another frame is requested until the child lands.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the final up event.
        return true;
    }

    public void setCallback(@Nullable PullListener callback) {
        this.callback = callback;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View view, int i) {
            // Any child under the pointer can be captured and dragged.
            return true;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (callback != null) {
                callback.onDragStart();
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A zero horizontal range, together with the horizontal clamp to 0, keeps drags purely
            // vertical.
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Upward moves stop at 0, so the child cannot rise above its resting top. Downward
            // travel has no limit here.
            return Math.max(0, top);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A non-zero vertical range lets the helper begin vertical drags.
            return getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (callback != null) {
                // Progress is top divided by height. For example, top 300 in a 1200-pixel layout
                // gives 0.25. It is 0 at rest, can pass 1, and keeps firing while the child
                // settles back.
                callback.onProgress((float) top / getHeight());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int finalTop;
            // With a height of 1200, a fast fling dismisses once top passes 200, while a slow
            // release needs top past 400.
            if (yvel > minFlingVelocity) {
                finalTop = getHeight() / 6;
            } else {
                finalTop = getHeight() / 3;
            }
            // The test is strict, so a child released exactly on the threshold snaps back. On
            // dismissal the child stays where it is, and only the listener reacts.
            if (releasedChild.getTop() > finalTop) {
                if (callback != null) {
                    callback.onFinish();
                }
            } else {
                if (callback != null) {
                    callback.onCancel();
                }
                // Animates the child back to (0,0). invalidate leads to computeScroll, which keeps
                // the animation running.
                dragHelper.settleCapturedViewAt(0, 0);
                invalidate();
            }
        }

    }

    /**
     * For each drag, onDragStart fires on capture and onProgress on every move. On release exactly
     * one of onFinish or onCancel follows.
     */
    public interface PullListener {

        void onDragStart();

        void onProgress(float progress);

        void onFinish();

        void onCancel();
    }
}
