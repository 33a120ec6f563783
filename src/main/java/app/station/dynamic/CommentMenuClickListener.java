/*
 * Handles taps in the comment bottom sheet built by CommentActionListener, reaching the detail
 * activity through that listener. Position 0 prepares a reply to the stored comment, and position
 * 1 passes the comment to the activity's loadUserInfo.
 */
package app.station.dynamic;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.model.CommentInfo;
import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public class CommentMenuClickListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {

    public final CommentActionListener actionListener;
    public final CommentInfo comment;

    public CommentMenuClickListener(CommentActionListener listener, CommentInfo comment) {
        actionListener = listener;
        this.comment = comment;
    }

    @Override
    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
        // The sheet is dismissed before branching, so every tap closes it, including one on a
        // position outside 0 and 1.
        dialog.dismiss();
        // 点击回复按钮弹出软键盘
        if (position == 0) {
            // Focusing the comment input and toggling the keyboard lets the publisher type
            // straight away. Storing the comment as the target user is what allows
            // CommentEditorActionListener3 to send the text as a reply.
            StationProgramDetailActivity.getCommentInput(actionListener.activity).requestFocus();
            InputMethodManager imm = (InputMethodManager) actionListener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            StationProgramDetailActivity.setTargetUser(actionListener.activity, comment);
        } else if (position == 1) {
            actionListener.activity.loadUserInfo(comment);
        }

    }
}
