package c.j.c.a.a.j;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentManager;

import common.util.ApiClient;
import retrofit2.Retrofit;

/** The app's utility class under its shrunk name; the work is done by ApiClient. */
public final class b_2 {

    /** Dispatches the back press to the child fragments; true when one consumed it. */
    public static boolean a(FragmentManager manager) {
        return ApiClient.handleBackPress(manager);
    }

    /** Scrambles the device info with the key (XOR); applying it twice gives the input back. */
    public static byte[] a(byte[] data, byte[] key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    public static <T> T b(String json, Class<T> type) {
        return ApiClient.fromJson(json, type);
    }

    public static DisplayMetrics c() {
        return ApiClient.getDisplayMetrics();
    }

    public static int d(int colorRes) {
        return ApiClient.getColor(colorRes);
    }

    /** Stores the login token; null clears it. */
    public static void e(Context context, String token) {
        ApiClient.saveToken(context, token);
    }

    public static Retrofit f() {
        return ApiClient.getClient();
    }
}
