package app.chat.util;

import android.view.View;

/**
 * Pads the content view by the status bar height, for screens drawn under a translucent status bar.
 */
public class StatusBarUtils {

    public StatusBarUtils(View contentView) {
        int id = contentView.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? contentView.getResources().getDimensionPixelSize(id) : 0;
        contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop() + height,
                contentView.getPaddingRight(), contentView.getPaddingBottom());
    }
}
