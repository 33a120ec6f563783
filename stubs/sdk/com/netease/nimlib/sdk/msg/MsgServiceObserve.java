package com.netease.nimlib.sdk.msg;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {

    static final List<Observer<List<IMMessage>>> receiveObservers = new ArrayList<>();
    static final List<Observer<IMMessage>> statusObservers = new ArrayList<>();
    static final List<Observer<List<RecentContact>>> recentContactObservers = new ArrayList<>();
    static final List<Observer<RevokeMsgNotification>> revokeObservers = new ArrayList<>();
    static final List<Observer<List<MessageReceipt>>> receiptObservers = new ArrayList<>();
    static final List<Observer<Object>> customNotificationObservers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NIMClient.observe(receiveObservers, observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        NIMClient.observe(statusObservers, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NIMClient.observe(recentContactObservers, observer, register);
    }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        NIMClient.observe(revokeObservers, observer, register);
    }

    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        NIMClient.observe(receiptObservers, observer, register);
    }

    /** No custom notifications exist in the stand-in. */
    public void observeCustomNotification(Observer<Object> observer, boolean register) {
        NIMClient.observe(customNotificationObservers, observer, register);
    }
}
