// Stand-in for PictureSelector's ImageViewState (scale, centre and orientation of a long picture).
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    public ImageViewState(float scale, PointF center, int orientation) {
    }
}
