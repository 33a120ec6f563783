package app.dynamic.viewholder;

import android.view.View;
import android.widget.AdapterView;

import app.chat.session.AppServices;
import app.feed.repo.FeedApi;
import app.feed.repo.RadioApi;
import app.me.callback.DeleteResultObserver;
import app.me.callback.DynamicListFragment;
import app.me.callback.ModifyRemarkObserver;
import app.me.callback.RefreshListener;
import app.model.AuthResult;
import c.p.a.g.b.g_2;

/**
 * Positions follow the menu list built in DynamicViewHolder.onClick: 0 toggles comments and 1
 * deletes. Reorder both together.
 */
public class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {

    public final DynamicViewHolder holder;
    public final g_2 popup;

    public MoreMenuItemClickListener(DynamicViewHolder holder, g_2 popup) {
        this.holder = holder;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (popup != null) {
            popup.a();
        }

        if (position == 0) {
            //切换动态评论开启状态
            DynamicListFragment.ItemListener callback = DynamicViewHolder.getCallback(holder);
            // The id and state are read from the holder at tap time, so they belong to whatever
            // dynamic it is bound to then.
            long dynamicId = DynamicViewHolder.getDynamic(holder).getId();
            int itemType;
            // Sends 0 when isRemarked() is true and 1 otherwise, the opposite of the current
            // state.
            if (DynamicViewHolder.getDynamic(holder).isRemarked()) {
                itemType = 0;
            } else {
                itemType = 1;
            }
            // Throws ClassCastException if the holder's callback is not a RefreshListener.
            RefreshListener listener = (RefreshListener) callback;
            DynamicListFragment.showRemarkLoading(listener.fragment, "正在提交...");
            FeedApi.updateRemarkStatus(dynamicId, itemType)
                    .a(listener.fragment.getViewLifecycleOwner(), new ModifyRemarkObserver(listener, dynamicId));
        } else if (position == 1) {
            //删除动态
            DynamicListFragment.ItemListener callback = DynamicViewHolder.getCallback(holder);
            long dynamicId = DynamicViewHolder.getDynamic(holder).getId();
            RefreshListener listener = (RefreshListener) callback;
            DynamicListFragment.showDeleteLoading(listener.fragment, "正在提交...");
            c.j.c.a.a.j.b_2.f().a(RadioApi.class)
                    .deleteDynamic(AppServices.getInstance().user.getAqsToken(), dynamicId, new AuthResult())
                    .a(listener.fragment.getViewLifecycleOwner(), new DeleteResultObserver(listener));
        }
    }
}
