/*
 * Handles taps on user list rows. It looks up the paged item and opens that user's DetailActivity,
 * unless the user has the same gender as the current user; in that case it shows a toast instead.
 */
package app.album.adapter;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.social.request.UserBaseBean;
import app.chat.session.AppServices;
import app.widget.ToastUtil;

import com.milavia.coverface.R;
import com.milavia.coverface.main.park.ui.DetailActivity;

public class UserItemClickListener implements AdapterView.OnItemClickListener {
    public final UserListAdapter adapter;
    public UserItemClickListener(UserListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, 
            int position, long id) {
        // 跳转到详情页
        try {
            Fragment f = adapter.activityRef.get();
            // The fragment is held weakly; if it is gone, or the position is negative, the tap is
            // dropped.
            if (f == null || position < 0) return;
            UserBaseBean item = (UserBaseBean) UserListAdapter.getItemAt(adapter, position);
            int gen = AppServices.getInstance().store.getGender();
            // When the genders match, gender 2 selects the video message and any other gender
            // selects the photo message.
            if (gen == item.getGender()) {
                ToastUtil.makeText(f.getContext(), gen == 2 ? R.string.video_gender_macth : R.string.photo_gender_macth).show();
            }else{
                DetailActivity.start(adapter.activityRef.get().getContext(), item.getId());
            }
        } catch (Throwable e) {
            new StringBuilder().append("userlist item click occure exception:").append(e.toString()).toString();
        }
    }
}
