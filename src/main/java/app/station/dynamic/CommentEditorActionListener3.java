/*
 * Sends the comment box text when the soft keyboard's send action fires. A viewer who is not the
 * program's publisher posts a new comment on the program. The publisher can only reply, and only
 * to a comment picked earlier through the comment menu, which stores it as the activity's target
 * user.
 */
package app.station.dynamic;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.chat.session.AppServices;
import app.widget.ToastUtil;
import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;

/**
 * 软键盘动作监听
 */
public class CommentEditorActionListener3 implements TextView.OnEditorActionListener {

    public final StationProgramDetailActivity activity;

    public CommentEditorActionListener3(StationProgramDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        // Any other IME action, and a missing program detail or empty text below, returns early
        // without sending anything.
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }

        if (StationProgramDetailActivity.getDetail(activity) == null) {
            return false;
        }

        String content = StationProgramDetailActivity.getCommentInput(activity).getText().toString();
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // Example: the program owner id is 7. A user with id 9 posts a new comment under the
        // program id. The user with id 7 is routed to the reply branch.
        if (StationProgramDetailActivity.getDetail(activity).getUserId()  != AppServices.getInstance().store.getId()) {
            // 发布评论内容
            activity.sendComment(StationProgramDetailActivity.getDetail(activity).getId(), content);
        } else {
            // With no reply target chosen, the publisher gets a toast and nothing is sent.
            if (StationProgramDetailActivity.getTargetUser(activity) == null) {
                ToastUtil.makeToast(activity, "抱歉,不能评论自己").show();
                return false;
            }

            activity.sendReply(StationProgramDetailActivity.getTargetUser(activity), content);
            // Clearing the target after sending means each further reply from the publisher needs
            // another pick from the comment menu.
            StationProgramDetailActivity.setTargetUser(activity, null);

        }

        // Every path returns false, so the editor event is never reported as consumed. The input
        // text is not cleared here.
        return false;
    }


}
