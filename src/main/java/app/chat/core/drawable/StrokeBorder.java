/*
 * Strokes a rounded rectangle around the whole thumbnail.
 */
package app.chat.core.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A rounded border of the given width and colour.
 */
public class StrokeBorder extends BitmapLayer {

    private final int radius;
    private final int width;
    private final int color;

    public StrokeBorder(int radius, int width, int color) {
        this.radius = radius;
        this.width = width;
        this.color = color;
    }

    @Override
    protected void draw(Canvas canvas, int w, int h) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        // Strokes are centred on the path, so insetting by half the width keeps the stroke inside
        // the bitmap: width 8 gives a rectangle from 4 to w-4.
        float half = width / 2f;
        canvas.drawRoundRect(new RectF(half, half, w - half, h - half), radius, radius, paint);
    }
}
