/*
 * Row click handler that opens the detail screen of the user behind a comment. If that user has
 * the same gender as the signed-in user, it shows a toast instead.
 */
package app.program.list.holder;

import android.view.View;

import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.model.CommentInfo;
import app.widget.ToastUtil;

import com.milavia.coverface.main.park.ui.DetailActivity;

public class ProfileDetailClickListener implements View.OnClickListener {
    public final CommentInfo commentInfo;

    public ProfileDetailClickListener(ClickableItemViewHolder holder, CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored.
        if (ToastUtils.isFastClick()) {
            return;
        }
        // Profiles of the same gender can't be viewed
        if (this.commentInfo.getGender() == AppServices.getInstance().store.getGender()) {
            ToastUtil.makeText(v.getContext(), "不能查看同性资料").show();
        } else {
            // No comparison with the signed-in user's id is made here.
            DetailActivity.start(v.getContext(), this.commentInfo.getUserId());
        }
    }
}
