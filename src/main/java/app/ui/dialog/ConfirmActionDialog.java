/*
 * Builds a QMUI bottom sheet whose items depend on canAddPhoto and canAddVideo. A choice closes
 * the sheet and then calls each of the two optional listeners with the parsed option.
 */
package app.ui.dialog;

import android.app.Activity;

import com.milavia.coverface.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * Sheet that asks whether to add photos (option 1) or a video (option 2); the option goes to
 * listener and positionListener.
 */
public class ConfirmActionDialog {
    public Activity activity;
    public AlbumAuthListener listener;
    public AlbumAuthListener positionListener;
    public boolean canAddPhoto = true;
    public boolean canAddVideo = true;
    public boolean cancelable;
    public boolean horizontal;
    public boolean isNeedFaceAuth;
    public boolean isVip;
    public boolean showCancel;
    public boolean showConfirm;

    public ConfirmActionDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(activity);
        // The tags stay 1 and 2 whichever items are shown, so the option names the item rather
        // than its position; with both flags false, only cancel remains.
        if (canAddPhoto) {
            builder.addItem(activity.getString(R.string.choose_photo_text), "1");
        }
        if (canAddVideo) {
            builder.addItem(activity.getString(R.string.choose_video_text), "2");
        }
        builder.setAddCancelBtn(true);
        builder.setOnSheetItemClickListener((sheet, view, position, tag) -> {
            sheet.dismiss();
            int option = Integer.parseInt(tag);
            // Each non-null listener gets onOptionSelected and then onChoice with the same value,
            // so one object set in both fields is called twice.
            for (AlbumAuthListener l : new AlbumAuthListener[]{listener, positionListener}) {
                if (l != null) {
                    l.onOptionSelected(option);
                    l.onChoice(option);
                }
            }
        });
        builder.build().show();
    }

    public interface AlbumAuthListener {
        /**
         * Both methods default to doing nothing, so an implementation overrides only the one it
         * needs.
         */
        default void onChoice(int option) {
        }

        default void onOptionSelected(int option) {
        }
    }
}
