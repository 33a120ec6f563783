package app.text;

import android.util.Log;

/** The app's debug logger under its shrunk name. */
public final class a_2 {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
