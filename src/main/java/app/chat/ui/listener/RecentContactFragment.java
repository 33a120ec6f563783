package app.chat.ui.listener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.chat.adapter.RecentContactAdapter;
import app.chat.im.NimMessageManager;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.MessageDispatcher;
import app.chat.util.ToastUtils;
import app.text.StringHelpers;
import app.model.NimAccount;
import app.model.User;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.RecentContactMenuDialog;

import com.hwangjr.rxbus.RxBus;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;
import com.milavia.coverface.main.ui.MainActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Recent chat sessions, kept up to date by the IM observers and RxBus, and sorted pinned-first,
 * then newest-first.
 */
public class RecentContactFragment extends BaseNoticeFragment implements AdapterView.OnItemClickListener {
    public RecentContactAdapter adapter;
    public LMRecyclerView recyclerView;
    public LinearLayout emptyView;
    public boolean registered = false;

    public AqsViewModel viewModel;
    public LoadingDialog2 dialog;

    public Observer<List<RecentContact>> recentContactObserver = new RecentContactObserver(this);
    public Observer<IMMessage> messageStatusObserver = new MessageStatusObserver2(this);


    /**
     * The parent tab refreshes its own count first. The main hint is the IM unread count plus the
     * system message count, for example 3 + 2 = 5, or IM only when there is no store.
     */
    public final void updateUnreadBadge() {
        MessageTabFragment f = (MessageTabFragment) getParentFragment();
        if (f != null)
            f.updateUnreadCount();
        MainActivity p = (MainActivity) getActivity();
        if (p != null) {
            int unread = 0;
            User store = AppServices.getInstance().store;
            if (store != null) {
                unread = store.getUnreadSysMsgCount();
            }
            p.updateMsgHint(NimMessageManager.getInstance().getUnreadCount() + unread);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recent_contact;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These observers are removed again in onDestroy. The flag keeps RxBus from registering
        // this instance twice.
        NimMessageManager.getInstance().observeRecentContact(recentContactObserver, true);
        NimMessageManager.getInstance().observeMsgStatus(messageStatusObserver, true);
        if (!registered) {
            RxBus.get().register(this);
        }
        registered = true;

        dialog = new LoadingDialog2(getActivity());

        viewModel = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);
        recyclerView = rootView.findViewById(R.id.recycler);
        emptyView = rootView.findViewById(R.id.empty_data_view);
        adapter = new RecentContactAdapter(getContext(), this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.navy);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        registered = false;
        NimMessageManager.getInstance().observeRecentContact(recentContactObserver, false);
        NimMessageManager.getInstance().observeMsgStatus(messageStatusObserver, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the rows and nulling the adapter leaves nothing bound to the destroyed view. A
        // new adapter is built in onActivityCreated.
        registered = false;

        if (adapter != null) {
            adapter.items.clear();
            adapter = null;
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The id says which action the adapter reports: 1 fetches the contact's details, 0 opens
        // the chat, and -1 shows the contact menu.
        switch ((int) id) {
            case 1: {
                RecentContact item = (RecentContact) adapter.getItem(position);
                if (item != null) {
                    if (!StringHelpers.checkActivityPermission("FragmentMsgContent", "sendChatUserInfoRequest()......", this)) {
                        ToastUtils.showResId(R.string.permission_is_denied);
                        break;
                    }
                    User store = AppServices.getInstance().store;
                    if (store != null) {
                        String token = store.getAqsToken();
                        // An empty token asks for a new login instead of sending the request. With
                        // no store, nothing happens.
                        if (TextUtils.isEmpty(token)) {
                            showReLoginDialog();
                        } else {
                            if (dialog != null) {
                                dialog.show();
                            }
                            NimAccount nimAccount = new NimAccount();
                            nimAccount.nimAccid = item.getContactId();
                            viewModel.fetchUserChat(token, nimAccount).observe(this, new RecentContactDetailCallback(this, item));
                        }
                    }
                }
                break;
            }
            case 0:
                String fromAccount = ((RecentContact) adapter.getItem(position)).getContactId();
                SessionTypeEnum sessionType = ((RecentContact) adapter.getItem(position)).getSessionType();
                // Unread is cleared and the badge recounted before the chat opens, so the hint is
                // already lower when the user returns.
                NimMessageManager.getInstance().clearUnreadCount(fromAccount, sessionType);
                updateUnreadBadge();
                MessageUserActivity.start(getActivity(), fromAccount);
                break;
            case -1: {
                RecentContact item = (RecentContact) adapter.getItem(position);
                RecentContactMenuDialog dialog = new RecentContactMenuDialog();

                TextView rcc_tv_name = view.findViewById(R.id.tv_nickname);
                if (rcc_tv_name != null) {
                    String contactName = rcc_tv_name.getText().toString();
                    dialog.setContactName(contactName);
                }
                // Bit 0 of the tag marks a pinned contact. contactOrder reads the same bit.
                dialog.setPinned((item.getTag() & 1L) == 1L);
                dialog.setListener(new RecentContactClickHolder(this, position, item));
                dialog.show(getChildFragmentManager(), "RecentContactDialog");
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is posted 300 ms later instead of running inside onResume.
        MessageDispatcher.getInstance().postDelayed(new RecentContactsRefreshRunnable(this), 300);
    }

    /**
     * A null or empty list only shows the empty view and leaves the rows untouched. When refresh
     * is false, the rows are replaced. When it is true, they are merged by contact id.
     */
    public final void showContacts(List<RecentContact> list, boolean refresh) {
        if (list == null) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        if (list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        User store = AppServices.getInstance().store;
        String mNetId = store != null ? store.getNimAccid() : "";
        StringHelpers.sendLogConcat("mNetId = ", mNetId, "FragmentMsgContent");

        // Without refresh, old rows are dropped, so only the contacts in this list remain.
        if (!refresh) {
            adapter.items.clear();
        }

        for (RecentContact item : list) {
            String fromAccount = item.getContactId();

            int index = -1;
            if (adapter != null && adapter.items != null && adapter.items.size() != 0) {
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (TextUtils.equals(((RecentContact) adapter.getItem(i)).getContactId(), fromAccount)) {
                        index = i;
                        break;
                    }
                }
            }
            // A known contact is replaced and moved to the front. The sort below decides its final
            // place.
            if (index >= 0 && index < adapter.getItemCount()) {
                adapter.items.set(index, item);
                Collections.swap(adapter.items, index, 0);
                adapter.notifyItemChanged(index);
            } else {
                // A new contact is skipped if it is the own account or its last message failed.
                // Updates to rows already shown are never filtered this way.
                if (!TextUtils.equals(item.getContactId(), mNetId) && item.getMsgStatus() != MsgStatusEnum.fail) {
                    adapter.addItem(item);
                }
            }
        }

        // After sorting, the whole list is redrawn, which covers the per-row notifications above.
        sortContacts(adapter.items);
        adapter.notifyDataSetChanged();

        updateUnreadBadge();
    }

    // Sticky contacts (tag bit 1) first, then newest first.
    public static Comparator<RecentContact> contactOrder = (first, second) -> {
        {
            // Only the sign of each long difference is returned. Casting a time gap in
            // milliseconds to int could overflow and flip the order.
            long t = (first.getTag() & 1L) - (second.getTag() & 1L);
            if (t != 0) {
                return t > 0 ? -1 : 1;
            }
        }

        {
            long t = first.getTime() - second.getTime();
            return t == 0 ? 0 : (t > 0 ? -1 : 1);
        }
    };

    public final void sortContacts(List<RecentContact> list) {
        // An empty list is left as it is.
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, contactOrder);
    }

    public static void refreshUnread(RecentContactFragment fragment) {
        fragment.updateUnreadBadge();
    }

    public static void updateContacts(RecentContactFragment f, List<RecentContact> contacts, boolean flag) {
        f.showContacts(contacts, flag);
    }

    public static void sortContactsOf(RecentContactFragment f, List<RecentContact> list) {
        f.sortContacts(list);
    }

    public static LoadingDialog2 getDialog(RecentContactFragment f) {
        return f.dialog;
    }

    public static RecentContactAdapter getAdapter(RecentContactFragment f) {
        return f.adapter;
    }

    /**
     * A linear scan that returns the first row whose recent message id matches, or -1 when none
     * does.
     */
    public static int indexOfRecentMessage(RecentContactFragment fragment, String recentMsgId) {
        int index = -1;
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            if (TextUtils.equals(((RecentContact) fragment.adapter.getItem(i)).getRecentMessageId(), recentMsgId)) {
                index = i;
                break;
            }
        }
        return index;
    }
}
