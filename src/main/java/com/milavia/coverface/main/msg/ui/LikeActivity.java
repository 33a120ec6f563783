/*
 * Shows a paged list of system messages of one type, chosen by the launching intent, in a
 * RecordAdapter filled from the view model's listSysMsg results. pageNum holds the page to request
 * and starts at 1. A swipe refresh clears the list and restarts at page 1, while the load-more
 * callback asks for further pages. Item clicks carry an action code in the item id, which opens a
 * profile, opens a detail picked by the message's subMsgType, or asks before deleting. Every
 * request here first checks connectivity, a stored user in AppServices and a non-empty token, and
 * static methods taking the activity expose its fields and requests to outside callers.
 */
package com.milavia.coverface.main.msg.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.adapter.RecordAdapter;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.model.MessageItem;
import app.model.MessageListQuery;
import app.model.ReadStatus;
import app.model.User;
import app.chat.ui.listener.LikeActivityConfirmCallback;
import app.chat.ui.listener.LikeActivityDetailObserver;
import app.chat.ui.listener.LikeActivityListObserver;
import app.chat.ui.listener.LikeActivityRefreshCallback;
import app.chat.ui.listener.LikeActivityRemoveObserver;
import app.chat.ui.listener.LikeActivityStationObserver;
import app.chat.ui.listener.LikeActivityStatusObserver;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.ConfirmDialog;
import app.text.StringHelpers;

import com.milavia.coverface.R;
import com.milavia.coverface.main.park.ui.DetailActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

public class LikeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout refreshLayout;
    public ImageView backButton;
    public TextView titleView;
    public LMRecyclerView recyclerView;
    public RecordAdapter adapter;
    /**
     * Read from the intent extra and 0 when the extra is absent; it picks the title and is sent as
     * the list query's msgType.
     */
    public int msgType;

    /**
     * Page number sent as pn on the next list request; onRefresh puts it back to 1.
     */
    public int pageNum = 1;
    public AqsViewModel apiService;
    public LoadingDialog2 loadingDialog;

    /**
     * Post-increment: with pageNum at 1 this returns 1 and leaves pageNum at 2.
     */
    public static int getAndIncrementPageNum(LikeActivity activity) {
        return activity.pageNum++;
    }

    public static SwipeRefreshLayout getRefreshLayout(LikeActivity activity) {
        return activity.refreshLayout;
    }

    public static LoadingDialog2 getLoadingDialog(LikeActivity activity) {
        return activity.loadingDialog;
    }

    public static RecordAdapter getAdapter(LikeActivity activity) {
        return activity.adapter;
    }

    public static int getMsgType(LikeActivity activity) {
        return activity.msgType;
    }

    /**
     * Lets code outside the instance request the page in pageNum, with or without showing the
     * refresh spinner.
     */
    public static void requestMessageList(LikeActivity activity, boolean shouldShowRefresh) {
        activity.sendSysMsgDetailRequest2(shouldShowRefresh);
    }

    @Override
    public void onRefresh() {
        // Clears the shown items and redraws at once, then resets to page 1 and fetches with the
        // spinner visible.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        sendSysMsgDetailRequest2(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog2(this);
        // Every request in this class goes through this view model, obtained from
        // StringHelpers.createProvider and cast.
        apiService = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);
        refreshLayout = findViewById(R.id.refresh_layout);
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_tv);
        recyclerView = findViewById(R.id.msg_list);
        adapter = new RecordAdapter(this, this);
        // Header and footer start disabled; showMessages turns the footer on once a non-null page
        // arrives.
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.footer_text_color);
        recyclerView.setAdapter(adapter);
        backButton.setOnClickListener(this);
        refreshLayout.setColorSchemeResources(R.color.main_color);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLoadMoreListener(new LikeActivityRefreshCallback(this));

        Intent intent = getIntent();
        // handleIntent must run after the views are bound, because it sets titleView's text and
        // sends the first request.
        handleIntent(intent);
    }
    /**
     * Sets a title for types 100, 800, 600, 900 and 1000; any other value keeps the layout's own
     * title. It then requests the page in pageNum with the spinner.
     */
    public final void handleIntent(Intent intent) {
        msgType = intent.getIntExtra(MSG_TYPE_KEY, 0);

        if(msgType == 100){

            titleView.setText(R.string.me_like);

        }else if(msgType == 800){

            titleView.setText(R.string.ysan_report);

        }else if(msgType == 600){

            titleView.setText(R.string.party_enroll);

        }else if(msgType == 900){

            titleView.setText(R.string.present_gift);

        }else if(msgType == 1000){

            titleView.setText(R.string.report);

        }
        sendSysMsgDetailRequest2(true);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's type replaces msgType, and the title and list request follow from it.
        handleIntent(intent);
    }

    private static final String MSG_TYPE_KEY = "MSG_TYPE_KEY";
    /**
     * Does nothing when activity is null; otherwise stores msgType under MSG_TYPE_KEY, which
     * handleIntent reads back.
     */
    public static void start(Activity activity, int msgType){
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, LikeActivity.class);
        intent.putExtra(MSG_TYPE_KEY, msgType);
        activity.startActivity(intent);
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
        // The item at position is cast to MessageItem, so the adapter must hold a MessageItem
        // there for any action code.
        int subMsgType = ((MessageItem) (adapter.getItem(position))).subMsgType;
        Logger.logError(tag, "onItemClick-subMsgType = " + subMsgType);
        // The adapter's id is used as an action code: 1 opens the profile of relationUserId, 0
        // opens a detail, -1 asks before deleting, and any other code does nothing.
        int type = (int) id;
        switch (type) {
            case 1:// 资料
                DetailActivity.start(this, ((MessageItem) (adapter.getItem(position))).relationUserId);
                break;
            case 0:// 详情
                Logger.logError(tag, "onItemClick-msgType = " + msgType);
                Logger.logError(tag, "onItemClick-subMsgType = " + subMsgType);


                // Subtype 101 uses relationUserId as the program id. 602, 604, 802 and 901 use the
                // current user's id and do nothing when no user is stored. 601, 603 and 801 fetch
                // a dynamic by detailId, 1001 opens the relation user's profile, and other
                // subtypes do nothing.
                if(subMsgType == 101){


                    sendOtherProgramStatusRequest((((MessageItem) (adapter.getItem(position))).relationUserId), subMsgType, (((MessageItem) (adapter.getItem(position))).detailId));

                }else if(subMsgType == 601){

                    sendDynamicDetailRequest2(((MessageItem) (adapter.getItem(position))).detailId);

                }else if(subMsgType == 603){

                    sendDynamicDetailRequest2(((MessageItem) (adapter.getItem(position))).detailId);

                }else if(subMsgType == 602) {

                    User store = AppServices.getInstance().store;
                    if (store != null){

                        sendOtherProgramStatusRequest((store.getId()), subMsgType, (((MessageItem) (adapter.getItem(position))).detailId));

                    }

                }else if(subMsgType == 604) {

                    User store = AppServices.getInstance().store;
                    if (store != null){

                        sendOtherProgramStatusRequest((store.getId()), subMsgType, (((MessageItem) (adapter.getItem(position))).detailId));

                    }

                }else if(subMsgType == 801){

                    sendDynamicDetailRequest2(((MessageItem) (adapter.getItem(position))).detailId);

                }else if(subMsgType == 802){

                    User store = AppServices.getInstance().store;
                    if (store != null){

                        sendOtherProgramStatusRequest((store.getId()), subMsgType, (((MessageItem) (adapter.getItem(position))).detailId));

                    }

                }else if(subMsgType == 901){

                    User store = AppServices.getInstance().store;
                    if (store != null){

                        sendOtherProgramStatusRequest((store.getId()), subMsgType, (((MessageItem) (adapter.getItem(position))).detailId));

                    }

                }else if(subMsgType == 1001){

                    DetailActivity.start(this, ((MessageItem) (adapter.getItem(position))).relationUserId);

                }
                break;
            case -1:
                ConfirmDialog deleteDialog = new ConfirmDialog();
                // The callback gets the clicked position so that a confirmed deletion can target
                // that item.
                deleteDialog.setListener(new LikeActivityConfirmCallback(this, position));
                deleteDialog.show(getSupportFragmentManager(), "SysMsgDeleteTipDialog");
                break;
        }
    }

    /**
     * Each early exit stops the refresh spinner so a pull-to-refresh does not keep spinning. An
     * empty token calls showConfirmDialog instead of sending.
     */
    public final void sendSysMsgDetailRequest2(final boolean shouldShowRefresh) {
        Logger.logError(tag, "sendSysMsgDetailRequest()......");

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.network_is_not_available_info);
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
            return;
        }

        if (AppServices.getInstance().store == null) {
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
            return;
        }

        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
            return;
        }
        // With false, as a load-more request can pass, the spinner is not turned on here.
        if (shouldShowRefresh && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        MessageListQuery queryModel = new MessageListQuery();
        queryModel.msgType = msgType;
        queryModel.pn = pageNum;
        // LikeActivityListObserver handles the result, and it is registered through observe with
        // this activity as the lifecycle owner.
        apiService.listSysMsg(token, queryModel).observe(this, new LikeActivityListObserver(this));
    }

    // 第一页先清空；不足 20 条时不再加载更多
    public static void showMessages(LikeActivity activity, List list) {
        // A null list empties the adapter and leaves the footer, load state and hasMore as they
        // were.
        if (list == null) {
            activity.adapter.items.clear();
            activity.adapter.notifyDataSetChanged();
        } else {
            if (activity.pageNum == 1) {
                activity.adapter.items.clear();
            }
            activity.adapter.setFooterEnabled(true);
            activity.adapter.addItems(list);
            // A page under 20 items marks the end: hasMore false and loadState 3. For example, 7
            // items stop further loads, while exactly 20 keep hasMore true with loadState 1.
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
     * Reads the message id from the adapter at position when called, so position must still point
     * at that message. It sends an empty ReadStatus through postUrlObject to the del path, for
     * example aqs/uapi/sysMsg/15/del for id 15.
     */
    public static void sendDeleteSysMsgRequest2(LikeActivity activity, final int position) {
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

        // The loading dialog is shown here, and nothing in this method hides it.
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        String requestStr = String.format("aqs/uapi/sysMsg/%s/del",(((MessageItem) (activity.adapter.getItem(position))).id));
        ReadStatus queryModel = new ReadStatus();
        activity.apiService.postUrlObject(requestStr, token, queryModel).observe(activity, new LikeActivityRemoveObserver(activity, position));

    }
    /**
     * Fetches one dynamic through fetchUrlDa. With dynamicId 42 the path is
     * aqs/uapi/radio/dynamic/42, and LikeActivityStationObserver receives the result.
     */
    public final void sendDynamicDetailRequest2(final int dynamicId) {
        Logger.logError(tag, "sendDynamicDetailRequest()......");

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.network_is_not_available_info);
            return;
        }

        User store = AppServices.getInstance().store;
        if (store == null) {
            return;
        }

        String token = store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }

        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        ReadStatus queryModel = new ReadStatus();
        String requestStr = String.format("aqs/uapi/radio/dynamic/%s", dynamicId);
        apiService.fetchUrlDa(requestStr, token, queryModel).observe(this, new LikeActivityStationObserver(this));

    }
    /**
     * programId fills the request path. stutus (the clicked subMsgType) and formId (the message's
     * detailId) are only passed on, with programId, to LikeActivityStatusObserver.
     */
    public final void sendOtherProgramStatusRequest(final long programId, int stutus, int formId) {
        Logger.logError(tag, "sendOtherPorgramStatusRequest()......");

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.network_is_not_available_info);
            return;
        }

        if (AppServices.getInstance().store == null) {
            return;
        }

        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }

        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        ReadStatus queryModel = new ReadStatus();
        String requestStr = String.format("aqs/uapi/radio/program/%s", programId);
        apiService.postUrlObject(requestStr, token, queryModel)
                .observe(this, new LikeActivityStatusObserver(this,stutus,formId,programId));

    }
    /**
     * Requests a program through fetchUrlPrograms at aqs/uapi/radio/user/program/{programId}. It
     * uses the same network, user and token guards, shows the loading dialog and passes position
     * to LikeActivityDetailObserver.
     */
    public static void sendProgramDetailRequest2(LikeActivity activity, final int position, final int programId) {
        Logger.logError(activity.tag, "sendProgramDetailRequest()......");

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(R.string.network_is_not_available_info);
            return;
        }

        User store = AppServices.getInstance().store;
        if (store == null) {
            return;
        }

        String token = store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            activity.showConfirmDialog();
            return;
        }

        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        ReadStatus queryModel = new ReadStatus();
        String requestStr = String.format("aqs/uapi/radio/user/program/%s", programId);
        activity.apiService.fetchUrlPrograms(requestStr, token, queryModel)
                .observe(activity, new LikeActivityDetailObserver(activity, position));
    }

}
