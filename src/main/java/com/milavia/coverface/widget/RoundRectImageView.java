/*
 * Rounds the image's corners by giving the view an outline and turning on clip-to-outline, so the
 * clipping happens while drawing and the bitmap is never changed.
 */
package com.milavia.coverface.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a rectangle with rounded corners.
 */
public class RoundRectImageView extends AppCompatImageView {

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp is converted to pixels once. The outline reads the view's current size each time it
        // is asked for.
        final float radius = 8 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
