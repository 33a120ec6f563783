/*
 * Opens a user's detail screen from a row tap, using the gender and user id captured at
 * construction; the holder argument is not kept.
 */
package app.program.list.holder;

import android.view.View;

import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.widget.ToastUtil;

import com.milavia.coverface.main.park.ui.DetailActivity;

public class OwnerDetailClickListener implements View.OnClickListener {
    public final long userId;
    public final int gender;

    public OwnerDetailClickListener(ClickableItemViewHolder holder, int gender, long userId) {
        this.gender = gender;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored.
        if (ToastUtils.isFastClick()) {
            return;
        }
        // Profiles of the same gender can't be viewed
        if (gender == AppServices.getInstance().store.getGender()) {
            ToastUtil.makeText(v.getContext(), "不能查看同性资料").show();
        } else {
            // User can't check self
            if (userId != AppServices.getInstance().store.getId()) {
                // Tapping one's own entry does nothing, not even a toast.
                DetailActivity.start(v.getContext(), this.userId);
            }
        }
    }
}
