/*
 * Pages through the signed-in user's blacklist from the server and lets the user open a profile or
 * unblock someone. onCreate and pull-to-refresh both reset pageNumber to 1, clear the rows and
 * call loadBlackList. That method requests the search path for the current page with the stored
 * token and observes the reply through BlackListObserver, which gets this activity. showList then
 * renders each page, reading pageNumber to decide whether to replace or append rows. Row taps
 * reach onItemClick: id 0 opens DetailActivity, and id 1 sends an unblock update watched by
 * BlackListRemoveObserver for that position.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.adapter.ListItemAdapter;
import app.model.ReadStatus;
import app.model.UnblockParam;
import app.model.User;
import app.model.UserBrief;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.LoadingDialog2;
import app.me.callback.BlackListLoadMoreListener;
import app.me.callback.BlackListObserver;
import app.me.callback.BlackListRemoveObserver;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.text.StringHelpers;

import com.milavia.coverface.R;
import com.milavia.coverface.main.park.ui.DetailActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

/**
 * 文件: BlackListActivity.java
 * 描述: 黑名单列表页
 */
public class BlackListActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout refreshLayout;
    public ImageView backButton;
    public LMRecyclerView recyclerView;
    public LinearLayout emptyView;

    public ListItemAdapter adapter;
    public AqsViewModel presenter;
    public LoadingDialog2 loadingDialog;

    /**
     * One-based page sent as pn. showList treats 1 as the first page and any larger value as a
     * later page.
     */
    public int pageNumber = 1;

    /**
     * 开启活动入口
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, BlackListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog2(this);
        presenter = StringHelpers.createProvider(this, AqsViewModel.class);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        backButton = (ImageView) findViewById(R.id.image_back);
        recyclerView = (LMRecyclerView) findViewById(R.id.recycler_view);
        emptyView = (LinearLayout) findViewById(R.id.layout_empty_view);

        backButton.setOnClickListener(this);

        // The adapter gets this activity as its item-click listener, so row taps arrive in
        // onItemClick with an action code in id.
        adapter = new ListItemAdapter(this, this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(2131099814);

        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(2131099754);
        refreshLayout.setOnRefreshListener(this);
        // Later pages are requested through this listener, which holds the activity.
        recyclerView.setLoadMoreListener(new BlackListLoadMoreListener(this));
        // Same reset as onRefresh: empty the rows, return to page 1 and show the refresh spinner.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        loadBlackList(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id is an action code here, not a row id. 0 opens the row user's profile, 1 unblocks
        // them, and any other value is ignored.
        switch ((int)id) {
            case 0:
                DetailActivity.start(this, ((UserBrief)adapter.getItem(position)).id);
                break;
            case 1:
                sendUnBlockRequest(position);
                break;

            default:
        }
    }

    @Override
    public void onRefresh() {
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        loadBlackList(true);
    }

    // 刷新列表
    public final void showList(List<UserBrief> brief) {
        // A null page, or an empty first page, shows the empty view and drops all rows; an empty
        // later page ends paging and keeps the rows.
        if (brief == null) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        if (brief.size() == 0) {
            if (pageNumber > 1) {
                // Paging stops and the existing rows stay; loadState 3 is the same state set for a
                // short page below.
                recyclerView.setHasMore(false);
                adapter.loadState = 3;
                adapter.notifyDataSetChanged();
                return;
            }
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Page 1 replaces the rows; later pages append to them.
        if (pageNumber == 1) {
            adapter.items.clear();
        }

        adapter.setFooterEnabled(true);
        adapter.addItems(brief);
        // Twenty rows is a full page, so more may follow. Example: 20 rows set hasMore true and
        // loadState 1; 13 rows set hasMore false and loadState 3.
        if (brief.size() < 20) {
            recyclerView.setHasMore(false);
            adapter.loadState = 3;
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setHasMore(true);
            adapter.loadState = 1;
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }

    // region request

    // 移除黑名单
    private void sendUnBlockRequest(int position) {
        Logger.logError(tag, "sendUnBlockRequest()......");
        // Without a network only a toast shows; the loading dialog is not opened.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(2131886686);
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        User user = AppServices.getInstance().store;
        if (user == null) {
            return;
        }

        String aqsToken = user.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            // An empty token calls onRefreshFallback instead of sending the request.
            onRefreshFallback();
            return;
        }

        UnblockParam param = new UnblockParam();
        // blacklist false asks the server to remove otherUserId from the list.
        param.blacklist = false;
        param.otherUserId = ((UserBrief)adapter.getItem(position)).id;
        // The row position goes to the observer so it can act on the matching row when the reply
        // arrives.
        presenter.updateBlacklist(aqsToken, param)
                .observe(this, new BlackListRemoveObserver(this, position));
    }

    // 黑名单列表请求
    public final void loadBlackList(boolean showDialog) {
        Logger.logError(tag, "sendBlackListRequest()......");

        // Without a network, shows a toast and stops any spinner started by pull-to-refresh.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(2131886686);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }

        // showDialog drives the swipe spinner, not loadingDialog.
        if (showDialog) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }

        if (AppServices.getInstance().store == null) {
            return;
        }

        String aqsToken = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            onRefreshFallback();
            return;
        }
        ReadStatus read = new ReadStatus();
        // The current page is filled into pn; for example, pageNumber 2 gives
        // "aqs/uapi/user/blacklist/search?pn=2".
        String request = String.format("aqs/uapi/user/blacklist/search?pn=%s", pageNumber);
        presenter.fetchUrlList(request, aqsToken, read)
                .observe(this, new BlackListObserver(this));
    }

    // endregion
}
