package app.chat.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows the loaded bitmap as a rounded drawable in the given ImageView.
 */
public class RoundedImageTarget extends c.e.a.h.a.b_2 {

    public final Context context;

    public final ImageView imageView;

    public RoundedImageTarget(GlideImageEngine glideImageEngine, ImageView imageView, Context context2, ImageView imageView2) {
        super(imageView);
        this.context = context2;
        this.imageView = imageView2;
    }

    @Override
    public void b(Bitmap bitmap) {
        Resources resources = this.context.getResources();
        b.j.c.a.a_2 roundedBitmapDrawable = new b.j.c.a.a_2(resources, bitmap);
        // Applies a corner radius of 8
        if (roundedBitmapDrawable.g != 8.0f) {
            roundedBitmapDrawable.k = false;
            // The shader choice depends on b.j.c.a.b_2.a(8.0f). The radius is stored and the
            // drawable redrawn in both cases.
            if (b.j.c.a.b_2.a(8.0f)) {
                roundedBitmapDrawable.d.setShader(roundedBitmapDrawable.e);
            } else {
                roundedBitmapDrawable.d.setShader(null);
            }
            // 8 is stored as given, with no scaling by screen density.
            roundedBitmapDrawable.g = 8.0f;
            roundedBitmapDrawable.invalidateSelf();
        }
        this.imageView.setImageDrawable(roundedBitmapDrawable);
    }
};
