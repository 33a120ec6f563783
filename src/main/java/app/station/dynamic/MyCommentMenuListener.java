/*
 * Handles taps in the sheet built by MyCommentActionHandler. After a debounce check it dismisses
 * the sheet. Position 0 prepares a reply by focusing the comment input, toggling the soft keyboard
 * and storing the comment through setUser. Position 1 passes the comment to deleteComment. Any
 * other position only dismisses the sheet.
 */
package app.station.dynamic;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.chat.util.ToastUtils;
import app.model.CommentInfo;

import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class MyCommentMenuListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
   public final MyCommentActionHandler owner;
    public final CommentInfo comment;

    public MyCommentMenuListener(MyCommentActionHandler handler, CommentInfo commentInfo) {
        this.owner = handler;
        this.comment = commentInfo;
    }

    @Override
    public void onClick(QMUIBottomSheet dialog, View view, int which, String text) {
        // A tap that ToastUtils.isFastClick reports as too quick leaves the sheet open and does
        // nothing.
        if (ToastUtils.isFastClick()) {
            return;
        }
        dialog.dismiss();
        if (which == 0) {
            View commentInputView = StationMyDynamicDetailActivity.getCommentInput(this.owner.activity);
            commentInputView.requestFocus();
            // The keyboard is toggled rather than forced open, so the result depends on whether it
            // was already showing.
            InputMethodManager imm = (InputMethodManager) this.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            StationMyDynamicDetailActivity.setUser(this.owner.activity, this.comment);
        } else if (which == 1) {
            StationMyDynamicDetailActivity.deleteComment(this.owner.activity, this.comment);
        }
    }
}
