/*
 * Runs a one-to-one chat screen with a single peer, identified by a NIM account id passed in the
 * intent, on top of the NIM messaging SDK. On creation it registers SDK observers, the dispatcher
 * listener and the RxBus subscriber, builds the views and adapter, and then hands the intent to
 * handleIntent, which loads local history and requests the peer's profile. Every send path builds
 * an IMMessage through NimMessageUtil or the SDK and then adds it to the adapter through
 * sendMessage2. Voice recording is driven by the hold-to-talk button and the AudioRecorder
 * callbacks implemented here. The static methods take the activity as an argument and read or
 * change its fields.
 */
package com.milavia.coverface.main.msg.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.fragment.app.FragmentTransaction;

import app.chat.adapter.ChatMessageAdapter;
import app.chat.core.AudioPlayerHelper;
import app.chat.core.EventNotifier;
import app.chat.im.ChartletAttachment;
import app.chat.im.NimMessageManager;
import app.chat.im.NimMessageUtil;
import app.widget.emoticon.ChatListener;
import app.location.LocationUtil;
import app.model.NimAccount;
import app.model.UnblockParam;
import app.model.User;
import app.model.UserProfile3;
import app.chat.model.message.ChatMessage;
import app.chat.model.message.CustomFileAttachment;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.ActionChoiceDialog;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.MessageMenuDialog;
import app.ui.dialog.PromptDialog;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.ui.listener.BlacklistAddCallback;
import app.chat.ui.listener.BlacklistRemoveCallback;
import app.chat.ui.listener.CloseActivityListener;
import app.chat.ui.listener.DismissPanelRunnable;
import app.chat.ui.listener.HistoryMessageCallback;
import app.chat.ui.listener.InputWeightRunnable;
import app.chat.ui.listener.MessageMenuListener;
import app.chat.ui.listener.MessageStatusObserver;
import app.chat.ui.listener.MessageUserEmoticonFragment;
import app.chat.ui.listener.MessageBottomMoreFragment;
import app.chat.ui.listener.NewMessageObserver;
import app.chat.ui.listener.NoScrollLayoutManager;
import app.chat.ui.listener.RevokeMessageAction;
import app.chat.ui.listener.RevokeNotificationObserver;
import app.chat.ui.listener.ScrollToBottomRunnable;
import app.chat.ui.listener.TouchHideListener;
import app.chat.ui.listener.UserInfoLoadCallback;
import app.chat.ui.listener.VoiceRecordTouchListener;
import app.chat.util.ImageLoader;
import app.chat.util.KeyboardUtil;
import app.chat.util.Logger;
import app.chat.util.MessageDispatcher;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import common.util.ApiClient;
import app.text.StringHelpers;

import com.amap.api.services.core.PoiItem;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.milavia.coverface.MainApplication;
import com.milavia.coverface.R;
import com.milavia.coverface.main.park.ui.DetailActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * Acts as click handler, text watcher, emoji and sticker listener, audio record callback, message
 * row click listener and dispatcher listener all at once, so a single instance owns the whole chat
 * screen state.
 */
public class MessageUserActivity
        extends BaseActivity
        implements View.OnClickListener, TextWatcher, ChatListener, IAudioRecordCallback, AdapterView.OnItemClickListener, MessageDispatcher.MessageListener {
    
    
    public ImageView backButton;
    public TextView titleView;
    public LMRecyclerView messageList;
    public EditText inputEdit;
    public TextView sendButton;
    public ImageView moreButton;
    public ImageView faceButton;
    public ImageView keyboardButton;
    public ImageView voiceButton;
    public Button holdToTalkButton;
    public FrameLayout stickerContainer;
    public ImageView blockButton;
    public ImageView playIcon;
    public ImageView recordIcon;
    /**
     * Guards RxBus registration in onCreate and is cleared again in onDestroy, so the activity
     * subscribes at most once per lifetime.
     */
    public boolean registered = false;
    public ChatMessageAdapter messageAdapter;
    
    /**
     * Created lazily by initAudioRecorder; startRecord and stopRecord dereference it, so
     * initAudioRecorder must run before either of them.
     */
    public AudioRecorder audioRecorder;
    /**
     * Set to true in onRecordStart and back to false in stopRecord. It gates both
     * updateRecordCancel and the failure toast in onRecordFail.
     */
    public boolean recording = false;
    /**
     * Tracks whether the current recording is in the release-to-cancel state. startRecord resets
     * it to false, and updateRecordCancel flips it only on a change.
     */
    public boolean recordCancelled = false;
    public LoadingDialog2 loadingDialog;
    public View recordLayout;
    public Chronometer recordTimer;
    public TextView recordHint;
    public LinearLayout recordPanel;
    public ImageView voiceIcon;
    
    /**
     * Created first in initView and used by the profile and blacklist requests, so those requests
     * must not run before initView.
     */
    public AqsViewModel viewModel18;
    
    public UserProfile3 userInfo;
    /**
     * The peer's NIM account id, read from the NET_ID_KEY extra. It is the session id for every
     * outgoing message and the filter used by isFromThisSession.
     */
    public String netId;
    /**
     * Optional TIP_CONTENT_KEY extra. When it is present together with netId, handleIntent may
     * send it as a tip message.
     */
    public String tipContent;
    
    /**
     * The fragment currently shown in the bottom panel. switchFragment compares against its class
     * to skip replacing a panel with one of the same type.
     */
    public BaseNoticeFragment currentFragment;
    /**
     * Whether the hold-to-talk mode is active. onRecordStart shows the recording overlay only when
     * this is true.
     */
    public boolean inVoiceMode = false;
    public AudioPlayerHelper audioPlayer;
    public String tag2 = "MessageUserActivity";

    /**
     * The four callbacks below are built at field initialisation with a reference to this
     * activity. The three observers are registered in onCreate and unregistered in onDestroy, and
     * historyCallback receives the result of fetchLocalHistory in handleIntent.
     */
    public RequestCallback<List<IMMessage>> historyCallback = new HistoryMessageCallback(this);

    public Observer<List<IMMessage>> messageListObserver = new NewMessageObserver(this);

    public Observer<IMMessage> incomingObserver = new MessageStatusObserver(this);

    public Observer<RevokeMsgNotification> revokeObserver = new RevokeNotificationObserver(this);

    public static ChatMessageAdapter getMessageAdapter(MessageUserActivity activity) {
        return activity.messageAdapter;
    }

    public static boolean isInVoiceMode(MessageUserActivity activity) {
        return activity.inVoiceMode;
    }

    public static UserProfile3 getUserInfo(MessageUserActivity activity) {
        return activity.userInfo;
    }

    /**
     * The checks run in order: no profile loaded, no network (toast), no logged-in user, empty
     * token (handleTokenInvalid). Only after all of them pass does the loading dialog appear and
     * the request start.
     */
    public static void sendUnBlockRequest(MessageUserActivity activity) {
        Logger.logError(activity.tag2, "sendUnBlockRequest()......");
        if (activity.userInfo == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(R.string.net_io_exception);
            return;
        }
        User loginInfo = AppServices.getInstance().store;
        if (loginInfo == null) return;
        String aqsToken = loginInfo.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            activity.handleTokenInvalid();
            return;
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
        // blacklist = false asks the server to remove the peer from the blacklist. The LiveData
        // result is delivered to BlacklistRemoveCallback while this activity is in an active
        // lifecycle state.
        UnblockParam param = new UnblockParam();
        param.blacklist = false;
        param.otherUserId = activity.userInfo.id;
        activity.viewModel18.updateBlacklist(aqsToken, param).observe(activity, new BlacklistRemoveCallback(activity));
    }

    /**
     * Mirrors sendUnBlockRequest with the same guard order, but sends blacklist = true and routes
     * the result to BlacklistAddCallback instead.
     */
    public static void sendBlockRequest(MessageUserActivity activity) {
        Logger.logError(activity.tag2, "sendBlockRequest()......");
        if (activity.userInfo == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(R.string.net_io_exception);
            return;
        }
        User loginInfo = AppServices.getInstance().store;
        if (loginInfo == null) return;
        String aqsToken = loginInfo.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            activity.handleTokenInvalid();
            return;
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
        UnblockParam param = new UnblockParam();
        param.otherUserId = activity.userInfo.id;
        param.blacklist = true;
        activity.viewModel18.updateBlacklist(aqsToken, param).observe(activity, new BlacklistAddCallback(activity));
    }

    public static LoadingDialog2 getLoadingDialog(MessageUserActivity activity) {
        return activity.loadingDialog;
    }

    public static String getLogTag(MessageUserActivity activity) {
        return activity.tag2;
    }

    public static ImageView getRecordIcon(MessageUserActivity activity) {
        return activity.recordIcon;
    }

    public static ImageView getPlayIcon(MessageUserActivity activity) {
        return activity.playIcon;
    }

    public static TextView getTitleView(MessageUserActivity activity) {
        return activity.titleView;
    }

    /**
     * Idempotent: a second call keeps the existing recorder. The third argument, 120, is the
     * maximum record length handed to the SDK, and this activity receives all the recorder
     * callbacks.
     */
    public static void initAudioRecorder(MessageUserActivity activity) {
        if (activity.audioRecorder == null) {
            activity.audioRecorder = new AudioRecorder(activity, RecordType.AAC, 120, activity);
        }
    }

    public static String getNetId(MessageUserActivity activity) {
        return activity.netId;
    }

    public static FrameLayout getStickerContainer(MessageUserActivity activity) {
        return activity.stickerContainer;
    }

    public static void startRecord(MessageUserActivity activity) {
        // 录音期间保持屏幕常亮
        activity.getWindow().setFlags(128, 128);
        // recordCancelled is reset after the recorder starts, so a new recording always begins in
        // the not-cancelled state whatever the last one ended with.
        activity.audioRecorder.startRecord();
        activity.recordCancelled = false;
    }

    public static void requestScrollToBottom(MessageUserActivity activity) {
        activity.scrollToBottom();
    }

    public static LMRecyclerView getMessageList(MessageUserActivity activity) {
        return activity.messageList;
    }

    public static UserProfile3 setUserInfo(MessageUserActivity activity, UserProfile3 userInfo) {
        activity.userInfo = userInfo;
        return userInfo;
    }

    public static boolean setInVoiceMode(MessageUserActivity activity, boolean inVoiceMode) {
        activity.inVoiceMode = inVoiceMode;
        return inVoiceMode;
    }

    public static void dispatchHistoryMessages(MessageUserActivity activity, List list) {
        activity.handleHistoryMessages(list);
    }

    public static void changeStickerVisible(MessageUserActivity activity, boolean isSet, int visible) {
        activity.setStickerVisible(isSet, visible);
    }

    /**
     * With cancel set to true the SDK discards the file; otherwise it delivers it to
     * onRecordSuccess, which sends it. The button text, button background and overlay are restored
     * either way.
     */
    public static void stopRecord(MessageUserActivity activity, boolean cancel) {
        activity.recording = false;
        // setFlags(0, 128) clears only the keep-screen-on bit that startRecord set, leaving the
        // other window flags untouched.
        activity.getWindow().setFlags(0, 128);
        activity.audioRecorder.completeRecord(cancel);
        activity.holdToTalkButton.setText(R.string.press_to_talk);
        activity.holdToTalkButton.setBackgroundResource(R.drawable.more_btn_normal);
        activity.resetRecordLayout();
    }

    /**
     * Acts only while recording and only when the cancel state actually changes. Repeated touch
     * moves in the same zone therefore do not reset the hint and background on every event.
     */
    public static void updateRecordCancel(MessageUserActivity activity, boolean isCancel) {
        if (activity.recording && activity.recordCancelled != isCancel) {
            activity.recordCancelled = isCancel;
            activity.updateRecordHint(isCancel);
        }
    }

    /**
     * Linear scan over the adapter rows comparing uuids. It returns -1 when no row matches, and
     * TextUtils.equals lets a null uuid match only a null uuid.
     */
    public static int findMessagePosition(MessageUserActivity activity, String uuid) {
        for (int i = 0; i < activity.messageAdapter.getItemCount(); i++) {
            if (TextUtils.equals(activity.messageAdapter.getItem(i).getUuid(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.back:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            // 发送按钮
            case R.id.msg_user_send_btn:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showToast(R.string.net_io_exception);
                    return;
                }
                String content = inputEdit.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(R.string.message_not_empty);
                    return;
                }
                IMMessage message = NimMessageUtil.sendTxtMessage(netId, content);
                // The spam check runs after the message has been built. A match stops here, so the
                // row is not added to the list and the input keeps its text.
                boolean isSpam = NimMessageUtil.checkAntiSpam(content, "***");
                if (isSpam) return;
                sendMessage2(message);
                break;
            // 显示更多
            case R.id.msg_more:
                // Opening the more panel and opening the emoji panel both hide the keyboard first
                // and then switch back to text-input layout, so the panel never shows together
                // with the hold-to-talk button.
                inputEdit.clearFocus();
                KeyboardUtil.hideKeyboard(this);
                setStickerVisible(true, View.VISIBLE);
                switchFragment(new MessageBottomMoreFragment());
                scrollToBottom();
                keyboardButton.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.GONE);
                holdToTalkButton.setVisibility(View.GONE);
                inputEdit.setVisibility(View.VISIBLE);
                break;
            // 显示表情
            case R.id.chat_face:
                inputEdit.clearFocus();
                KeyboardUtil.hideKeyboard(this);
                setStickerVisible(true, View.VISIBLE);
                MessageUserEmoticonFragment emoticonFragment = new MessageUserEmoticonFragment();
                emoticonFragment.setEditText(inputEdit);
                switchFragment(emoticonFragment);
                scrollToBottom();
                keyboardButton.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.GONE);
                holdToTalkButton.setVisibility(View.GONE);
                inputEdit.setVisibility(View.VISIBLE);
                break;
            // 切换为语音输入
            case R.id.chat_keyboard:
                inputEdit.clearFocus();
                KeyboardUtil.hideKeyboard(this);
                setStickerVisible(false, View.GONE);
                keyboardButton.setVisibility(View.GONE);
                voiceButton.setVisibility(View.VISIBLE);
                holdToTalkButton.setVisibility(View.VISIBLE);
                inputEdit.setVisibility(View.GONE);
                break;
            // 切换为键盘输入
            case R.id.chat_voice:
                setStickerVisible(false, View.GONE);
                keyboardButton.setVisibility(View.VISIBLE);
                voiceButton.setVisibility(View.GONE);
                holdToTalkButton.setVisibility(View.GONE);
                inputEdit.setVisibility(View.VISIBLE);
                inputEdit.requestFocus();
                // toggleSoftInput opens the keyboard for the field that just received focus, and
                // any failure is only printed.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // 更多设置
            case R.id.title_more_action:
                // Without a loaded profile the menu cannot know the blacklist state, so the tap
                // starts a profile request instead. The user has to tap again once the profile
                // arrives.
                if (userInfo == null) {
                    sendChatUserInfoRequest();
                    return;
                }
                ActionChoiceDialog actionChoiceDialog = new ActionChoiceDialog(this);
                // The dialog's alternate mode is driven by the peer's current blacklist flag.
                actionChoiceDialog.showAlternate = userInfo.blacklist;
                actionChoiceDialog.listener = new MessageMenuListener(this);
                actionChoiceDialog.show();
                break;
        }
    
    }
    
    /**
     * Uses the same network, login and token guards as the blacklist requests. It shows the
     * loading dialog, so loadingDialog must be created before this runs, as onCreate does.
     */
    public final void sendChatUserInfoRequest() {
        Logger.logError(tag2, "sendChatUserInfoRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.net_io_exception);
            return;
        }
        User loginInfo = AppServices.getInstance().store;
        if (loginInfo == null) return;
        String aqsToken = loginInfo.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            handleTokenInvalid();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The profile is looked up by the peer's NIM account id rather than an app user id, and
        // UserInfoLoadCallback receives the result.
        NimAccount nimAccount = new NimAccount();

        nimAccount.nimAccid = netId;
        viewModel18.fetchUserChat(aqsToken, nimAccount).observe(this, new UserInfoLoadCallback(this));
    }

    /**
     * Does nothing when the container is missing or already has the requested visibility. isSet
     * only matters for the pinning step, and callers pass true exactly when showing the panel.
     */
    public final void setStickerVisible(boolean isSet, int visible) {
        if (stickerContainer != null && stickerContainer.getVisibility() != visible) {
            if (isSet) {
                // 固定消息列表当前高度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageList.getLayoutParams();
                layoutParams.height = messageList.getHeight();
                layoutParams.weight = 0;
            }
            stickerContainer.setVisibility(visible);
            // The list height stays fixed at its pixel value until the runnable posted after 200
            // ms runs on the dispatcher.
            if (isSet) {
                MessageDispatcher.getInstance().postDelayed(new InputWeightRunnable(this), 200);
            }
        }
    }
    
    /**
     * Adds the message locally and redraws the whole list without waiting for a send result.
     * Clearing the input triggers onTextChanged with an empty text, which swaps the send button
     * back to the more button.
     */
    public final void sendMessage2(IMMessage message) {
        messageAdapter.addItem(message);
        messageAdapter.notifyDataSetChanged();
        scrollToBottom();
        inputEdit.setText("");
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    /**
     * Exactly one of the two buttons is visible at a time: empty input shows more, any text shows
     * send.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            sendButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
        }
    }
    
    /**
     * Does nothing on a null context. Only NET_ID_KEY is set, so tipContent ends up null and no
     * tip message is sent.
     */
    public static void start(Context context, String netId) {
        if (context == null) return;
        Intent intent = new Intent(context, MessageUserActivity.class);
        intent.putExtra("NET_ID_KEY", netId);
        context.startActivity(intent);
    }
    
    /**
     * The extra content becomes tipContent in handleIntent, where it is sent only when both it and
     * netId are non-empty and the logged-in user's gender is 1.
     */
    public static void startWithTip(Context context, String netId, String content) {
        if (context == null) return;
        Intent intent = new Intent(context, MessageUserActivity.class);
        intent.putExtra("NET_ID_KEY", netId);
        intent.putExtra("TIP_CONTENT_KEY", content);
        context.startActivity(intent);
    }
    
    /**
     * Also runs from onNewIntent, which first clears the rows and profile of the previous peer.
     */
    public final void handleIntent(Intent intent) {
        // A null intent leaves netId and the list as they were, and nothing is loaded.
        if (intent == null) return;
        netId = intent.getStringExtra("NET_ID_KEY");
        tipContent = intent.getStringExtra("TIP_CONTENT_KEY");

        if (!TextUtils.isEmpty(netId) && !TextUtils.isEmpty(tipContent)) {
            User user = AppServices.getInstance().store;
            if (user != null && user.getGender() == 1) {
                NimMessageUtil.sendTipMessage(netId, tipContent, false);
            }
        }
        
        Logger.logError(tag2, "initData-netid = " + netId);
        
        // A new touch listener is attached on every call, replacing the previous one.
        inputEdit.setOnTouchListener(new TouchHideListener(this));
        // Local history is requested before the profile. Its rows arrive through historyCallback
        // and are filtered by netId in handleHistoryMessages.
        NimMessageManager.getInstance().fetchLocalHistory(netId, historyCallback);
        sendChatUserInfoRequest();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        messageAdapter.items.clear();
        messageAdapter.notifyDataSetChanged();
        userInfo = null;
        handleIntent(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter rows, and id carries an action code chosen by the adapter.
        // isMine decides whether local paths or remote URLs are used below.
        boolean isMine = NimMessageUtil.isSelfAccount(messageAdapter.getItem(position).getFromAccount());
        boolean isFired = NimMessageManager.getInstance().isFired(messageAdapter.getItem(position));
        MsgAttachment attachment = messageAdapter.getItem(position).getAttachment();
        switch ((int) id) {
            case -1:
                // Custom-type messages open the long-press menu only after they have been marked
                // fired. Unfired ones ignore the gesture.
                boolean isSpec = messageAdapter.getItem(position).getMsgType() == MsgTypeEnum.custom;
                if (isSpec && !isFired) {
                    return;
                }
                IMMessage item = messageAdapter.getItem(position);
                MessageMenuDialog messageMenuDialog = new MessageMenuDialog();

                // Copy is offered only for text rows, and the secondary option only for the user's
                // own messages.
                messageMenuDialog.setShowCopy(item.getMsgType() == MsgTypeEnum.text);
                messageMenuDialog.setShowSecondary(NimMessageUtil.isSelfAccount(item.getFromAccount()));
                messageMenuDialog.setListener(new RevokeMessageAction(this, item, position));
                messageMenuDialog.show(getSupportFragmentManager(), "MessageUserDialog");
                break;
            case 2:
                if (attachment instanceof ImageAttachment) {
                    ImageAttachment imageAttachment = (ImageAttachment) attachment;
                    // The user's own images open the full local file, while others' open the
                    // thumbnail; for example, a received image with a cached thumbnail shows
                    // thumbPath. If that path is empty, the matching URL is used.
                    String path = isMine ? imageAttachment.getPath() : imageAttachment.getThumbPath();
                    if (TextUtils.isEmpty(path)) {
                        path = isMine ? imageAttachment.getUrl() : imageAttachment.getThumbUrl();
                    }
                    MessagePictureViewerActivity.openViewer(this, path);
                }
                break;
            case 3:
                if (attachment instanceof ChartletAttachment) {
                    ChartletAttachment chartletAttachment = (ChartletAttachment) attachment;
                    if (chartletAttachment != null) {
                        String imgPath = LocationUtil.getChartletUrl(chartletAttachment.catalog, chartletAttachment.chartlet);
                        MessagePictureViewerActivity.openViewer(this, imgPath);
                    }
                }
                break;
            case 4:
                NimMessageManager.getInstance().sendReadReceipt(messageAdapter.getItem(position), messageAdapter.getItem(position).getFromAccount());
                if (attachment instanceof AudioAttachment) {
                    AudioAttachment audioAttachment = (AudioAttachment) attachment;
                    // The user's own audio plays from the local file and others' from the URL.
                    // layoutMode marks the row until onMessage resets it to -1.
                    String path = isMine ? audioAttachment.getPath() : audioAttachment.getUrl();
                    audioPlayer.play(path, false);
                    if (messageAdapter != null) {
                        messageAdapter.layoutMode = position;
                        messageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 5:
                NimMessageManager.getInstance().sendReadReceipt(messageAdapter.getItem(position), messageAdapter.getItem(position).getFromAccount());
                if (attachment instanceof VideoAttachment) {
                    VideoAttachment videoAttachment = (VideoAttachment) attachment;
                    // Local path with URL fallback applies only to the user's own videos, because
                    // the next line replaces the path with the URL for anyone else's.
                    String path = videoAttachment.getPath();
                    if (TextUtils.isEmpty(path)) {
                        path = videoAttachment.getUrl();
                    }
                    path = isMine ? path : videoAttachment.getUrl();
                    MessageVideoViewerActivity.start(this, path);
                }
                break;
            case 6:
                NimMessageManager.getInstance().sendReadReceipt(messageAdapter.getItem(position), messageAdapter.getItem(position).getFromAccount());
                if (attachment instanceof LocationAttachment) {
                    MessageLocationViewerActivity.openViewer(this, (LocationAttachment) attachment);
                }
                break;
            // 阅后即焚
            case 7:
                // A fired message can no longer be opened. Otherwise its image is shown in the
                // voiceIcon overlay, from the local path for the user's own messages and from the
                // URL for others'.
                if (isFired) return;
                NimMessageManager.getInstance().sendReadReceipt(messageAdapter.getItem(position), messageAdapter.getItem(position).getFromAccount());
                if (attachment instanceof CustomFileAttachment) {
                    CustomFileAttachment customFileAttachment = (CustomFileAttachment) attachment;
                    String path = customFileAttachment.getPath();
                    if (TextUtils.isEmpty(path)) {
                        path = customFileAttachment.getUrl();
                    }
                    path = isMine ? path : customFileAttachment.getUrl();
                    voiceIcon.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(this, voiceIcon, path);
                }
                break;
            case 8:
                if (isFired) return;
                voiceIcon.setVisibility(View.GONE);
                // Hides the overlay, stores the fired mark in the message's local extension and
                // redraws only that row. A second tap returns early because isFired is then true.
                HashMap<String, Object> markFiredExtension = NimMessageManager.getInstance().markFired(messageAdapter.getItem(position), true);
                messageAdapter.getItem(position).setLocalExtension(markFiredExtension);
                messageAdapter.notifyItemChanged(position);
                break;
            // Opens the peer's profile only when it has been loaded.
            case 10:
                if (userInfo != null) {
                    DetailActivity.start(this, userInfo.id);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with clearChattingAccount in onPause, so the manager sees this peer as the active
        // chat only while the screen is in the foreground.
        NimMessageManager.getInstance().setChattingAccount(netId, SessionTypeEnum.P2P);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both request codes lead to the same action, asking for the record-audio permission
        // again.
        if (requestCode == 769) {
            ApiClient.requestPermission(this, Manifest.permission.RECORD_AUDIO);
        } else if (requestCode == 770) {
            ApiClient.requestPermission(this, Manifest.permission.RECORD_AUDIO);
        }
    }
    
    @Override
    public void onEmojiSelected(String text) {
        StringBuilder name = new StringBuilder("onEmojiSelected-key = ");
        name.append(text);
        Logger.logError(tag2, name.toString());
    }
    
    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
        StringBuilder name = new StringBuilder("onStickerSelected-categoryName = ");
        name.append(categoryName);
        Logger.logError(tag2, name.toString());
        StringBuilder name2 = new StringBuilder("onStickerSelected-stickerName = ");
        name2.append(stickerName);
        Logger.logError(tag2, name2.toString());
        sendStickerMessage(categoryName, stickerName);
    }
    
    @Override
    public void onBackPressed() {
        if (stickerContainer != null && stickerContainer.getVisibility() == View.VISIBLE) {
            setStickerVisible(false, View.GONE);
        } else {
            super.onBackPressed();
        }
    }
    
    @Subscribe(tags = {@Tag("MESSAGE_RECEIPT_MSG")})
    public void onMessageReceipt(MessageReceipt receipt) {
        // Any receipt with a session id redraws the whole list. It is not filtered to this peer.
        if (!TextUtils.isEmpty(receipt.getSessionId())) {
            messageAdapter.notifyDataSetChanged();
        }
    }
    
    public void sendImageMessage(String path) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.net_io_exception);
            return;
        }
        // Sent through NimMessageUtil.sendFileMessage with the file at the given path, and then
        // added to the list like any other message.
        File file = new File(path);
        IMMessage message = NimMessageUtil.sendFileMessage(netId, file);
        sendMessage2(message);
    }

    public void sendVideoMessage(String path) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.net_io_exception);
            return;
        }
        String sessionId = netId;
        Logger.logError(NimMessageUtil.LOG_TAG, "obtainVideoChat-videoPath = " + path);
        SessionTypeEnum sessionType = SessionTypeEnum.P2P;
        File file = new File(path);
        if (!file.exists()) {
            Logger.logError(NimMessageUtil.LOG_TAG, "obtainVideoChat-file.exists() = " + file.exists());
        }
        MediaPlayer player = null;
        try {
            // MediaPlayer.create returns null when it cannot open the file, and an exception is
            // caught too. In both cases the duration, width and height below fall back to 0.
            player = MediaPlayer.create(MainApplication.appContext, Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long duration = player == null ? 0L : player.getDuration();
        int height = player == null ? 0 : player.getVideoHeight();
        IMMessage message = MessageBuilder.createVideoMessage(sessionId, sessionType, file, duration,
                player == null ? 0 : player.getVideoWidth(), height, null);
        NimMessageUtil.appendPushConfig(message);
        NimMessageManager manager = NimMessageManager.getInstance();
        // When the SDK is not logged in, only a login retry starts and the message is not handed
        // to MsgService. The row is still added to the list below in both cases.
        if (!manager.hasLogin()) {
            manager.retryLogin();
        } else {
            Logger.logError("NimMessage", "sendVideoMessage-message = " + ApiClient.toJson(message));
            com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
        sendMessage2(message);
    }
    
    public void sendStickerMessage(String categoryName, String stickerName) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.net_io_exception);
            return;
        }
        // The sticker is identified by category and name, the same pair the row click later
        // resolves through LocationUtil.getChartletUrl.
        IMMessage message = NimMessageUtil.sendCustomAttachmentMessage(netId, categoryName, stickerName);
        sendMessage2(message);
    }
    
    public void sendLocationMessage(PoiItem poiItem) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.net_io_exception);
            return;
        }
        IMMessage message = NimMessageUtil.sendLocMessage(netId, poiItem);
        sendMessage2(message);
    }
    
    public void sendCustomText(String text) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.net_io_exception);
            return;
        }
        IMMessage message = NimMessageUtil.sendTxtMessage(netId, text);
        sendMessage2(message);
    }
    
    @Override
    public void onRecordReady() {
    
    }
    
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        // The flag is set even outside voice mode, so stopRecord and the failure toast still work.
        // Only the visible overlay depends on inVoiceMode.
        recording = true;
        if (!inVoiceMode) {
            return;
        }
        holdToTalkButton.setText(R.string.unpressed_hint);
        holdToTalkButton.setBackgroundResource(R.drawable.more_btn_shape);
        updateRecordHint(false);
        recordLayout.setVisibility(View.VISIBLE);
        // Setting the base to the current elapsed time makes the chronometer count up from 0:00.
        recordTimer.setBase(SystemClock.elapsedRealtime());
        recordTimer.start();
    }
    
    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        sendAudioMessage(audioFile, audioLength, recordType);
    }
    
    @Override
    public void onRecordCancel() {
    
    }
    
    @Override
    public void onRecordFail() {
        // The error toast appears only while the recording flag is set.
        boolean cancel = recording;
        if (cancel) {
            ToastUtils.showToast(R.string.recording_error);
        }
    }
    
    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        // Only the overlay and timer are reset here. recording stays true until stopRecord runs.
        resetRecordLayout();
    }
    
    public final void resetRecordLayout() {
        // The timer is stopped and its base reset, so the next start shows 0:00 again.
        recordLayout.setVisibility(View.GONE);
        recordTimer.stop();
        recordTimer.setBase(SystemClock.elapsedRealtime());
    }
    
    public final void updateRecordHint(boolean isCancel) {
        // The cancel state shows the release-to-cancel text on a cancel background, and the normal
        // state clears the background with resource 0.
        if (isCancel) {
            recordHint.setText(R.string.release_cancel_hint);
            recordPanel.setBackgroundResource(R.drawable.cancel_rb);
        } else {
            recordHint.setText(R.string.pressed_hint);
            recordPanel.setBackgroundResource(0);
        }
    }
    
    public void sendAudioMessage(File audioFile, long audioLength, RecordType recordType) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.net_io_exception);
            return;
        }
        IMMessage message = NimMessageUtil.sendAudioMessage(netId, audioFile, audioLength);
        sendMessage2(message);
    }
    
    /**
     * 用来判断是否为当前会话，是则返回true。
     */
    public boolean isFromThisSession(IMMessage message) {
        // Group sessions never match even when their session id equals netId, and a null session
        // id never matches.
        return message.getSessionType() == SessionTypeEnum.P2P && message.getSessionId() != null && message.getSessionId().equals(netId);
    }
    
    /**
     * Counts as outside when the raw x lies left or right of the view, or the raw y is more than
     * 40 px above its top. Example: a view at left 100 and top 500 with width 200 gives right 300,
     * so x = 50 is outside, y = 470 is inside and y = 450 is outside. Points below the view are
     * inside whenever x is in range.
     */
    public static boolean isTouchOutside(View v, MotionEvent event) {
        View layout = v;
        int[] leftTop = {0, 0};
        layout.getLocationOnScreen(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int right = left + layout.getWidth();
        boolean flag = false;
        if (event.getRawX() < left || event.getRawX() > right || event.getRawY() < top - 40) {
            flag = true;
        }
        return flag;
    }
    
    private void initAudioPlayer() {
        // Built with a new SurfaceView and the shared dispatcher, and released and nulled in
        // onDestroy.
        audioPlayer = new AudioPlayerHelper(new SurfaceView(this), MessageDispatcher.getInstance());
    }
    
    /**
     * 切换底部内容展示
     */
    public final void switchFragment(BaseNoticeFragment fragment) {
        if (isFinishing()) {
            return;
        }
        // Selecting the panel that is already shown is a no-op, so repeated taps on the same
        // button do not recreate the fragment.
        if (currentFragment != null) {
            String old = currentFragment.getClass().getName();
            String target = fragment.getClass().getName();
            if (target.equals(old)) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.msg_user_sticker_container, fragment, null);
            // commitAllowingStateLoss avoids the exception a normal commit throws once the
            // activity state has been saved.
            transaction.commitAllowingStateLoss();
            currentFragment = fragment;
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.msg_user_sticker_container, fragment, null);
            transaction.commitAllowingStateLoss();
            currentFragment = fragment;
        }
    }

    public final void scrollToBottom() {
        // The 200 ms delay lets the adapter change and any panel resize settle before the scroll
        // runs.
        messageList.postDelayed(new ScrollToBottomRunnable(this), 200);
    }

    @Override
    public void onMessage(Message message) {
        switch (message.what) {
            // 复位正在播放的语音条目
            case 61703:
                if (messageAdapter != null && messageAdapter.layoutMode != -1) {
                    messageAdapter.layoutMode = -1;
                    messageAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_user;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A muted user sees a non-cancelable prompt with no close control, whose confirm listener
        // receives this activity. Setup continues below regardless.
        User store = AppServices.getInstance().store;
        if (store != null && store.isMute()) {
            PromptDialog promptDialog = new PromptDialog(this);
            promptDialog.closeVisibility = View.GONE;
            promptDialog.setCanceledOnTouchOutside(false);

            String title = ApiClient.getString(R.string.face_label_hint);
            String message = ApiClient.getString(R.string.face_label_noti);
            String confirmText = ApiClient.getString(R.string.fig_known);

            promptDialog.titleText = title;
            promptDialog.messageText = message;
            promptDialog.confirmText = confirmText;

            promptDialog.listener = new CloseActivityListener(this);
            promptDialog.show();
        }

        // The SDK observers and the dispatcher listener are registered before the views exist, and
        // onDestroy removes each of them with the flag set to false.
        NimMessageManager.getInstance().registerReceiveMessageObserver(messageListObserver, true);
        NimMessageManager.getInstance().observeMsgStatus(incomingObserver, true);
        NimMessageManager.getInstance().observeRevokeMessage(revokeObserver, true);
        MessageDispatcher.getInstance().addListener(this);

        initAudioPlayer();
        // Only the first onCreate registers with RxBus. Because the flag is set unconditionally, a
        // second registration cannot happen before onDestroy clears it.
        if (!registered) {
            RxBus.get().register(this);
        }
        registered = true;
        
        // Created before handleIntent, whose profile request calls show on it.
        loadingDialog = new LoadingDialog2(this);
        
        initView();
        initData();

        // Must run last because it uses inputEdit, the adapter and the view model that initView
        // and initData have just set up.
        handleIntent(getIntent());
    }
    
    
    private void initView() {
        // The view model is created before any request that calls it can run.
        viewModel18 = StringHelpers.createProvider(this, AqsViewModel.class);
        
        inputEdit = findViewById(R.id.msg_user_send_edit);
        sendButton = findViewById(R.id.msg_user_send_btn);
        moreButton = findViewById(R.id.msg_more);
        faceButton = findViewById(R.id.chat_face);
        keyboardButton = findViewById(R.id.chat_keyboard);
        voiceButton = findViewById(R.id.chat_voice);
        holdToTalkButton = findViewById(R.id.chat_voice_hold);
        blockButton = findViewById(R.id.title_more_action);
        titleView = findViewById(R.id.title_content);
        backButton = findViewById(R.id.back);
        messageList = findViewById(R.id.lv_messages);
        stickerContainer = findViewById(R.id.msg_user_sticker_container);
        playIcon = findViewById(R.id.audio_animation_iv);
        recordIcon = findViewById(R.id.recording_animation_iv);
        recordLayout = findViewById(R.id.recording_container);
        recordTimer = findViewById(R.id.recording_timer);
        recordHint = findViewById(R.id.recording_hint);
        recordPanel = findViewById(R.id.layout_recording);
        voiceIcon = findViewById(R.id.iv_voice);
    }
    
    private void initData() {
        inputEdit.addTextChangedListener(this);
        sendButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        holdToTalkButton.setOnClickListener(this);
        blockButton.setOnClickListener(this);
        // The activity serves as both context and row click listener. Header and footer rows are
        // off, so adapter positions map straight to messages.
        messageAdapter = new ChatMessageAdapter(this, this);
        messageAdapter.setFooterEnabled(false);
        messageAdapter.setHeaderEnabled(false);
        messageAdapter.setTextColorRes(R.color.color_gray_ef);
        messageList.setAdapter(messageAdapter);
        holdToTalkButton.setOnTouchListener(new VoiceRecordTouchListener(this));

        // A vertical, non-reversed layout, so older messages stay at the top and scrollToBottom
        // reaches the newest one.
        NoScrollLayoutManager layoutManager = new NoScrollLayoutManager(this, MessageUserActivity.this, LinearLayoutManager.VERTICAL, false);
        messageList.setLayoutManager(layoutManager);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the screen leaves the foreground, and the player is released only
        // in onDestroy.
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
        NimMessageManager.getInstance().clearChattingAccount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Everything registered in onCreate is removed here, and registered is cleared so a new
        // instance can subscribe again.
        RxBus.get().unregister(this);
        registered = false;

        MessageDispatcher.getInstance().removeListener(this);
        EventNotifier.getInstance().deleteObserver(this);

        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        userInfo = null;
        // The flag false unregisters the same observer instances that onCreate passed with true.
        NimMessageManager.getInstance().registerReceiveMessageObserver(messageListObserver, false);
        NimMessageManager.getInstance().observeMsgStatus(incomingObserver, false);
        NimMessageManager.getInstance().observeRevokeMessage(revokeObserver, false);
    }

    @Override
    public void update(Observable olb, Object message) {
        super.update(olb, message);
        // Only the Integer value 8 reacts, by posting DismissPanelRunnable through the dispatcher.
        // Other values go only to the base class.
        if (message instanceof Integer && (Integer) message == 8) {
            MessageDispatcher.post2(new DismissPanelRunnable(this));
        }
    }
    
    @Subscribe(
            tags = {
                    @Tag("MESSAGE_NEW_AUDIO_MSG")
            }
    )
    public void onNewAudioMessage(ChatMessage chatMessage) {
    }
    
    @Subscribe(
            tags = {
                    @Tag("MESSAGE_NEW_BURN_IMAGE_MSG")
            }
    )
    public void onNewBurnImageMessage(ChatMessage chatMessage) {
    
    }
    
    @Subscribe(
            tags = {
                    @Tag("MESSAGE_NEW_STICKER_IMAGE_MSG")
            }
    )
    public void onNewStickImageMessage(ChatMessage chatMessage) {
    
    }
    
    @Subscribe(
            tags = {
                    @Tag("MESSAGE_NEW_ADDRESS_MSG")
            }
    )
    public void onNewAddressMessage(ChatMessage chatMessage) {
    
    }
    
    @Subscribe(
            tags = {
                    @Tag("MESSAGE_NEW_VIDEO_MSG")
            }
    )
    public void onNewVideoMessage(ChatMessage chatMessage) {
    
    }
    
    @Subscribe(
            tags = {
                    @Tag("MESSAGE_NEW_IMAGE_MSG")
            }
    )
    public void onNewImageMessage(ChatMessage chatMessage) {
    
    }
    
    @Subscribe(
            tags = {
                    @Tag("MESSAGE_NEW_USER_MSG")
            }
    )
    public void onNewMessage(ChatMessage chatMessage) {
        // Logs the bus message as JSON and nothing else. Rows for this screen come from the SDK
        // observers and the history callback.
        Logger.logError(tag2, "onNewMessage-chatMessage = " + ApiClient.toJson(chatMessage));
    }

    public final void handleHistoryMessages(List<IMMessage> messages) {
        // Null or empty input returns without redrawing or scrolling.
        if (messages == null) {
            return;
        }
        if (messages.size() == 0) {
            return;
        }
        // Rows from other sessions are skipped, so a history batch containing other chats adds
        // only this peer's messages.
        for (IMMessage message: messages) {
            if (isFromThisSession(message)) {
                if (messageAdapter != null) {
                    messageAdapter.addItem(message);
                }
                // Read receipts go only for text, image, video and location rows. Audio, video,
                // location and burn rows instead send theirs when tapped in onItemClick.
                if (message.getMsgType() == MsgTypeEnum.text ||
                        message.getMsgType() == MsgTypeEnum.image ||
                message.getMsgType() == MsgTypeEnum.video ||
                message.getMsgType() == MsgTypeEnum.location) {
                    NimMessageManager.getInstance().sendReadReceipt(message, message.getFromAccount());
                }
            }
        }
        // A single redraw and scroll after the whole batch, rather than one per message.
        messageAdapter.notifyDataSetChanged();
        scrollToBottom();
    }
}
