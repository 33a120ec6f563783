package app.chat.util;

import android.util.Log;

/**
 * Logging utility
 */
public class Logger {

    /**
     * Gates all three methods. While it is true, a null message throws NullPointerException from
     * toString.
     */
    public static boolean debugEnabled = true;

    /**
     * Error level log
     *
     * @param tag     Log tag
     * @param message Log message
     */
    public static void logError(String tag, Object message) {
        if (debugEnabled) {
            Log.e(tag, message.toString());
        }
    }

    /**
     * Debug level log
     *
     * @param tag     Log tag
     * @param message Log message
     */
    public static void logDebug(String tag, Object message) {
        if (debugEnabled) {
            Log.d(tag, message.toString());
        }
    }

    /**
     * Info level log
     *
     * @param tag     Log tag
     * @param message Log message
     */
    public static void logInfo(String tag, Object message) {
        if (debugEnabled) {
            Log.i(tag, message.toString());
        }
    }
}
