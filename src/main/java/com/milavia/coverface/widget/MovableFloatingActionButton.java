/*
 * Lets the button be dragged inside its parent. ACTION_DOWN records the raw touch point and the
 * offset from it to the view's position. ACTION_MOVE applies that offset to each new raw point,
 * clamped so the view stays within the parent's bounds. ACTION_UP counts as a click only if the
 * finger lifts less than 10 px from where it went down on both axes.
 */
package com.milavia.coverface.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** A floating action button that can be dragged inside its parent; a tap without a drag is a click. */
public class MovableFloatingActionButton extends FloatingActionButton {
    private static final float CLICK_SLOP = 10f;
    private float downRawX, downRawY, dX, dY;

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Raw screen coordinates are used because the event's own coordinates are relative
                // to this view, which moves while it is dragged.
                dX = getX() - downRawX;
                dY = getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), event.getRawX() + dX)));
                setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), event.getRawY() + dY)));
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getRawX() - downRawX) < CLICK_SLOP && Math.abs(event.getRawY() - downRawY) < CLICK_SLOP) {
                    return performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
