/*
 * Shows a paged list of type-700 messages with pull-to-refresh, load-more, delete after
 * confirmation, a rating dialog and profile opening. reload clears the adapter, resets pageIndex
 * to 1 and calls requestMessages. requestMessages checks network, store and token, then observes
 * AqsViewModel.listSysMsg through a SocialAccountLoadCallback. showMessages fills the adapter and
 * sets hasMore from the page size. deleteMessage posts to a per-message path and observes the
 * result with a SocialAccountRemoveCallback. The static helpers take the activity as an argument,
 * and the refresh, load, confirm and remove objects built here are each given this activity.
 */
package com.milavia.coverface.main.msg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.appraise.dialog.AppraiseDialogFragment;
import app.chat.adapter.AddressAdapter;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.chat.ui.listener.SocialAccountConfirmListener;
import app.chat.ui.listener.SocialAccountLoadCallback;
import app.chat.ui.listener.SocialAccountRefreshListener;
import app.chat.ui.listener.SocialAccountRemoveCallback;
import app.model.MessageItem;
import app.model.MessageListQuery;
import app.model.ReadStatus;
import app.text.StringHelpers;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.LoadingDialog2;

import com.milavia.coverface.R;
import com.milavia.coverface.main.park.ui.DetailActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

/**
 * 社交号码.
 */
public class SocialAccountActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout refreshLayout;

    public ImageView backButton;

    public LMRecyclerView recyclerView;

    public AddressAdapter adapter;

    public LoadingDialog2 loadingDialog;

    // 消息类型.
    public int msgType = 700;

    /**
     * Starts at 1 and is reset to 1 by reload. showMessages clears old rows only when it equals 1.
     */
    public int pageIndex = 1;

    // 响应式编程控制器
    public AqsViewModel api;

    // 返回当前页码后页码加一.
    public static int increasePageIndex(SocialAccountActivity activity) {
        return activity.pageIndex++;
    }

    public static SwipeRefreshLayout getRefreshLayout(SocialAccountActivity activity) {
        return activity.refreshLayout;
    }

    public static LoadingDialog2 getLoadingDialog(SocialAccountActivity activity) {
        return activity.loadingDialog;
    }

    public static AddressAdapter getAdapter(SocialAccountActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog2(this);
        // The provider is created with this activity as its owner, and the result is cast to
        // AqsViewModel.
        api = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);
        refreshLayout = findViewById(R.id.srl_refresh_system);
        backButton = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.rv_recycler);

        adapter = new AddressAdapter(this, this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.color_black_333333);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLoadMoreListener(new SocialAccountRefreshListener(this));
        // The first page is loaded immediately; onNewIntent and onRefresh go through the same
        // reload path.
        reload();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reload();
    }

    /**
     * 重新加载.
     */
    public final void reload() {
        // The list is emptied before the request, so old rows disappear even when a guard in
        // requestMessages stops the request.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        requestMessages(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_social_account;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the item id. -1 asks for confirmation before deleting, 1 opens the rating
        // dialog, 2 opens the profile of relationUserId, and any other id is ignored.
        int req = (int) id;
        switch (req) {
            case -1: {
                ConfirmDialog dialog = new ConfirmDialog();
                // The confirm listener keeps the position, so the row that is deleted is the one
                // at that index when the user confirms.
                dialog.setListener(new SocialAccountConfirmListener(this, position));
                dialog.show(this.getSupportFragmentManager(), "SysMsgDeleteTipDialog");
                break;
            }
            case 1: {
                // 点击评价标签.
                appraiseLabel(position);
                break;
            }
            case 2: {
                DetailActivity.start(this, ((MessageItem) adapter.getItem(position)).relationUserId);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 刷新消息列表.
     */
    @Override
    public void onRefresh() {
        reload();
    }

    // 点击评价标签.
    private void appraiseLabel(int index) {
        // getItem is cast to MessageItem; the position must be a valid row or the lookup fails.
        long relationUserId = ((MessageItem) adapter.getItem(index)).relationUserId;
        // The dialog is always given gender 1, whatever the item holds.
        int gender = 1;
        AppraiseDialogFragment dialog = new AppraiseDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", relationUserId);
        bundle.putInt("gender", gender);
        dialog.setArguments(bundle);
        // showNow commits the fragment immediately rather than queueing the transaction.
        dialog.showNow(this.getSupportFragmentManager(), "fragment_dialog_appriase_look");
    }

    public static void requestMessages(SocialAccountActivity activity, boolean loadFreshFlag) {
        activity.requestMessages(loadFreshFlag);
    }

    /**
     * 请求消息列表数据
     *
     * @param loadFreshFlag 是否加载最新数据.
     */
    public final void requestMessages(boolean loadFreshFlag) {
        Logger.logError(tag, "sendSysMsgDetailRequest()......");
        // The guards run in order: network, store, then token. Each stops the spinner and exits
        // before any request starts.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.hint_has_no_network);
            stopRefreshing();
            return;
        }
        if (AppServices.getInstance().store == null) {
            stopRefreshing();
            return;
        }
        String aqsToken = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            stopRefreshing();
            showConfirmDialog();
            return;
        }
        // The spinner is shown only for a fresh load; a call with false starts the request without
        // it.
        if (loadFreshFlag && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        MessageListQuery query = new MessageListQuery();
        query.msgType = msgType;
        // Requests the current pageIndex; this method never changes the page number.
        query.pn = pageIndex;
        api.listSysMsg(aqsToken, query).observe(this, new SocialAccountLoadCallback(this));
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * A null list empties the adapter without touching the footer. Otherwise page 1 replaces the
     * rows and later pages are appended after them.
     */
    public static void showMessages(SocialAccountActivity activity, List<MessageItem> items) {
        if (items == null) {
            activity.adapter.items.clear();
            activity.adapter.notifyDataSetChanged();
        } else {
            if (activity.pageIndex == 1) {
                activity.adapter.items.clear();
            }
            activity.adapter.setFooterEnabled(true);
            activity.adapter.addItems(items);
            // A short page ends paging: 13 items set hasMore false and loadState 3. A full page of
            // 20 sets hasMore true and loadState 1, so one more request follows even if the next
            // page is empty.
            if (items.size() < 20) {
                activity.recyclerView.setHasMore(false);
                activity.adapter.loadState = 3;
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.recyclerView.setHasMore(true);
                activity.adapter.loadState = 1;
                activity.adapter.notifyDataSetChanged();
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    // 删除消息.
    public static void deleteMessage(SocialAccountActivity activity, int index) {
        Logger.logError(activity.tag, "sendDeleteSysMsgRequest()......");
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(R.string.hint_has_no_network);
            return;
        }
        if (AppServices.getInstance().store == null) {
            return;
        }
        String aqsToken = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            activity.showConfirmDialog();
            return;
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }

        // The path is built from the message id; for example, id 42 gives
        // "aqs/uapi/sysMsg/42/del".
        String path = String.format("aqs/uapi/sysMsg/%s/del", Integer.valueOf(((MessageItem) activity.adapter.getItem(index)).id));
        ReadStatus status = new ReadStatus();
        // The body is a new, unfilled ReadStatus, and the callback gets the index of the row that
        // was deleted.
        activity.api.postUrlObject(path, aqsToken, status).observe(activity, new SocialAccountRemoveCallback(activity, index));
    }
}
