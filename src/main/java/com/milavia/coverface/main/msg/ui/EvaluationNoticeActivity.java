/*
 * Shows a paged, pull-to-refresh list of system messages of type 400 and lets the user delete a
 * message or appeal the appraisals attached to one. onCreate wires the views and adapter, then
 * calls reload. reload clears the list, resets pageNumber to 1 and calls requestMessages, which
 * checks the network, the session store and its token before asking AqsViewModel for one page.
 * List, delete and appeal replies go to separate observer classes, and those classes are handed
 * this activity, which the static helpers below take as their argument. pageNumber is the shared
 * state: showMessages reads it to choose between replacing and appending, and getAndIncrementPage
 * advances it.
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

import app.chat.adapter.MessageAdapter2;
import app.model.AppraiseAppealRequest;
import app.model.AppraiseMsgRequest;
import app.model.MessageItem;
import app.model.MessageListQuery;
import app.model.ReadStatus;
import app.model.User;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.EvaluationDialog;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.ConfirmDialog;
import app.chat.ui.listener.EvaluationConfirmListener;
import app.chat.ui.listener.EvaluationDealCallback;
import app.chat.ui.listener.EvaluationDeleteObserver;
import app.chat.ui.listener.EvaluationDialogListener;
import app.chat.ui.listener.EvaluationListObserver;
import app.chat.ui.listener.EvaluationLoadMoreListener;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;

import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

public class EvaluationNoticeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout refreshLayout;
    public ImageView backButton;
    public LMRecyclerView recyclerView;
    public LoadingDialog2 loadingDialog;

    public MessageAdapter2 adapter;

    /**
     * Sent as query.msgType on every list request; the income screen uses 300 and the female
     * notice screen 500.
     */
    public int msgType = 400;
    /**
     * One-based page sent as query.pn; reload resets it to 1, and within this class only
     * getAndIncrementPage advances it.
     */
    public int pageNumber = 1;

    public AqsViewModel viewModel;

    @Override
    public int getLayoutId() {
        return 2131492897;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog2(this);
        viewModel = (AqsViewModel) c.d.a.a.a_2.a(this, AqsViewModel.class);
        refreshLayout = (SwipeRefreshLayout) findViewById(2131297187);
        backButton = (ImageView) findViewById(2131296679);
        recyclerView = (LMRecyclerView) findViewById(2131297123);
        adapter = new MessageAdapter2(this, this);
        // Header and footer start disabled; showMessages turns the footer on once a page has
        // arrived.
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(2131099814);
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(this);
        refreshLayout.setColorSchemeResources(2131099754);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLoadMoreListener(new EvaluationLoadMoreListener(this));
        // Runs last so that the adapter, views and viewModel used by requestMessages already
        // exist.
        reload();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The back button is the only view given this click listener here; any other id is
        // ignored.
        if (i == 2131296679) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id argument carries an action code, not a row id: 1 opens the appeal dialog, 0 does
        // nothing, and -1 asks for confirmation before deleting.
        switch ((int) id) {
            case 1:
                // If extData is empty, or the conversion on the following line yields null, the
                // click has no effect and no dialog opens.
                String extData = ((MessageItem) adapter.getItem(position)).extData;
                if (TextUtils.isEmpty(extData)) {
                    return;
                }
                AppraiseAppealRequest request = c.j.c.a.a.j.b_2.b(extData, AppraiseAppealRequest.class);
                if (request == null) {
                    return;
                }
                EvaluationDialog mDialog = new EvaluationDialog(this);
                mDialog.dataSource = request.appraiseAppealVos;
                // The listener keeps the row position, so it must still point at the same message
                // when the dialog answers.
                mDialog.onItemListener = new EvaluationDialogListener(this, position);
                mDialog.show();
                break;
            case 0:

                break;
            case -1:// 删除
                ConfirmDialog mSysMsgDeleteTipDialog = new ConfirmDialog();
                // The confirm listener is given the row position of the message to remove.
                mSysMsgDeleteTipDialog.setListener(new EvaluationConfirmListener(this, position));
                mSysMsgDeleteTipDialog.show(getSupportFragmentManager(), "SysMsgDeleteTipDialog");
                break;
        }
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * The list is emptied before the request, so old rows never sit beside the new first page;
     * pageNumber goes back to 1 so that showMessages treats the reply as page 1.
     */
    public final void reload() {
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        pageNumber = 1;
        requestMessages(true);
    }

    /**
     * Each early exit stops the spinner so the pull gesture does not stay stuck, and a missing
     * token also shows the confirm dialog. The refresh flag only decides whether the spinner is
     * turned on for this call. The reply goes to EvaluationListObserver, bound to this activity's
     * lifecycle.
     */
    public final void requestMessages(boolean refresh) {
        Logger.logError(tag, "sendSysMsgDetailRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(2131886686);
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
        if (refresh) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
        }
        MessageListQuery query = new MessageListQuery();
        query.msgType = msgType;
        query.pn = pageNumber;
        viewModel.listSysMsg(aqsToken, query).observe(this, new EvaluationListObserver(this));
    }

    /**
     * Returns the page before the increment: with pageNumber at 1 it returns 1 and leaves 2.
     */
    public static int getAndIncrementPage(EvaluationNoticeActivity activity) {
        return activity.pageNumber++;
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * These static accessors and helpers take the activity as an argument and expose its fields
     * and request methods.
     */
    public static SwipeRefreshLayout getRefreshLayout(EvaluationNoticeActivity activity) {
        return activity.refreshLayout;
    }

    public static LoadingDialog2 getLoadingDialog(EvaluationNoticeActivity activity) {
        return activity.loadingDialog;
    }

    public static MessageAdapter2 getAdapter(EvaluationNoticeActivity activity) {
        return activity.adapter;
    }

    public static void loadPage(EvaluationNoticeActivity activity, boolean refresh) {
        activity.requestMessages(refresh);
    }

    /**
     * A null list empties the screen. Otherwise, page 1 replaces the rows and later pages append.
     * For example, 20 items set hasMore to true and loadState to 1, while 7 items set hasMore to
     * false and loadState to 3.
     */
    public static void showMessages(EvaluationNoticeActivity activity, List list) {
        if (list == null) {
            activity.adapter.items.clear();
            activity.adapter.notifyDataSetChanged();
            return;
        }
        // pageNumber still at 1 marks a first-page reply, so earlier rows are dropped; any other
        // value appends.
        if (activity.pageNumber == 1) {
            activity.adapter.items.clear();
        }
        activity.adapter.setFooterEnabled(true);
        activity.adapter.addItems(list);
        // a page shorter than 20 items means there is nothing more to load
        if (list.size() < 20) {
            activity.recyclerView.setHasMore(false);
            MessageAdapter2 adapter = activity.adapter;
            adapter.loadState = 3;
            adapter.notifyDataSetChanged();
        } else {
            activity.recyclerView.setHasMore(true);
            MessageAdapter2 adapter = activity.adapter;
            adapter.loadState = 1;
            adapter.notifyDataSetChanged();
        }
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Runs the same network, store and token checks as requestMessages, but without spinner
     * handling. The loading dialog is shown here, and this method does not hide it.
     */
    public static void sendDeleteSysMsgRequest(EvaluationNoticeActivity activity, int pos) {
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
        // The path uses the row's message id; for example, id 42 gives aqs/uapi/sysMsg/42/del. pos
        // must still be a valid adapter index.
        String endpoint = String.format("aqs/uapi/sysMsg/%s/del", Integer.valueOf(((MessageItem) activity.adapter.getItem(pos)).id));
        ReadStatus status = new ReadStatus();
        activity.viewModel.postUrlObject(endpoint, aqsToken, status).observe(activity, new EvaluationDeleteObserver(activity, pos));
    }

    /**
     * Sends the chosen appraisal ids for the message at pos. It reads the store once into user
     * rather than twice as the delete request does.
     */
    public static void sendEvaluationAppealRequest(EvaluationNoticeActivity activity, int pos, List appraiseaIds) {
        Logger.logError(activity.tag, "sendEvaluationAppealRequest()......");
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(2131886686);
            return;
        }
        User user = AppServices.getInstance().store;
        if (user == null) {
            return;
        }
        String aqsToken = user.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            activity.showConfirmDialog();
            return;
        }
        Dialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        AppraiseMsgRequest request = new AppraiseMsgRequest();
        request.appraiseaIds = appraiseaIds;
        // Both userId and sysMsgId come from the row at pos, so the list must not have changed
        // since the dialog opened.
        request.userId = ((MessageItem) activity.adapter.getItem(pos)).relationUserId;
        request.sysMsgId = ((MessageItem) activity.adapter.getItem(pos)).id;
        activity.viewModel.submitAppealAppraise(aqsToken, request).observe(activity, new EvaluationDealCallback(activity, pos));
    }
}
