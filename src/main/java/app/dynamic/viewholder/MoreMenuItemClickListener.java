/*
 * Handles a row chosen in a post's more menu. It dismisses the popup, then acts by row position,
 * which must match the order DynamicViewHolder builds. Row 0 flips the comment setting through
 * FeedApi.updateItemType, and row 1 deletes the post through RadioApi.deleteRadio. Both rows cast
 * the holder's callback to DynamicItemHandler to reach its fragment. Each then calls a
 * DynamicListFragment helper with the 正在提交... message and observes the result on that fragment's
 * view lifecycle owner.
 */
package app.dynamic.viewholder;

import android.view.View;
import android.widget.AdapterView;

import app.chat.session.AppServices;
import app.feed.repo.FeedApi;
import app.feed.repo.RadioApi;
import app.me.callback.DeleteResultObserver;
import app.me.callback.DynamicListFragment;
import app.me.callback.ModifyRemarkObserver;
import app.me.callback.DynamicItemHandler;
import app.model.AuthResult;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

public class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {

    public final DynamicViewHolder holder;
    public final QMUINormalPopup popup;

    public MoreMenuItemClickListener(DynamicViewHolder holder, QMUINormalPopup popup) {
        this.holder = holder;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing first closes the menu whichever row was chosen.
        if (popup != null) {
            popup.dismiss();
        }

        if (position == 0) {
            //切换动态评论开启状态
            DynamicListFragment.ItemListener callback = DynamicViewHolder.getCallback(holder);
            long dynamicId = DynamicViewHolder.getDynamic(holder).getId();
            // Requests the opposite of the current flag: 0 when isRemarked() is true, otherwise 1.
            // ModifyRemarkObserver receives the handler and the post id.
            int itemType;
            if (DynamicViewHolder.getDynamic(holder).isRemarked()) {
                itemType = 0;
            } else {
                itemType = 1;
            }
            // Throws ClassCastException if the holder's callback is not a DynamicItemHandler.
            DynamicItemHandler listener = (DynamicItemHandler) callback;
            DynamicListFragment.loadMore(listener.fragment, "正在提交...");
            FeedApi.updateItemType(dynamicId, itemType)
                    .observe(listener.fragment.getViewLifecycleOwner(), new ModifyRemarkObserver(listener, dynamicId));
        } else if (position == 1) {
            //删除动态
            DynamicListFragment.ItemListener callback = DynamicViewHolder.getCallback(holder);
            long dynamicId = DynamicViewHolder.getDynamic(holder).getId();
            DynamicItemHandler listener = (DynamicItemHandler) callback;
            DynamicListFragment.loadData(listener.fragment, "正在提交...");
            // The delete passes the token of the User in AppServices.getInstance().store along
            // with the post id. DeleteResultObserver receives only the handler.
            c.j.c.a.a.j.b_2.f().create(RadioApi.class)
                    .deleteRadio(AppServices.getInstance().store.getAqsToken(), dynamicId, new AuthResult())
                    .observe(listener.fragment.getViewLifecycleOwner(), new DeleteResultObserver(listener));
        }
    }
}
