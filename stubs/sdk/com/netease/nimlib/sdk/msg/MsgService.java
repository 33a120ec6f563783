package com.netease.nimlib.sdk.msg;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the messages of each conversation and the recent-contact list in memory and tells the
 * MsgServiceObserve observers of every change. A message from another user enters through
 * {@link #receive(String, IMMessage)}, the way the IM server would deliver it.
 */
public class MsgService {

    public static final String MSG_CHATTING_ACCOUNT_NONE = null;
    /** A message can be revoked for two minutes after it was sent. */
    static final long REVOKE_LIMIT = 2 * 60 * 1000;

    private final Map<String, List<IMMessage>> sessions = new HashMap<>();
    private final Map<String, RecentContact> contacts = new HashMap<>();
    private MsgAttachmentParser parser;
    private String chattingAccount;

    /**
     * Delivers a message from fromAccount to the signed-in user: stored in that conversation,
     * counted unread unless that conversation is open, then reported to the observers. A custom
     * attachment goes through the registered parser, as it would after the network.
     */
    public static void receive(String fromAccount, IMMessage message) {
        MsgService service = NIMClient.getService(MsgService.class);
        message.fromAccount = fromAccount;
        message.sessionId = fromAccount;
        message.direct = MsgDirectionEnum.In;
        message.status = MsgStatusEnum.success;
        if (message.msgType == MsgTypeEnum.custom && message.attachment != null && service.parser != null) {
            message.attachment = service.parser.parse(message.attachment.toJson(true));
        }
        service.store(message, true);
        NIMClient.notify(MsgServiceObserve.receiveObservers, Collections.singletonList(message));
    }

    /**
     * Fails while signed out. Attached files stay where they are and their url is the local path.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        boolean online = NIMClient.getStatus() == StatusCode.LOGINED;
        message.status = online ? MsgStatusEnum.success : MsgStatusEnum.fail;
        if (message.attachment instanceof FileAttachment && ((FileAttachment) message.attachment).getUrl() == null) {
            ((FileAttachment) message.attachment).setUrl(((FileAttachment) message.attachment).getPath());
        }
        store(message, true);
        NIMClient.notify(MsgServiceObserve.statusObservers, message);
        return new InvocationFuture<>(online ? ResponseCode.RES_SUCCESS : ResponseCode.RES_EXCEPTION, null);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        store(message, notify);
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
    }

    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        message.time = time;
        return saveMessageToLocal(message, notify);
    }

    public void updateIMMessage(IMMessage message) {
        List<IMMessage> list = sessions.get(message.sessionId);
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).uuid.equals(message.uuid)) {
                list.set(i, message);
            }
        }
    }

    /**
     * Up to limit messages of the anchor's conversation before (QUERY_OLD) or after it, newest
     * first unless asc.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage message : sessions.getOrDefault(anchor.sessionId, Collections.emptyList())) {
            if (!message.uuid.equals(anchor.uuid) && (direction == QueryDirectionEnum.QUERY_OLD
                    ? message.time <= anchor.time : message.time >= anchor.time)) {
                found.add(message);
            }
        }
        found.sort(Comparator.comparingLong(IMMessage::getTime));
        int size = found.size();
        found = new ArrayList<>(direction == QueryDirectionEnum.QUERY_OLD
                ? found.subList(Math.max(0, size - limit), size) : found.subList(0, Math.min(limit, size)));
        if (!asc) {
            Collections.reverse(found);
        }
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, found);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (List<IMMessage> list : sessions.values()) {
            for (IMMessage message : list) {
                if (uuids.contains(message.uuid)) {
                    found.add(message);
                }
            }
        }
        return found;
    }

    public void deleteChattingHistory(IMMessage message) {
        List<IMMessage> list = sessions.get(message.sessionId);
        if (list != null) {
            list.removeIf(m -> m.uuid.equals(message.uuid));
        }
    }

    /** Clearing a conversation's messages also leaves it with nothing unread. */
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        sessions.remove(account);
        RecentContact contact = contacts.get(account);
        if (contact != null) {
            contact.unreadCount = 0;
        }
    }

    /**
     * Fails with 508 once the message is older than two minutes.
     */
    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        if (System.currentTimeMillis() - message.time > REVOKE_LIMIT) {
            return new InvocationFuture<>(508, null);
        }
        deleteChattingHistory(message);
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(contacts.values());
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, list);
    }

    public void deleteRecentContact(RecentContact contact) {
        contacts.remove(contact.contactId);
    }

    public void updateRecent(RecentContact contact) {
        contacts.put(contact.contactId, contact);
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContact contact = contacts.get(account);
        if (contact != null && contact.unreadCount > 0) {
            contact.unreadCount = 0;
            NIMClient.notify(MsgServiceObserve.recentContactObservers, Collections.singletonList(contact));
        }
    }

    public int getTotalUnreadCount() {
        int count = 0;
        for (RecentContact contact : contacts.values()) {
            count += contact.unreadCount;
        }
        return count;
    }

    /** Messages of the open conversation are not counted unread; opening it clears its count. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        if (account != null) {
            clearUnreadCount(account, sessionType);
        }
    }

    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
    }

    /** No local anti-spam word list is configured, so nothing matches. */
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        return new LocalAntiSpamResult(0);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
        parser = customParser;
    }

    private void store(IMMessage message, boolean notify) {
        List<IMMessage> list = sessions.computeIfAbsent(message.sessionId, k -> new ArrayList<>());
        list.removeIf(m -> m.uuid.equals(message.uuid));
        list.add(message);
        RecentContact contact = contacts.computeIfAbsent(message.sessionId, k -> new RecentContact(k, message.sessionType));
        contact.update(message);
        if (message.direct == MsgDirectionEnum.In && !message.sessionId.equals(chattingAccount)
                && (message.config == null || message.config.enableUnreadCount)) {
            contact.unreadCount++;
        }
        if (notify) {
            NIMClient.notify(MsgServiceObserve.recentContactObservers, Collections.singletonList(contact));
        }
    }
}
