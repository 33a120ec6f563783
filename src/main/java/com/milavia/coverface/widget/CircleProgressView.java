/*
 * Draws a ring that starts at twelve o'clock and sweeps clockwise by progress degrees, with one
 * line of text centred inside. setProgress and its alias update store both values and request a
 * redraw.
 */
package com.milavia.coverface.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise by the given angle (0-360), with a text in its middle.
 */
public class CircleProgressView extends View {

    public int progress;
    public String text = "";
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size uses scaledDensity, so it follows the user's font-size setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress, String text) {
        this.progress = progress;
        this.text = text;
        invalidate();
    }

    public void update(int progress, String text) {
        setProgress(progress, text);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Insetting the arc's rectangle by the stroke width keeps the outer half of the stroke
        // from being clipped at the view's edges.
        float inset = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, progress, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // The baseline is the vertical centre shifted by half of (ascent + descent), and ascent is
        // negative; e.g. height 100, ascent -13 and descent 3 give (100 + 13 - 3) / 2 = 55.
        canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
