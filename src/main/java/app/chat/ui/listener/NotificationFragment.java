/*
 * Shows the system notice summary tab: one row per notice type with its unread count, inside a
 * pull-to-refresh list. The summary is fetched on every resume and every pull. The request's
 * result is observed by a SwipeRefreshObserver bound to this fragment, and updateSummary is the
 * static way into showSummary. showSummary either fills the list or shows the empty view, and
 * pushes the total unread count to the parent tab's badge. Tapping a row clears that row's unread
 * count, lowers the total and opens the screen for the notice type. Views and the adapter are
 * built in onActivityCreated, which runs before onResume and onRefresh use them.
 */
package app.chat.ui.listener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.adapter.MessageAdapter;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.chat.util.Logger;
import app.chat.util.ToastUtils;
import app.model.MessageListResponse;
import app.model.ReadStatus;
import app.model.User;
import app.text.StringHelpers;

import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.EvaluationNoticeActivity;
import com.milavia.coverface.main.msg.ui.FemaleSystemNoticeActivity;
import com.milavia.coverface.main.msg.ui.IncomeNoticeActivity;
import com.milavia.coverface.main.msg.ui.LikeActivity;
import com.milavia.coverface.main.msg.ui.MaleSystemNoticeActivity;
import com.milavia.coverface.main.msg.ui.SocialAccountActivity;
import com.milavia.coverface.main.msg.ui.ViewApplicationActivity;
import com.milavia.coverface.widget.LMRecyclerView;

public class NotificationFragment extends BaseNoticeFragment
        implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag for this fragment's debug output. It is also the name passed to the permission
     * check.
     */
    public String tag = "MessageSystemFragment";
    /**
     * Sum of unread counts from the last summary. It drops as rows are opened and is reset to zero
     * when the view is destroyed.
     */
    public int totalUnread;
    public MessageAdapter adapter;
    /**
     * Parent tab whose badge mirrors totalUnread. It is set by casting getParentFragment, so this
     * fragment has to be nested inside a MessageTabFragment.
     */
    public MessageTabFragment parentListener;
    public SwipeRefreshLayout refreshLayout;
    public LMRecyclerView recyclerView;
    public LinearLayout emptyView;

    public AqsViewModel viewModel;

    /**
     * Static accessor that gives code outside the fragment the refresh layout, so it can start or
     * stop the spinner.
     */
    public static SwipeRefreshLayout getRefreshLayout(NotificationFragment fragment) {
        return fragment.refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_system;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parentListener = (MessageTabFragment) getParentFragment();
        viewModel = StringHelpers.createProvider(this, AqsViewModel.class);

        // rootView was set in onCreateView, which runs before onActivityCreated, so these lookups
        // find the inflated layout.
        refreshLayout = rootView.findViewById(R.id.swipe_refresh);
        recyclerView = rootView.findViewById(R.id.message_list_view);
        emptyView = rootView.findViewById(R.id.system_empty_view);

        // The fragment, which implements OnItemClickListener, is handed to the adapter. With
        // header and footer turned off, only notice rows show.
        adapter = new MessageAdapter(getContext(), this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.colorBlockTip);
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the total, the rows and the adapter with the view means a recreated view starts
        // from zero and an empty list, with a new adapter.
        totalUnread = 0;
        if (adapter != null) {
            adapter.items.clear();
            adapter = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both values are read from the row before it is changed below. position is an adapter
        // index.
        int msgType = adapter.getItem(position).msgType;
        int itemUnreadCount = adapter.getItem(position).unreadCount;
        Logger.logDebug(tag, "onItemClick-totalUnreadCount = " + totalUnread);
        Logger.logDebug(tag, "onItemClick-itemUnreadCount = " + itemUnreadCount);

        // The badge changes only when the total covers this row's count, so it never goes
        // negative. For example, a total of 5 and a row count of 3 leave a total and badge of 2,
        // and the row then shows 0.
        if (totalUnread >= itemUnreadCount) {
            totalUnread -= itemUnreadCount;
            parentListener.updateBadge(totalUnread);
            adapter.getItem(position).unreadCount = 0;
            adapter.notifyItemChanged(position);
        }
        Logger.logDebug(tag, "onItemClick-msgType = " + msgType);
        // Open the screen that belongs to the clicked message type
        switch (msgType) {
            // Types 100, 600, 800, 900 and 1000 all open the like list, with the type passed
            // through. A type with no case still has its unread count cleared above but opens
            // nothing.
            case 100:
                LikeActivity.start(getActivity(), 100);
                break;
            case 200:
                openViewApplication();
                break;
            case 300:
                openIncomeNotice();
                break;
            case 400:
                openEvaluationNotice();
                break;
            case 500:
                openSystemNotice();
                break;
            case 600:
                LikeActivity.start(getActivity(), 600);
                break;
            case 700:
                openSocialAccount();
                break;
            case 800:
                LikeActivity.start(getActivity(), 800);
                break;
            case 900:
                LikeActivity.start(getActivity(), 900);
                break;
            case 1000:
                LikeActivity.start(getActivity(), 1000);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The summary is fetched every time the tab comes back to the foreground, not only on
        // first display.
        loadSummary();
    }

    @Override
    public void onRefresh() {
        loadSummary();
    }

    public void openViewApplication() {
        BaseActivity.launchActivity(getActivity(), ViewApplicationActivity.class);
    }

    public void openIncomeNotice() {
        BaseActivity.launchActivity(getActivity(), IncomeNoticeActivity.class);
    }

    public void openEvaluationNotice() {
        BaseActivity.launchActivity(getActivity(), EvaluationNoticeActivity.class);
    }

    /**
     * Gender 1 opens the male notice screen, and any other value opens the female one. With no
     * signed-in user, nothing opens.
     */
    public void openSystemNotice() {
        User user = AppServices.getInstance().user;
        if (user != null) {
            if (user.getGender() == 1) {
                BaseActivity.launchActivity(getActivity(), MaleSystemNoticeActivity.class);
            } else {
                BaseActivity.launchActivity(getActivity(), FemaleSystemNoticeActivity.class);
            }
        }
    }

    public void openSocialAccount() {
        BaseActivity.launchActivity(getActivity(), SocialAccountActivity.class);
    }

    /**
     * Same launch that the like-type cases in onItemClick use, but for a type the caller chooses.
     */
    public void openLikeList(int msgType) {
        LikeActivity.start(getActivity(), msgType);
    }

    /**
     * Rows are cleared before the request so stale counts never show while waiting. If the check
     * fails, the no-signal toast appears and the spinner stops. An empty token shows the re-login dialog and sends
     * no request. With no user, the list just stays empty.
     */
    public final void loadSummary() {
        adapter.items.clear();
        adapter.notifyDataSetChanged();

        if (StringHelpers.checkActivityPermission(tag, "sendSysSummaryRequest()......", this)) {
            User account = AppServices.getInstance().user;
            if (account != null) {
                String authorization = AppServices.getInstance().user.getAqsToken();
                if (TextUtils.isEmpty(authorization)) {
                    showReLoginDialog();
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                // A new ReadStatus with its default field values is sent along with the token.
                ReadStatus status = new ReadStatus();
                // Observing with the view lifecycle owner stops delivery once the view is
                // destroyed, so results never reach views that onDestroyView has released.
                viewModel.fetchSysMsgSummary(authorization, status)
                        .observe(getViewLifecycleOwner(), new SwipeRefreshObserver(this));
            }
        } else {
            ToastUtils.showMessage(R.string.network_no_signal);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    public static void updateSummary(NotificationFragment fragment, MessageListResponse response) {
        fragment.showSummary(response);
    }

    /**
     * A null response, null items and empty items all show the empty view and a cleared list. Only
     * a null response leaves totalUnread and the badge untouched. For example, a response with a
     * total of 4 and no items sets the badge to 4 but still shows the empty view.
     */
    public final void showSummary(MessageListResponse response) {
        if (response == null) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        } else {
            totalUnread = response.totalUnreadCount;
            parentListener.updateBadge(totalUnread);
            if (response.items == null) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                adapter.items.clear();
                adapter.notifyDataSetChanged();
            } else {
                if (response.items.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.items.clear();
                    // Clearing before adding makes each summary replace the rows rather than add
                    // to them. setHasMore(false) turns off load-more for this single-page list.
                    adapter.addItems(response.items);
                    recyclerView.setHasMore(false);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
