package app.chat.core.drawable;

import android.graphics.Canvas;

/**
 * Dims the whole thumbnail (burnt or locked items).
 */
public class BackgroundLayer extends BitmapLayer {

    @Override
    protected void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(0x99000000);
    }
}
