/*
 * Draws itemCount dots centred in one row, with the dot at index selected in white. Each setter
 * stores its value and requests a redraw.
 */
package com.milavia.coverface.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots; the selected one is drawn white, the others grey.
 */
public class PagePointView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int itemCount;
    private int selected;

    public PagePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int count) {
        itemCount = count;
        invalidate();
    }

    public void setItemSelect(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the height, and dot centres are two diameters apart. E.g.
        // height 20, 3 items and width 100 give r 5, step 20 and a first centre at (100 - 40) / 2
        // = 30.
        float r = getHeight() / 4f, step = r * 4, x = (getWidth() - step * (itemCount - 1)) / 2;
        for (int i = 0; i < itemCount; i++) {
            paint.setColor(i == selected ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x + i * step, getHeight() / 2f, r, paint);
        }
    }
}
