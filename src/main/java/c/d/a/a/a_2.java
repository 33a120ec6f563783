package c.d.a.a;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** App helper under its shrunk name: activity-scoped view models and debug logging. */
public final class a_2 {

    public static <T extends ViewModel> T a(FragmentActivity activity, Class<T> type) {
        return new ViewModelProvider(activity).get(type);
    }

    public static void b(String message, Object value) {
        Log.d("app", message + value);
    }

    public static void e(String message, String value, String tag) {
        Log.d(tag, message + value);
    }
}
