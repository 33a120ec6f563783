/*
 * Builds short toasts through one path: the three-argument makeText with a duration does the work,
 * and every other method calls it with LENGTH_SHORT. Each toast is returned for the caller to
 * show.
 */
package app.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; the text is a CharSequence or a string resource id.
 */
public final class ToastUtil {

    public enum ToastIconType {
        ICONTYPE_SUCCEED, ICONTYPE_ERROR, ICONTYPE_INFO
    }

    public static Toast makeText(Context context, Object text, int duration) {
        // An Integer is read as a string resource id, so a number meant as text must be passed as
        // a string; anything else goes through String.valueOf, which turns null into "null".
        return Toast.makeText(context, text instanceof Integer ? context.getText((Integer) text) : String.valueOf(text), duration);
    }

    public static Toast makeText(Context context, Object text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, Object text, ToastIconType type) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(Context context, Object text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(Context context, Object text, ToastIconType type) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeIconToast(Context context, Object text, ToastIconType type) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast make(Context context, Object text, ToastIconType type) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast create(Context context, Object text, ToastIconType type) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }
}
