/*
 * Turns touches into a 3x3 dot pattern. Each touch event maps its point to the dot index row*3+col
 * and adds that index once per stroke to a shared StringBuilder, and onDraw colours the dots found
 * in it. ACTION_DOWN clears the pattern, and ACTION_UP hands it to the listener and clears it
 * again.
 */
package com.milavia.coverface.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 3x3 pattern lock. The dots touched in one stroke make the pattern, e.g. "0124" for the first
 * three dots of the top row and the middle one; lifting the finger reports it.
 */
public class LockView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder pattern = new StringBuilder();
    private OnDrawCompleteListener listener;

    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDrawCompleteListener(OnDrawCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cells are square and sized from the shorter side, so the grid fills the top-left
        // square of the view.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            paint.setColor(pattern.indexOf(String.valueOf(i)) >= 0 ? Color.rgb(45, 96, 172) : Color.LTGRAY);
            canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), cell / 6, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        // Until the view has a size there are no cells to hit, so the stroke is declined.
        if (cell <= 0) {
            return false;
        }
        // E.g. cell 100 and a touch at (250, 130) give col 2, row 1, dot 5. Casting truncates
        // toward zero, so a point up to one cell left of or above the view still maps to the first
        // column or row.
        int col = (int) (event.getX() / cell), row = (int) (event.getY() / cell);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pattern.setLength(0);
        }
        if (col >= 0 && col < 3 && row >= 0 && row < 3) {
            String dot = String.valueOf(row * 3 + col);
            // Each dot counts once per stroke. Searching the string for the dot works because
            // every index is a single digit.
            if (pattern.indexOf(dot) < 0) {
                pattern.append(dot);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null && pattern.length() > 0) {
                // The only status passed here is true.
                listener.onPatternComplete(pattern.toString(), true);
            }
            pattern.setLength(0);
        }
        invalidate();
        return true;
    }

    public interface OnDrawCompleteListener {
        void onPatternComplete(String password, boolean status);
    }
}
