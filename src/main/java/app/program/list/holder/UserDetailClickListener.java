package app.program.list.holder;

import android.view.View;

import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.model.CommentInfo;
import app.widget.ToastUtil;

import com.milavia.coverface.main.park.ui.DetailActivity;

/**
 * Opens the commenter's detail page; the gender check reads the signed-in user at tap time, and
 * the holder argument is not kept.
 */
public class UserDetailClickListener implements View.OnClickListener {
    public final CommentInfo commentInfo;

    public UserDetailClickListener(ClickableItemViewHolder holder, CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        // Profiles of the same gender can't be viewed
        if (this.commentInfo.getGender() == AppServices.getInstance().store.getGender()) {
            ToastUtil.makeText(v.getContext(), "不能查看同性资料").show();
        } else {
            // Unlike OwnerDetailClickListener, this does not skip the signed-in user's own id.
            DetailActivity.start(v.getContext(), this.commentInfo.getUserId());
        }
    }
}
