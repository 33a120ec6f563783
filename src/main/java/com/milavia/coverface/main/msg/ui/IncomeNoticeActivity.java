/*
 * Shows a paged, pull-to-refresh list of system messages of type 300. Row actions open the wallet
 * or a related user's detail screen, or delete the message. onCreate wires the views and an
 * ActivityAdapter, then calls reload, which clears the rows, resets pageNumber to 1 and calls
 * requestMessages. IncomeDataObserver receives each page. The static helpers, which take the
 * activity as an argument, expose its adapter, spinner, loading dialog and page counter to the
 * listener and observer classes. showMessages uses pageNumber to decide whether a reply replaces
 * or extends the list.
 */
package com.milavia.coverface.main.msg.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.adapter.ActivityAdapter;
import app.model.MessageItem;
import app.model.MessageListQuery;
import app.model.ReadStatus;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.ConfirmDialog;
import app.chat.ui.listener.IncomeDataObserver;
import app.chat.ui.listener.IncomeNoticeConfirmCallback;
import app.chat.ui.listener.IncomeNoticeRemoveObserver;
import app.chat.ui.listener.IncomeRefreshListener;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;

import com.milavia.coverface.main.me.ui.WalletActivity;
import com.milavia.coverface.main.park.ui.DetailActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

public class IncomeNoticeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout refreshLayout;
    public ImageView backButton;
    public LMRecyclerView recyclerView;
    public LoadingDialog2 loadingDialog;

    public ActivityAdapter adapter;

    /**
     * Sent as query.msgType on every list request for this screen.
     */
    public int msgType = 300;
    /**
     * One-based page sent as query.pn; reload resets it to 1, and getAndIncrementPage advances it.
     */
    public int pageNumber = 1;

    public AqsViewModel viewModel;

    @Override
    public int getLayoutId() {
        return 2131492906;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running screen discards the rows and fetches page 1 again.
        reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog2(this);
        viewModel = (AqsViewModel) c.d.a.a.a_2.a(this, AqsViewModel.class);
        refreshLayout = (SwipeRefreshLayout) findViewById(2131297187);
        backButton = (ImageView) findViewById(2131296679);
        recyclerView = (LMRecyclerView) findViewById(2131297116);
        adapter = new ActivityAdapter(this, this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(2131099814);
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(this);
        refreshLayout.setColorSchemeResources(2131099754);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLoadMoreListener(new IncomeRefreshListener(this));
        // Called last so that requestMessages finds the adapter, views and viewModel in place.
        reload();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == 2131296679) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id argument is an action code: 1 opens the wallet, 2 and 3 open DetailActivity for
        // the row's relationUserId, 0 does nothing, and -1 asks for confirmation before deleting.
        switch ((int) id) {
            case 1:
                WalletActivity.start(this);
                break;
            case 0:
                break;
            case 2:
                DetailActivity.start(this, ((MessageItem) adapter.getItem(position)).relationUserId);
                break;
            case 3:
                DetailActivity.start(this, ((MessageItem) adapter.getItem(position)).relationUserId);
                break;
            case -1:// 删除
                ConfirmDialog mSysMsgDeleteTipDialog = new ConfirmDialog();
                // The confirm callback is given the row position of the message to delete.
                mSysMsgDeleteTipDialog.setListener(new IncomeNoticeConfirmCallback(this, position));
                mSysMsgDeleteTipDialog.show(getSupportFragmentManager(), "SysMsgDeleteTipDialog");
                break;
        }
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * Rows are cleared before fetching, and pageNumber returns to 1 so that the reply replaces the
     * list.
     */
    public final void reload() {
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        requestMessages(true);
    }

    /**
     * The spinner is switched off first, so each early exit below leaves it off, and it is
     * switched on again just before the request is sent. A missing token also opens the confirm
     * dialog.
     */
    public final void requestMessages(boolean refresh) {
        Logger.logError(tag, "sendSysMsgDetailRequest()......");
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(2131886686);
            return;
        }
        if (AppServices.getInstance().store == null) {
            return;
        }
        String aqsToken = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            showConfirmDialog();
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        MessageListQuery query = new MessageListQuery();
        query.msgType = msgType;
        query.pn = pageNumber;
        viewModel.listSysMsg(aqsToken, query).observe(this, new IncomeDataObserver(this));
    }

    /**
     * Returns the value before incrementing: when pageNumber is 1 it returns 1 and leaves 2.
     */
    public static int getAndIncrementPage(IncomeNoticeActivity activity) {
        return activity.pageNumber++;
    }

    public static SwipeRefreshLayout getRefreshLayout(IncomeNoticeActivity activity) {
        return activity.refreshLayout;
    }

    public static LoadingDialog2 getLoadingDialog(IncomeNoticeActivity activity) {
        return activity.loadingDialog;
    }

    public static ActivityAdapter getAdapter(IncomeNoticeActivity activity) {
        return activity.adapter;
    }

    public static void loadPage(IncomeNoticeActivity activity, boolean refresh) {
        activity.requestMessages(refresh);
    }

    /**
     * A null list empties the screen. Otherwise, page 1 replaces the rows and later pages append.
     * For example, 20 items set hasMore to true and loadState to 1, while 3 items set hasMore to
     * false and loadState to 3.
     */
    public static void showMessages(IncomeNoticeActivity activity, List list) {
        if (list == null) {
            activity.adapter.items.clear();
            activity.adapter.notifyDataSetChanged();
            return;
        }
        // With pageNumber still at 1 the reply is the first page, so older rows are dropped.
        if (activity.pageNumber == 1) {
            activity.adapter.items.clear();
        }
        activity.adapter.setFooterEnabled(true);
        activity.adapter.addItems(list);
        // a page shorter than 20 items means there is nothing more to load
        if (list.size() < 20) {
            activity.recyclerView.setHasMore(false);
            ActivityAdapter adapter = activity.adapter;
            adapter.loadState = 3;
            adapter.notifyDataSetChanged();
        } else {
            activity.recyclerView.setHasMore(true);
            ActivityAdapter adapter = activity.adapter;
            adapter.loadState = 1;
            adapter.notifyDataSetChanged();
        }
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Runs the network, store and token checks of requestMessages, without spinner handling. This
     * method shows the loading dialog but does not hide it.
     */
    public static void sendDeleteSysMsgRequest(IncomeNoticeActivity activity, int pos) {
        Logger.logError(activity.tag, "sendDeleteSysMsgRequest()......");
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(2131886686);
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
        Dialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The path is built from the row's message id; for example, id 42 gives
        // aqs/uapi/sysMsg/42/del. pos must still be a valid adapter index.
        String endpoint = String.format("aqs/uapi/sysMsg/%s/del", Integer.valueOf(((MessageItem) activity.adapter.getItem(pos)).id));
        ReadStatus status = new ReadStatus();
        activity.viewModel.postUrlObject(endpoint, aqsToken, status).observe(activity, new IncomeNoticeRemoveObserver(activity, pos));
    }
}
