/*
 * Builds a fresh QMUI bottom list sheet on each show, with string tags on the items and a cancel
 * button. A choice closes the sheet first and then passes the tag, parsed to an int, to whichever
 * listeners are set.
 */
package app.ui.dialog;

import android.app.Activity;

import com.milavia.coverface.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * Share sheet: 1 WeChat friends, 2 WeChat moments, 3 copy the link. The chosen type goes to
 * listener and optionListener.
 */
public class ActionDialog2 {
    public Activity activity;
    public ActionListener listener;
    public OptionListener optionListener;

    public ActionDialog2(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(activity);
        builder.addItem(activity.getString(R.string.share_wechat_friend), "1");
        builder.addItem(activity.getString(R.string.share_wechat_moments), "2");
        builder.addItem(activity.getString(R.string.share_copy_link), "3");
        builder.setAddCancelBtn(true);
        builder.setOnSheetItemClickListener((sheet, view, position, tag) -> {
            sheet.dismiss();
            // The type comes from the item's tag rather than its position, so reordering the items
            // keeps the numbers.
            int type = Integer.parseInt(tag);
            // listener is called before optionListener, and either may be null.
            if (listener != null) {
                listener.onAction(type);
            }
            if (optionListener != null) {
                optionListener.onOptionSelected(type);
            }
        });
        builder.build().show();
    }

    public interface ActionListener {
        void onAction(int index);
    }

    public interface OptionListener {
        void onOptionSelected(int index);
    }
}
