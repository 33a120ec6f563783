/*
 * Replaces the recent-contacts list with the contacts the IM SDK returns for a query started by
 * RecentContactsRefreshRunnable.
 */
package app.chat.ui.listener;

import com.alibaba.fastjson.JSON;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class RecentContactsCallback extends RequestCallbackWrapper<List<RecentContact>> {
    public final RecentContactsRefreshRunnable owner;

    public RecentContactsCallback(RecentContactsRefreshRunnable runnable) {
        owner = runnable;
    }

    @Override
    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
        // Any code other than 200, or a null list, leaves the current list untouched.
        if (code != 200 || recents == null) return;
        c.d.a.a.a_2.e("onResult-recentContacts = ", JSON.toJSONString(recents), "FragmentMsgContent");
        // 清空列表后重新填充
        RecentContactFragment.getAdapter(owner.owner).items.clear();
        RecentContactFragment.getAdapter(owner.owner).notifyDataSetChanged();
        RecentContactFragment.updateContacts(owner.owner, recents, false);
    }
}
