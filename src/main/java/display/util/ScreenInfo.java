package display.util;

import android.content.Context;

/** The application context and screen density, set once at start. */
public final class ScreenInfo {
    public static Context appContext;
    public static float density;
}
