package app.chat.options;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/**
 * The IM SDK options the app starts with.
 */
public class NimSdkOptions {

    public static SDKOptions create(Context context) {
        return new SDKOptions();
    }
}
