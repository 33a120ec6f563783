/*
 * Fills a QMUI bottom sheet from LABELS, tagging each label with its index plus one. A choice
 * closes the sheet, then either reports the status straight to listener or, for status 2, opens an
 * InputNumberDialog whose callback holds this dialog.
 */
package app.ui.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.milavia.coverface.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * Album visibility sheet: statuses 1 to 6 go to the listener with price 0; status 2 (paid) first
 * asks for the price in an InputNumberDialog shown with fragmentManager.
 */
public class ChoiceDialog2 {
    /**
     * The array order sets the status codes: index 0 is status 1, index 1 is status 2 (paid), and
     * so on up to index 5, which is status 6.
     */
    private static final int[] LABELS = {R.string.everyone_see_album_text, R.string.album_paid_text,
            R.string.album_private_text, R.string.album_invisible_text, R.string.album_visible_to_match_text,
            R.string.album_visible_for_god_text};

    public Activity activity;
    public FragmentManager fragmentManager;
    public OnChoiceListener listener;

    public ChoiceDialog2(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(activity);
        for (int i = 0; i < LABELS.length; i++) {
            builder.addItem(activity.getString(LABELS[i]), String.valueOf(i + 1));
        }
        builder.setAddCancelBtn(true);
        builder.setOnSheetItemClickListener((sheet, view, position, tag) -> {
            sheet.dismiss();
            int status = Integer.parseInt(tag);
            // fragmentManager must be set before show, since status 2 shows the price dialog
            // through it; listener is not called here for that status.
            if (status == 2) {
                InputNumberDialog dialog = new InputNumberDialog();
                dialog.listener = new PhotoActionInputCallback(this);
                dialog.show(fragmentManager, "InputNumberDialog");
            } else if (listener != null) {
                // The price is 0 for every status other than 2.
                listener.onValueChanged(status, 0);
            }
        });
        builder.build().show();
    }

    public interface OnChoiceListener {
        void onValueChanged(int status, int price);
    }
}
