/*
 * Applies the server result of an album change in the full-screen viewer. For a deletion it
 * removes the current page from both the item list and the fragment list, moves the pager back one
 * page and refreshes the "n/total" counter. Once nothing is left it finishes the viewer. A
 * non-delete change only shows a success toast.
 */
package app.me.callback;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.User;
import app.net.adapter.ApiResponse;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.MyAlbumViewerActivity;

public class MyAlbumDeleteObserver implements Observer<ApiResponse<Object>> {

    public final MyAlbumViewerActivity activity;
    /**
     * When false, a 200 response takes the plain success toast path and the pages stay as they
     * are.
     */
    public final boolean deleteRequested;
    public final User userInfo;

    public MyAlbumDeleteObserver(MyAlbumViewerActivity activity, boolean deleteRequested, User userInfo) {
        this.activity = activity;
        this.deleteRequested = deleteRequested;
        this.userInfo = userInfo;
    }

    @Override
    public void onChanged(ApiResponse<Object> response) {
        if (MyAlbumViewerActivity.getLoadingDialog(activity) != null)
            MyAlbumViewerActivity.getLoadingDialog(activity).dismiss();

        if (response.code == 200) {
            if (deleteRequested) {
                ToastUtils.showRes((int)R.string.delete_success);
                // Both lists lose the entry at the same index before the position moves, which
                // keeps items and fragments aligned. The adapter is notified before setCurrentItem
                // so the pager sees the new count.
                MyAlbumViewerActivity.getAlbumItems(activity).remove(MyAlbumViewerActivity.getCurrentPosition(activity));
                MyAlbumViewerActivity.getFragments(activity).remove(MyAlbumViewerActivity.getCurrentPosition(activity));
                MyAlbumViewerActivity.getPagerAdapter(activity).notifyDataSetChanged();
                MyAlbumViewerActivity.decrementPosition(activity);
                // Deleting the first page leaves -1, so the position is clamped to 0. For example,
                // 3 items at position 0 become 2 items at position 0 showing "1/2", while deleting
                // position 2 of 3 leaves position 1 showing "2/2".
                if (MyAlbumViewerActivity.getCurrentPosition(activity) < 0)
                    MyAlbumViewerActivity.setCurrentPosition(activity, 0);
                MyAlbumViewerActivity.getPager(activity).setCurrentItem(MyAlbumViewerActivity.getCurrentPosition(activity));

                if (MyAlbumViewerActivity.getAlbumItems(activity).size() == 0) {
                    MyAlbumViewerActivity.getCounterText(activity).setText("0/0");
                    userInfo.setAlbumCount(0);
                    activity.finish();
                } else {
                    String displayText = String.valueOf(MyAlbumViewerActivity.getCurrentPosition(activity) + 1) + "/" + MyAlbumViewerActivity.getAlbumItems(activity).size();
                    MyAlbumViewerActivity.getCounterText(activity).setText(displayText);
                }
            } else {
                ToastUtils.showRes((int)R.string.if_profile_set_success);
            }
        } else {
            if (response.code == 4000302) {
                activity.showConfirmDialog();
            } else {
                ToastUtils.showText(response.message);
            }
        }
    }
}
