package app.chat.core.drawable;

import android.graphics.Canvas;

/**
 * A light shade under a centred text label, so the text stays readable.
 */
public class SpacerLayer extends BitmapLayer {

    @Override
    protected void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(0x33000000);
    }
}
