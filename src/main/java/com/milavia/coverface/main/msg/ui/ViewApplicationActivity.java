/*
 * Lists type-200 application messages with pull-to-refresh, load-more, delete after confirmation,
 * approve or reject, viewing a shared image and opening profiles. reload clears the adapter,
 * resets pageIndex to 1 and calls requestMessages, which checks network, store and token before
 * observing AqsViewModel.listSysMsg through a ViewApplicationLoadCallback. showMessages fills the
 * adapter page by page. deleteMessage, confirmApply and the image branch of onItemClick each send
 * one request through the same AqsViewModel and observe it with a callback built from this
 * activity and the row index. Every request path shows the no-network toast when offline and the
 * confirm dialog when the token is empty.
 */
package com.milavia.coverface.main.msg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.adapter.ContactAddressAdapter;
import app.chat.core.EventNotifier;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.chat.ui.listener.ApplyFiredObserver;
import app.chat.ui.listener.ApplyRemoveCallback;
import app.chat.ui.listener.ApplyResultObserver;
import app.chat.ui.listener.ViewApplicationLoadCallback;
import app.chat.ui.listener.ViewApplicationRefreshListener;
import app.chat.ui.listener.ViewApplicationRemoveCallback;
import app.model.ApplyIdRequest;
import app.model.ApplyResult;
import app.model.MediaShareInfo;
import app.model.MessageItem;
import app.model.MessageListQuery;
import app.model.ReadStatus;
import common.util.ApiClient;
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
 * 申请信息列表.
 */
public class ViewApplicationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout refreshLayout;

    public ImageView backButton;

    public LMRecyclerView recyclerView;

    public LoadingDialog2 loadingDialog;

    public ContactAddressAdapter adapter;

    // 消息类型：200
    public int msgType = 200;

    /**
     * Starts at 1 and is reset to 1 by reload. showMessages clears old rows only when it equals 1.
     */
    public int pageIndex = 1;

    // 响应式编程控制器
    public AqsViewModel api;

    // 返回当前页码后页码加一.
    public static int increasePageIndex(ViewApplicationActivity activity) {
        // Post-increment: with pageIndex 3 this returns 3 and leaves the field at 4.
        return activity.pageIndex++;
    }

    public static SwipeRefreshLayout getRefreshLayout(ViewApplicationActivity activity) {
        return activity.refreshLayout;
    }

    public static LoadingDialog2 getLoadingDialog(ViewApplicationActivity activity) {
        return activity.loadingDialog;
    }

    public static ContactAddressAdapter getAdapter(ViewApplicationActivity activity) {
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
        recyclerView = findViewById(R.id.recycler_application);

        adapter = new ContactAddressAdapter(this, this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.color_black_333333);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLoadMoreListener(new ViewApplicationRefreshListener(this));
        // The first page is loaded immediately; onNewIntent and onRefresh take the same path.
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
        // The rows are cleared before the request, so an offline or token failure still leaves an
        // empty list.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        requestMessages(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_message;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatches on the item id. -1 asks for confirmation before deleting, 2 approves, 3
        // rejects, 4 views the image and sends a request, 1 and 6 both open the profile of
        // relationUserId, 5 posts an event, and any other id does nothing.
        switch ((int) id) {
            case -1: {
                ConfirmDialog dialog = new ConfirmDialog();
                // The callback keeps the position, so the delete targets the row at that index
                // when the user confirms.
                dialog.setListener(new ApplyRemoveCallback(this, position));
                dialog.show(this.getSupportFragmentManager(), "SysMsgDeleteTipDialog");
                break;
            }
            case 2: {
                confirmApply(position, true);
                break;
            }
            case 3: {
                confirmApply(position, false);
                break;
            }
            case 4: {
                // A fired item does nothing: no viewer opens and no request is sent.
                if (((MessageItem) adapter.getItem(position)).fired) {
                    return;
                }
                // extData is parsed as MediaShareInfo, and the viewer opens with oriImgUrl before
                // any guard runs, so it opens even when offline or without a token.
                String str = ((MessageItem) adapter.getItem(position)).extData;
                if (!TextUtils.isEmpty(str)) {
                    MediaShareInfo shareInfo = ApiClient.fromJson(str, MediaShareInfo.class);
                    if (shareInfo != null) {
                        MessagePictureViewerActivity.openViewer(ViewApplicationActivity.this, shareInfo.oriImgUrl);
                    }
                }
                // After the viewer opens, the same network, store and token guards run before the
                // request is sent.
                Logger.logError(tag, "sendFiredApplyImgRequest()......");
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showToast(R.string.hint_has_no_network);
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
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                ApplyIdRequest request = new ApplyIdRequest();
                // The request carries detailId, not the message id that deleteMessage uses.
                request.applyId = ((MessageItem) adapter.getItem(position)).detailId;
                api.applyFiredImg(aqsToken, request).observe(this, new ApplyFiredObserver(this, position));
                break;
            }
            case 1: {
                DetailActivity.start(this, ((MessageItem) adapter.getItem(position)).relationUserId);
                break;
            }
            case 5: {
                // Posts the Integer 7 on the shared notifier; no item data goes with it.
                EventNotifier.getInstance().post(Integer.valueOf(7));
                break;
            }
            case 6: {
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

    public static void requestMessages(ViewApplicationActivity activity, boolean loadFreshFlag) {
        activity.requestMessages(loadFreshFlag);
    }

    /**
     * 请求消息列表数据
     *
     * @param loadFreshFlag 是否加载最新数据.
     */
    public final void requestMessages(final boolean loadFreshFlag) {
        Logger.logError(tag, "sendSysMsgDetailRequest()......");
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
            // Unlike the other guards, this one shows the dialog before stopping the spinner; both
            // happen before the return.
            showConfirmDialog();
            stopRefreshing();
            return;
        }
        // Only a fresh load shows the spinner; a call with false requests without it.
        if (loadFreshFlag && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        MessageListQuery query = new MessageListQuery();
        query.msgType = msgType;
        query.pn = pageIndex;
        // Requests the current pageIndex with msgType; this method does not change the page
        // number.
        api.listSysMsg(aqsToken, query).observe(this, new ViewApplicationLoadCallback(this));
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * A null list empties the adapter. Otherwise page 1 replaces the rows and later pages are
     * appended after them.
     */
    public static void showMessages(ViewApplicationActivity activity, List<MessageItem> items) {
        if (items == null) {
            activity.adapter.items.clear();
            activity.adapter.notifyDataSetChanged();
        } else {
            if (activity.pageIndex == 1) {
                activity.adapter.items.clear();
            }
            activity.adapter.setFooterEnabled(true);
            activity.adapter.addItems(items);
            // For example, 5 items set hasMore false and loadState 3, while exactly 20 set hasMore
            // true and loadState 1, which allows one more request.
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
    public static void deleteMessage(ViewApplicationActivity activity, int index) {
        // No refresh spinner is involved here; the loading dialog shows only after every guard has
        // passed.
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
        // Uses the message id in the path; for example, id 42 gives "aqs/uapi/sysMsg/42/del".
        String path = String.format("aqs/uapi/sysMsg/%s/del", Integer.valueOf(((MessageItem) activity.adapter.getItem(index)).id));
        ReadStatus status = new ReadStatus();
        // The body is a new, unfilled ReadStatus, and the callback gets the index of the row that
        // was deleted.
        activity.api.postUrlObject(path, aqsToken, status).observe(activity, new ViewApplicationRemoveCallback(activity, index));
    }

    /**
     * 确认申请信息.
     *
     * @param index 位置.
     * @param flag  是否同意该申请.
     */
    public final void confirmApply(int index, boolean flag) {
        // Called with true for item id 2 and false for id 3. The flag is sent as pass and also
        // passed to the observer together with the index.
        Logger.logError(tag, "sendConfirmApplyRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.hint_has_no_network);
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
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        ApplyResult result = new ApplyResult();
        // Identifies the application by detailId, the same field the image branch sends as
        // applyId.
        result.applyId = ((MessageItem) adapter.getItem(index)).detailId;
        result.pass = flag;
        api.confirmAlbumApply(aqsToken, result).observe(this, new ApplyResultObserver(this, index, flag));
    }
}
