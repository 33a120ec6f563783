/*
 * Focusable, wrap-content PopupWindow inflated from popup_program_menu. Clicks on the remark and
 * delete texts close it and go to menuListener; for the comment toggle, that listener must be a
 * CommentMenuListener holding the presenter and row position.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milavia.coverface.R;

import app.me.callback.CommentMenuListener;
import app.me.callback.MyProgramFragment;
import app.model.ProgrammeComment;

/**
 * "More" menu of one of my programs: turn its comments on or off, or delete it.
 */
public class ProgramPopupWindow extends PopupWindow implements View.OnClickListener {
    public TextView checkedStatusView;
    public TextView remarkView;
    public boolean checkedStatus;
    public boolean remarked;
    public OnMenuClickListener menuListener;

    public ProgramPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_program_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        checkedStatusView = getContentView().findViewById(R.id.checked_status_text);
        remarkView = getContentView().findViewById(R.id.remark_text);
        remarkView.setOnClickListener(this);
        getContentView().findViewById(R.id.delete_text).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The popup closes before any action, even when no listener is set.
        dismiss();
        if (menuListener == null) {
            return;
        }
        if (v.getId() == R.id.delete_text) {
            menuListener.showDeleteDialog();
        } else {
            // Any click other than delete counts as the remark toggle. The row is fetched from the
            // presenter's adapter at the listener's position and cast to ProgrammeComment, then
            // toggled with 0 when remarked is true and 1 otherwise.
            CommentMenuListener l = (CommentMenuListener) menuListener;
            ProgrammeComment item = (ProgrammeComment) MyProgramFragment.getAdapter(l.presenter).getItem(l.position);
            MyProgramFragment.toggleComment(l.presenter, item.id, remarked ? 0 : 1, l.position);
        }
    }

    public interface OnMenuClickListener {
        void showDeleteDialog();
    }

    public enum PopupPosition {
        TOP_LEFT, TOP_RIGHT, TOP_CENTER, BOTTOM_LEFT
    }
}
