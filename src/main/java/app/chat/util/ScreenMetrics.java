/*
 * Holds the system display width in pixels, read once at class load.
 */
package app.chat.util;

import android.content.res.Resources;

public final class ScreenMetrics {

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
