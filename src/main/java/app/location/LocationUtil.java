package app.location;

import android.content.Context;
import android.widget.TextView;

/**
 * Chat text helpers: message text into a view, and the address of a sticker image.
 */
public final class LocationUtil {

    /**
     * Emoji are plain unicode characters, so the text is shown as it is; align is unused.
     */
    public static void renderContent(Context context, TextView textView, String content, int align) {
        textView.setText(content);
    }

    public static String getChartletUrl(String category, String name) {
        return "file:///android_asset/sticker/" + category + "/" + name + ".png";
    }
}
