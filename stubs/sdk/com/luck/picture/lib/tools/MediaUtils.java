// Stand-in for PictureSelector's MediaUtils: a picture counts as long when it is more than three times as high as wide.
package com.luck.picture.lib.tools;

public final class MediaUtils {
    public static boolean isLongImg(int width, int height) {
        return width > 0 && height > width * 3;
    }
}
