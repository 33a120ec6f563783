/*
 * Reads and writes string and boolean values in one private preferences file named "madata", and
 * logs the key and value at error level on every read and write.
 */
package app.chat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferencesUtil {
    public static String TAG = "SharePreferencesUtil";
    private static final String SHARED = "madata";

    public static String getString2(Context context, String key,
                                    String defValue) {
        // A missing key yields defValue, which is also the value logged.
        String s = context.getSharedPreferences(SHARED,
                Context.MODE_PRIVATE).getString(key, defValue);
        Log.e(TAG, "getString()-" + key + "=" + s);
        return s;
    }

    public static void putString2(Context context, String key,
                                  String value) {
        Log.e(TAG, "putString()-" + key + "=" + value);
        SharedPreferences.Editor sp = context.getSharedPreferences(SHARED,
                Context.MODE_PRIVATE).edit();
        sp.putString(key, value);
        // commit() writes to disk before it returns, so the value is stored once this method ends,
        // and the calling thread blocks until then.
        sp.commit();
    }

    public static boolean getBoolean2(Context context, String key,
                                      boolean defValue) {
        boolean b = context.getSharedPreferences(SHARED,
                Context.MODE_PRIVATE).getBoolean(key, defValue);
        Log.e(TAG, "getBoolean()-" + key + "=" + b);
        return b;
    }

    public static void putBoolean2(Context context, String key,
                                   boolean value) {
        Log.e(TAG, "putBoolean()-" + key + "=" + value);
        SharedPreferences.Editor sp = context.getSharedPreferences(SHARED,
                Context.MODE_PRIVATE).edit();
        sp.putBoolean(key, value);
        // Same synchronous commit as putString2.
        sp.commit();
    }
}
