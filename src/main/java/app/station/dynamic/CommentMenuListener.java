/*
 * Handles a tap in the comment bottom sheet. After a debounce check it dismisses the sheet.
 * Position 0 focuses the comment input, toggles the soft keyboard and records the comment as the
 * reply target. Position 1 passes the comment to the activity's loadUser. These positions follow
 * the order in which CommentActionHandler adds its items.
 */
package app.station.dynamic;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.chat.util.ToastUtils;
import app.model.CommentInfo;

import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class CommentMenuListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    public final CommentActionHandler owner;
    public final CommentInfo comment;

    public CommentMenuListener(CommentActionHandler handler, CommentInfo commentInfo) {
        this.owner = handler;
        this.comment = commentInfo;
    }

    @Override
    public void onClick(QMUIBottomSheet dialog, View view, int why, String string) {
        // A tap that ToastUtils.isFastClick reports as too quick leaves the sheet open and does
        // nothing.
        if (ToastUtils.isFastClick()) return;
        dialog.dismiss();
        if (why == 0) {
            View editText = StationDynamicDetailActivity.getCommentInput(owner.activity);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            StationDynamicDetailActivity.setReplyTarget(owner.activity, comment);
        } else if (why == 1) {
            StationDynamicDetailActivity.loadUser(owner.activity, comment);
        }
    }
}
