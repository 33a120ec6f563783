/*
 * Handles the keyboard send action in the dynamic detail comment box. It checks that a dynamic is
 * loaded and the input is non-empty. The owner of the dynamic can only reply to a picked comment,
 * and anyone else posts a top-level comment on it.
 */
package app.station.dynamic;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.chat.session.AppServices;
import app.widget.ToastUtil;

import com.milavia.coverface.main.station.ui.StationDynamicDetailActivity;

public class CommentEditorActionListener implements TextView.OnEditorActionListener {

    public final StationDynamicDetailActivity activity;

    public CommentEditorActionListener(StationDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other IME actions fall through. Every path returns false, so the event is never reported
        // as consumed.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (StationDynamicDetailActivity.getDynamic(activity) == null) {
                return false;
            }
            String content = StationDynamicDetailActivity.getCommentInput(activity).getText().toString();
            if (TextUtils.isEmpty(content)) {
                return false;
            }

            // On the owner path a reply needs a picked target, and with none set only a toast is
            // shown. The target is cleared after replying, so the next send needs a new pick.
            if (StationDynamicDetailActivity.getDynamic(activity).getUserId() == AppServices.getInstance().store.getId()) {
                if (StationDynamicDetailActivity.getReplyTarget(activity) == null) {
                    ToastUtil.makeText(activity, "抱歉,不能评论自己").show();
                } else {
                    StationDynamicDetailActivity.replyComment(activity, StationDynamicDetailActivity.getReplyTarget(activity), content);
                    StationDynamicDetailActivity.setReplyTarget(activity, null);
                }
            } else {
                StationDynamicDetailActivity.postComment(activity, StationDynamicDetailActivity.getDynamic(activity).getId(), content);
            }
        }
        return false;
    }
}
