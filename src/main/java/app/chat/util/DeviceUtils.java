/*
 * Reads the Settings.Secure ANDROID_ID string through the context's content resolver.
 */
package app.chat.util;

import android.content.Context;
import android.provider.Settings;

public final class DeviceUtils {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
