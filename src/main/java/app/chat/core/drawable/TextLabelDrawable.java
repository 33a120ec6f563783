/*
 * Draws a single centred line of text, either near the bottom edge or vertically in the middle.
 */
package app.chat.core.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A line of text centred horizontally, at the bottom or in the middle of the thumbnail.
 */
public class TextLabelDrawable extends BitmapLayer {

    public enum Align {
        ALIGN_TYPE_BOTTON, ALIGN_TYPE_CENTER
    }

    private final String text;
    private final int color;
    private final int textSize;
    private final Align align;

    public TextLabelDrawable(String text, int color, int textSize, Align align) {
        this.text = text;
        this.color = color;
        this.textSize = textSize;
        this.align = align;
    }

    @Override
    protected void draw(Canvas canvas, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // E.g. height 200, textSize 30: centre baseline at 115, half a text size below the middle;
        // bottom baseline at 185.
        float y = align == Align.ALIGN_TYPE_CENTER ? (height + textSize) / 2f : height - textSize / 2f;
        canvas.drawText(text, width / 2f, y, paint);
    }
}
