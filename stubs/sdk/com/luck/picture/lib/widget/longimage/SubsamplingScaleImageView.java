// Stand-in for PictureSelector's SubsamplingScaleImageView (zoomable long-picture view): shows the bitmap, no zoom.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The state argument is ignored; the library restores scale and centre from it.
     */
    public void setImage(ImageSource imageSource, ImageViewState state) {
        setImageBitmap(imageSource.bitmap);
    }

    public void setQuickScaleEnabled(boolean enabled) {}
    public void setZoomEnabled(boolean enabled) {}
    public void setPanEnabled(boolean enabled) {}
    public void setDoubleTapZoomDuration(int duration) {}
    public void setMinimumScaleType(int scaleType) {}
    public void setDoubleTapZoomDpi(int dpi) {}
}
