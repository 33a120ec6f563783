/*
 * Sends a reply from the comment input of StationMyDynamicDetailActivity when the keyboard's send
 * action fires. Text is sent only when a dynamic is loaded, the input is non-empty and a comment
 * to reply to has been chosen. The chosen user is then cleared, so each later reply needs a fresh
 * choice.
 */
package app.station.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.milavia.coverface.main.station.ui.StationMyDynamicDetailActivity;

import app.widget.ToastUtil;

public class ReplyEditorActionListener implements TextView.OnEditorActionListener {
    public final StationMyDynamicDetailActivity activity;

    public ReplyEditorActionListener(StationMyDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (StationMyDynamicDetailActivity.getDynamic(this.activity) == null)
                return false;

            String content = StationMyDynamicDetailActivity.getCommentInput(this.activity).getText().toString();
            if (TextUtils.isEmpty(content)) return false;

            // With no chosen target, the user gets a prompt toast and the soft keyboard is toggled
            // instead of sending.
            if (StationMyDynamicDetailActivity.getUser(this.activity) == null) {
                ToastUtil.makeText(this.activity, "请先选择要回复的评论").show();
                //弹出键盘
                InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                StationMyDynamicDetailActivity.sendComment(this.activity, StationMyDynamicDetailActivity.getUser(this.activity), content);
                StationMyDynamicDetailActivity.setUser(this.activity,null);
            }
        }
        // Returning false on every path leaves the event unconsumed, so the editor's default
        // action handling still runs.
        return false;
    }
}
