/*
 * Draws a right-aligned text near the bottom edge and the icon, size pixels square, just to its
 * left, both inset by half of size.
 */
package app.chat.core.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import display.util.ScreenInfo;

/**
 * A small icon with an optional text at the bottom-right corner (marks the album owner's items).
 */
public class IconBadge extends BitmapLayer {

    private final int iconRes;
    private final String text;
    private final int color;
    private final int size;

    public IconBadge(int iconRes, String text, int color, int size) {
        this.iconRes = iconRes;
        this.text = text;
        this.color = color;
        this.size = size;
    }

    @Override
    protected void draw(Canvas canvas, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        // The text width is measured first so both the text and the icon can be placed from the
        // right edge.
        float textWidth = paint.measureText(text);
        canvas.drawText(text, width - textWidth - size / 2f, height - size / 2f, paint);
        Drawable icon = ContextCompat.getDrawable(ScreenInfo.appContext, iconRes);
        if (icon != null) {
            int right = (int) (width - textWidth - size / 2f);
            // E.g. width 300, height 200, size 20, text 40 wide: text baseline at (250, 190), icon
            // bounds 230,170 to 250,190, ending where the text starts.
            icon.setBounds(right - size, height - size * 3 / 2, right, height - size / 2);
            icon.draw(canvas);
        }
    }
}
