/*
 * Lists system notices of the fixed message type 500, page by page, in a TipMessageAdapter.
 * Creation, a new intent and a swipe refresh all go through reloadList, which clears the items,
 * resets pageNum to 1 and requests the first page with the spinner. A list that is not null is
 * appended, and a page of fewer than 20 items ends loading. Item clicks either open the wallet or,
 * after confirmation, remove a notice through the del endpoint. Static methods taking the activity
 * expose its fields and requests to outside callers.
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

import app.chat.adapter.TipMessageAdapter;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.model.MessageItem;
import app.model.MessageListQuery;
import app.model.ReadStatus;
import app.chat.ui.listener.MaleSystemNoticeConfirmCallback;
import app.chat.ui.listener.MaleSystemNoticeListObserver;
import app.chat.ui.listener.MaleSystemNoticeRefreshCallback;
import app.chat.ui.listener.MaleSystemNoticeRemoveObserver;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.ConfirmDialog;
import app.text.StringHelpers;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.WalletActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

/**
 * 男性用户系统消息
 */
public class MaleSystemNoticeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout refreshLayout;
    public ImageView backButton;
    public LMRecyclerView recyclerView;
    public TipMessageAdapter adapter;
    /**
     * Fixed at 500; nothing in this class changes it, so each list request asks for this one type.
     */
    public int msgType = 500;
    public int pageNum = 1;
    public AqsViewModel apiService;
    public LoadingDialog2 loadingDialog;

    /**
     * Post-increment: with pageNum at 2 this returns 2 and leaves pageNum at 3.
     */
    public static int getAndIncrementPageNum(MaleSystemNoticeActivity activity) {
        return activity.pageNum++;
    }

    public static SwipeRefreshLayout getRefreshLayout(MaleSystemNoticeActivity activity) {
        return activity.refreshLayout;
    }

    public static LoadingDialog2 getLoadingDialog(MaleSystemNoticeActivity activity) {
        return activity.loadingDialog;
    }

    public static TipMessageAdapter getAdapter(MaleSystemNoticeActivity activity) {
        return activity.adapter;
    }

    public static void requestMessageList(MaleSystemNoticeActivity activity, boolean shouldShowRefresh) {
        activity.sendSysMsgDetailRequest3(shouldShowRefresh);
    }

    @Override
    public void onRefresh() {
        reloadList();
    }
    /**
     * Clears and redraws before resetting the page, so the first page always lands in an empty
     * adapter.
     */
    public final void reloadList(){
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        sendSysMsgDetailRequest3(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_male_system_notice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog2(this);
        apiService = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);
        refreshLayout = findViewById(R.id.refresh_layout);
        backButton = findViewById(R.id.back_button);
        recyclerView = findViewById(R.id.notice_list);
        adapter = new TipMessageAdapter(this, this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.footer_text_color);
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLoadMoreListener(new MaleSystemNoticeRefreshCallback(this));

        // The first load runs only after the adapter, listeners and load-more callback are set up.
        reloadList();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Nothing is read from the new intent; it only triggers a reload from page 1.
        reloadList();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_button) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Action code from the adapter's item id: 1 opens the wallet, -1 asks before deleting the
        // notice at position, and any other code does nothing.
        int type = (int) id;

        switch (type) {
            case 1:
                WalletActivity.start(this);
                break;
            case -1:
                ConfirmDialog deleteDialog = new ConfirmDialog();
                deleteDialog.setListener(new MaleSystemNoticeConfirmCallback(this, position));
                deleteDialog.show(getSupportFragmentManager(), "SysMsgDeleteTipDialog");
                break;
        }
    }

    /**
     * Sends only when a user is stored and the token is non-empty; an empty token calls
     * showConfirmDialog instead.
     */
    public final void sendSysMsgDetailRequest3(final boolean shouldShowRefresh) {
        Logger.logError(tag, "sendSysMsgDetailRequest()......");

        if (AppServices.getInstance().store == null) {
            return;
        }

        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }
        if (shouldShowRefresh && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        MessageListQuery queryModel = new MessageListQuery();
        queryModel.msgType = msgType;
        queryModel.pn = pageNum;
        // The query carries type 500 and pageNum, and MaleSystemNoticeListObserver receives the
        // result under this activity's lifecycle.
        apiService.listSysMsg(token, queryModel).observe(this, new MaleSystemNoticeListObserver(this));

    }

    // 第一页先清空；不足 20 条时不再加载更多
    public static void showMessages(MaleSystemNoticeActivity activity, List list) {
        // A null list empties the adapter and leaves the footer and load state untouched.
        if (list == null) {
            activity.adapter.items.clear();
            activity.adapter.notifyDataSetChanged();
        } else {
            if (activity.pageNum == 1) {
                activity.adapter.items.clear();
            }
            activity.adapter.setFooterEnabled(true);
            activity.adapter.addItems(list);
            // For example, 12 items set hasMore false and loadState 3, while 20 items keep hasMore
            // true with loadState 1.
            if (list.size() < 20) {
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

    /**
     * Reads the notice id at position when called and posts an empty ReadStatus to
     * aqs/uapi/sysMsg/{id}/del. The loading dialog is shown first, and
     * MaleSystemNoticeRemoveObserver receives the position.
     */
    public static void sendDeleteSysMsgRequest(MaleSystemNoticeActivity activity, final int position) {
        Logger.logError(activity.tag, "sendDeleteSysMsgRequest()......");

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(R.string.network_is_not_available_info);
            return;
        }

        if (AppServices.getInstance().store == null) {
            return;
        }

        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            activity.showConfirmDialog();
            return;
        }

        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        String requestStr = String.format("aqs/uapi/sysMsg/%s/del", (((MessageItem) (activity.adapter.getItem(position))).id));
        ReadStatus queryModel = new ReadStatus();
        activity.apiService.postUrlObject(requestStr, token, queryModel).observe(activity, new MaleSystemNoticeRemoveObserver(activity, position));
    }
}
