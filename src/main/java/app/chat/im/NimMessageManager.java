/*
 * Wraps the NetEase NIM SDK in one lazily created singleton. It logs in, keeps a login retry
 * schedule, sends messages, and reads or edits user info and local history. init registers the
 * attachment parser and the online-status, receive and receipt observers, and installs the push
 * payload provider that NimMessageUtil reads, so it should run before messages are built. Every
 * send method checks hasLogin first; when offline it calls retryLogin instead, and that message is
 * neither sent nor queued. Retries flow from scheduleRetryLogin through RetryHandler into
 * retryLogin, which is throttled by lastRetryTime and reuses the LoginInfo stored by login.
 */
package app.chat.im;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.util.ImageLoader;
import app.chat.util.Logger;
import common.util.ApiClient;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NimMessageManager implements LoginService<LoginInfo> {
    /**
     * Holds the singleton built by getInstance; being public and static, the same object is shared
     * by every caller in the process.
     */
    public static NimMessageManager instance;
    /**
     * 重新登陆阀值： 相关变量
     */
    public long lastRetryTime;
    /**
     * Picks the delay in scheduleRetryLogin: below 10 gives 3000 ms, 10 to 19 gives 5000 ms, and
     * 20 or more gives 10000 ms.
     */
    public long retryCount;
    public RetryHandler retryHandler;

    /**
     * Because the constructor implicitly calls Handler's no-argument constructor, messages run on
     * the Looper of the thread that first creates it; the constructor argument is not stored.
     */
    private static class RetryHandler extends Handler {
        public RetryHandler(OnlineClientCallback ignored) {
        }

        @Override
        public void handleMessage(Message pMessage) {
            // Only what 2003 is acted on, the same code that scheduleRetryLogin posts and removes;
            // any other message is ignored.
            switch (pMessage.what) {
                case 2003:
                    NimMessageManager.getInstance().retryLogin();
                    break;
            }
        }
    }

    /**
     * 推送相关
     */
    public boolean enablePush = true;
    /**
     * Set by init to a PushPayloadBuilder; while it is null, NimMessageUtil.appendPushConfig
     * returns without adding push text, payload or config.
     */
    public PushPayloadProvider pushConfig;

    //观察者
    public OnlineStatusObserver onlineStatusObserver;
    public NimMsgController receiveMessageObserver;
    public ReceiptObserver receiptObserver;

    /**
     * Whether the open chat partner gets notified of messages (from uapi/user/chatVo).
     */
    public boolean chatNotice;

    /**
     * The observers are only created here and are registered with the SDK in init, so constructing
     * the manager alone receives no events.
     */
    public NimMessageManager() {
        this.onlineStatusObserver = new OnlineStatusObserver();
        this.receiveMessageObserver = new NimMsgController();
        this.receiptObserver = new ReceiptObserver();
    }

    /**
     * Created on first use, so the Handler binds to the Looper of whichever thread first asks for
     * it, not necessarily the one that built the singleton.
     */
    public RetryHandler getRetryHandler() {
        if (this.retryHandler == null) {
            this.retryHandler = new RetryHandler(null);
        }
        return this.retryHandler;
    }

    /**
     * The first call creates the instance and later calls return it, so loginInfo, the retry clock
     * and the observers are shared app-wide.
     */
    public static NimMessageManager getInstance() {
        if (instance == null) {
            instance = new NimMessageManager();
        }
        return instance;
    }

    /**
     * Stored by login before the SDK call and cleared by logout; retryLogin passes it back to
     * login, so a retry after logout only logs the null-info error.
     */
    public LoginInfo loginInfo;

    @Override
    public void login(LoginInfo pLoginInfo, boolean isRetry) {
        if (pLoginInfo == null) {
            Logger.logError("NimMessage", "LoginInfo is null");
        } else if (hasLogin()) {
            Logger.logDebug("NimMessage", "HasLogin = true " + pLoginInfo.getAccount());
        } else {
            Logger.logInfo("NimMessage", "Login Start...");
            this.loginInfo = pLoginInfo;
            com.netease.nimlib.sdk.NIMClient.getService(AuthService.class).login(pLoginInfo).setCallback(new LoginCallback());
        }
    }

    public void observeMsgStatus(Observer pObserver, boolean register) {
        com.netease.nimlib.sdk.NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(pObserver, register);
    }

    public void observeOtherClients(Observer pObserver, boolean register) {
        com.netease.nimlib.sdk.NIMClient.getService(AuthServiceObserver.class).observeOtherClients(pObserver, register);
    }

    public void observeRecentContact(Observer pObserver, boolean register) {
        com.netease.nimlib.sdk.NIMClient.getService(MsgServiceObserve.class).observeRecentContact(pObserver, register);
    }

    public void observeOnlineStatus(Observer pObserver, boolean register) {
        com.netease.nimlib.sdk.NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(pObserver, register);
    }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> pObserver, boolean register) {
        com.netease.nimlib.sdk.NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(pObserver, register);
    }

    public void registerReceiveMessageObserver(Observer observer, boolean register) {
        com.netease.nimlib.sdk.NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, register);
    }

    @Override
    public boolean hasLogin() {
        // Only the LOGINED status counts as logged in; every other status sends the send methods
        // down the retry path.
        return com.netease.nimlib.sdk.NIMClient.getStatus() == StatusCode.LOGINED;
    }

    @Override
    public void init() {
        com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachmentParser());
        this.observeOnlineStatus(onlineStatusObserver, true);
        this.registerReceiveMessageObserver(receiveMessageObserver, true);
        com.netease.nimlib.sdk.NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(this.receiptObserver, true);
        // pushConfig exists only after this line, so messages built before init get no push text
        // or config from appendPushConfig.
        this.pushConfig = new PushPayloadBuilder();
        ImInitializer.initialize();
    }

    @Override
    public void logout() {
        Logger.logInfo("NimMessage", "NIM Logout...");
        this.loginInfo = null;
        // Dropping pending messages stops an already scheduled 2003 from calling retryLogin after
        // the user has logged out.
        this.getRetryHandler().removeCallbacksAndMessages(null);
        com.netease.nimlib.sdk.NIMClient.getService(AuthService.class).logout();
    }

    @Override
    public void retryLogin() {
        long time = System.currentTimeMillis();
        // Allows at most one attempt per 15000 ms. With lastRetryTime at 100000, a call at 110000
        // does nothing and a call at 115000 logs in again. Since lastRetryTime starts at 0, the
        // first call passes.
        if (time - lastRetryTime >= 15000) {
            lastRetryTime = time;
            this.login(this.loginInfo, true);
            Logger.logInfo("NimMessage", "Nim Retry Login...");
        }
    }

    public void observeCustomNotification(Observer pObserver, boolean register) {
        com.netease.nimlib.sdk.NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(pObserver, register);
    }

    public void scheduleRetryLogin() {
        // Removing the pending 2003 first keeps at most one retry queued, so repeated calls
        // restart the delay instead of stacking retries.
        this.getRetryHandler().removeMessages(2003);
        // With retryCount 12 the delay is 5000 ms. The posted retry still goes through
        // retryLogin's 15000 ms throttle, so it does nothing if a retry ran less than 15 s
        // earlier.
        long time = retryCount < 10 ? 3000 : retryCount >= 10 && retryCount < 20 ? 5000 : 10000;
        this.getRetryHandler().sendEmptyMessageDelayed(2003, time);
    }
    public void sendAddressMessage(IMMessage msg) {
        Logger.logError("NimMessage", "sendAddressMsg-hasLogin() = " + this.hasLogin());
        // Offline sends are not queued: the message is dropped and only a login retry is
        // attempted.
        if (!this.hasLogin())
            this.retryLogin();
        else {
            Logger.logError("NimMessage", "sendAddressMsg-message = " + ApiClient.toJson(msg));
            com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).sendMessage(msg, false);
        }
    }

    public void sendCustomMessage(IMMessage msg) {
        Logger.logError("NimMessage", "sendCustomMessage-hasLogin() = " + this.hasLogin());
        if (!this.hasLogin())
            this.retryLogin();
        else {
            Logger.logError("NimMessage", "sendCustomMessage-message = " + ApiClient.toJson(msg));
            com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).sendMessage(msg, false);
        }
    }

    public void clearChattingAccount() {
        // Passing the NONE account with session type None clears the chatting target that
        // setChattingAccount set.
        com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    //踢掉另一端
    public void kickOtherClient(OnlineClient pOnlineClient) {
        com.netease.nimlib.sdk.NIMClient.getService(AuthService.class).kickOtherClient(pOnlineClient).setCallback(new OnlineClientCallback(this, pOnlineClient));
    }

    public void sendReadReceipt(IMMessage message, String key) {
        // Logs before the login check, so the message is logged even when offline and no receipt
        // is sent.
        Logger.logError("NimMessage", "sendIsRemoteRead-message = " + ApiClient.toJson(message));

        if (!this.hasLogin()) {
            this.retryLogin();
        } else {
            com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).sendMessageReceipt(key, message);
        }
    }

    public void sendTextMessage(IMMessage message) {
        Logger.logError("NimMessage", "sendTxtMessage-hasLogin() = " + this.hasLogin());
        if (!this.hasLogin())
            this.retryLogin();
        else {
            Logger.logError("NimMessage", "sendTxtMessage-message = " + ApiClient.toJson(message));
            if (message.getConfig() != null) {
                Logger.logError("NimMessage", "sendTxtMessage-message.getConfig = " + ApiClient.toJson(message.getConfig()));
            }
            com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).sendMessage(message, false);
        }
    }

    public int getUnreadCount() {
        // Total unread count across all sessions, not for one contact.
        int unreadCount = com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).getTotalUnreadCount();
        Logger.logError("NimMessage", "getUnreadCount-unreadCount = " + unreadCount);
        return unreadCount;
    }

    public boolean isEnablePush() {
        Logger.logError("NimMessage", "isEnablePush()-enablePush = " + this.enablePush);
        return this.enablePush;
    }

    //根据userId（ID）来获取对应的用户信息(直接对用户用户信息的查询)
    public void fetchServerUserInfo(String accountId, RequestCallback<List<NimUserInfo>> requestCallback) {
        Logger.logError("NimMessage", "getServerUserInfo（）......account = " + accountId);
        List<String> accounts = new ArrayList<>();
        // The SDK call takes a list, so the single account is wrapped in one, and the callback
        // receives a list.
        accounts.add(accountId);
        com.netease.nimlib.sdk.NIMClient.getService(UserService.class).fetchUserInfo(accounts).setCallback(requestCallback);
    }

    public void updateAvatar(String imageUrl) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.AVATAR, imageUrl);
        com.netease.nimlib.sdk.NIMClient.getService(UserService.class).updateUserInfo(fields);
    }

    /**
     * With saveToDB the tip is stored locally (with notification) instead of being sent. Otherwise
     * it is sent to the peer and not kept in local history.
     */
    public void sendTipMessage(IMMessage message, boolean saveToDB) {
        Logger.logError("NimMessage", "sendTipMessage-hasLogin() = " + this.hasLogin());
        if (!this.hasLogin())
            this.retryLogin();
        else {
            Logger.logError("NimMessage", "sendTipMessage-message = " + ApiClient.toJson(message));
            if (saveToDB) {
                com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
            } else {
                com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).sendMessage(message, false);
                com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).deleteChattingHistory(message);
            }
        }
    }

    public void updateName(String pName) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        fields.put(UserInfoFieldEnum.Name, pName);
        com.netease.nimlib.sdk.NIMClient.getService(UserService.class).updateUserInfo(fields);
    }

    public void setChattingAccount(String account, SessionTypeEnum type) {
        com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).setChattingAccount(account, type);
    }
    /**
     * Replaces the message's whole local extension with a new map holding only IS_FIRED_KEY, then
     * persists it with updateIMMessage and returns that same map. isFired reads the same literal
     * key, so both must stay in step.
     */
    public HashMap<String, Object> markFired(IMMessage imMessage, boolean fired) {
        final String IS_FIRED_KEY = "IS_FIRED_KEY";

        HashMap<String, Object> localExtMap = new HashMap<>();
        localExtMap.put(IS_FIRED_KEY, fired);
        imMessage.setLocalExtension(localExtMap);
        com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).updateIMMessage(imMessage);

        return localExtMap;
    }
    public void queryRecentContacts(RequestCallbackWrapper<List<RecentContact>> callbackWrapper) {
        com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(callbackWrapper);
    }

    /**
     * Removes the contact from the recent list, then clears all stored messages for that contact
     * id and session type.
     */
    public void deleteRecentContact(RecentContact recentContact) {
        com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).deleteRecentContact(recentContact);
        com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).clearChattingHistory(recentContact.getContactId(), recentContact.getSessionType());
    }
    /**
     * Returns false for a null message, a missing extension or a missing key; otherwise it unboxes
     * the stored value, so after markFired(m, true) it returns true.
     */
    public boolean isFired(IMMessage imMessage) {
        final String IS_FIRED_KEY = "IS_FIRED_KEY";
        boolean fired = false;
        if (imMessage == null) {
            return fired;
        }

        Map<String, Object> localExtension = imMessage.getLocalExtension();
        if (localExtension == null || !localExtension.containsKey(IS_FIRED_KEY)) {
            return fired;
        }

        fired = (boolean) localExtension.get(IS_FIRED_KEY);
        return fired;
    }
    public void saveTipMessageLocal(IMMessage pImMessage, String tip) {
        if (pImMessage == null)
            return;
        // The tip is created in the same session id and session type as pImMessage.
        IMMessage message = MessageBuilder.createTipMessage(pImMessage.getSessionId(), pImMessage.getSessionType());
        message.setContent(ApiClient.buildTipContent(pImMessage, tip));
        message.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = NimMessageUtil.createMessageConfig();
        config.enableUnreadCount = false;
        message.setConfig(config);
        // Saved with pImMessage's time so the tip sorts next to that message in history. It is
        // marked as success and excluded from the unread count by the config above.
        com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).saveMessageToLocalEx(message, true, pImMessage.getTime());
    }

    public void clearMessages(String account, SessionTypeEnum type) {
        com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).clearChattingHistory(account, type);
    }

    public void deleteChattingHistory(IMMessage message) {
        com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).deleteChattingHistory(message);
    }
    public NimUserInfo getNimUserInfo(String account) {
        Logger.logError("NimMessage", "getNimUserInfo（）......account = " + account);

        // Reads user info held by the SDK locally; a null result sends loadAvatar to the server
        // fetch.
        NimUserInfo userInfo = com.netease.nimlib.sdk.NIMClient.getService(UserService.class).getUserInfo(account);
        if (userInfo != null) {
            Logger.logError("NimMessage", "getNimUserInfo（）-getName = " + userInfo.getName());
            Logger.logError("NimMessage", "getNimUserInfo（）-getAvatar = " + userInfo.getAvatar());
        }
        return userInfo;
    }

    /**
     * Binds the name and avatar and skips any null view. A null user clears the name and loads a
     * fixed placeholder resource.
     */
    public final void bindUserView(Context activity, NimUserInfo user, TextView tvName, ImageView ivAvatar) {
        if (activity == null)
            return;
        if (user != null) {
            String userName = user.getName();
            String imageUri = user.getAvatar();

            // 无头像时按性别使用默认头像
            int defaultId = 0;
            // Only an empty avatar URL picks the gender-based default resource; a non-empty URL
            // leaves defaultId at 0 and passes the URL to the loader.
            if (TextUtils.isEmpty(imageUri)) {
                defaultId = (user.getGenderEnum() == GenderEnum.MALE) ? 2131623984 :
                        2131623965;
            }
            if (ivAvatar != null) {
                ImageLoader.getInstance().loadImageWithSizes(activity, ivAvatar, imageUri, defaultId, 2131624047);
            }
            if (tvName != null) {
                tvName.setText(userName);
            }
        } else {
            if (ivAvatar != null) {
                ImageLoader.getInstance().loadResourceImage(activity, ivAvatar, 2131624047);
            }
            if (tvName != null) {
                tvName.setText("");
            }
        }
    }

    public void loadAvatar(Context host, String account, TextView tvName, ImageView ivAvatar) {
        if(host==null){
            return;
        }
        // Locally held info binds immediately; otherwise a server fetch starts and the views are
        // left to UserInfoCallback.
        NimUserInfo userInfo = NimMessageManager.getInstance().getNimUserInfo(account);
        if (userInfo != null) {
            this.bindUserView(host, userInfo, tvName, ivAvatar);
        } else {

            NimMessageManager.getInstance().fetchServerUserInfo(account, new UserInfoCallback(this, host, tvName, ivAvatar));
        }
    }

    public void updateGender(int sex) {
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        // Only 1 maps to MALE; any other value, including 0, is stored as FEMALE.
        fields.put(UserInfoFieldEnum.GENDER, sex == 1 ? GenderEnum.MALE : GenderEnum.FEMALE);
        com.netease.nimlib.sdk.NIMClient.getService(UserService.class).updateUserInfo(fields);
    }

    //获取本地消息
    //查询本地消息记录
    public void fetchLocalHistory(String account, RequestCallback<List<IMMessage>> messageRequestCallback) {
        Logger.logError("NimMessage", "getLocalHistoryMessage-account = " + account);
        long time = System.currentTimeMillis();
        // An empty P2P message stamped with the current time acts as the anchor, so the query
        // returns up to 100 messages older than now for that account.
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, time);
        com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 100, false).setCallback
                (messageRequestCallback);
    }
    //清除与某人的消息未读数
    public void clearUnreadCount(String account, SessionTypeEnum type) {
        com.netease.nimlib.sdk.NIMClient.getService(MsgService.class).clearUnreadCount(account, type);
    }

}
