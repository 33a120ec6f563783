/*
 * Paints one icon, sized to a quarter of the thumbnail's shorter side, either at the top-left
 * corner or centred.
 */
package app.chat.core.drawable;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import display.util.ScreenInfo;

/**
 * An icon painted at the top-left corner (fire / red-envelope mark) or in the centre (play mark).
 */
public class CornerLabelDrawable extends BitmapLayer {

    public enum Position {
        TOP_LEFT, CENTER
    }

    private final int drawableRes;
    private final Position position;

    public CornerLabelDrawable(int drawableRes, Position position) {
        this.drawableRes = drawableRes;
        this.position = position;
    }

    @Override
    protected void draw(Canvas canvas, int width, int height) {
        Drawable icon = ContextCompat.getDrawable(ScreenInfo.appContext, drawableRes);
        // A missing drawable leaves the copied bitmap unchanged.
        if (icon == null) {
            return;
        }
        // E.g. 200x120 gives size 30; CENTER puts it at left 85, top 45, TOP_LEFT at 0, 0.
        int size = Math.min(width, height) / 4;
        int left = position == Position.CENTER ? (width - size) / 2 : 0;
        int top = position == Position.CENTER ? (height - size) / 2 : 0;
        icon.setBounds(left, top, left + size, top + size);
        icon.draw(canvas);
    }
}
