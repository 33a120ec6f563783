package com.netease.nimlib.sdk.auth;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.List;

public class AuthServiceObserver {

    static final List<Observer<StatusCode>> onlineStatusObservers = new ArrayList<>();
    /** Only this client is ever signed in, so other clients are never reported. */
    static final List<Observer<List<OnlineClient>>> otherClientObservers = new ArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        NIMClient.observe(onlineStatusObservers, observer, register);
    }

    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        NIMClient.observe(otherClientObservers, observer, register);
    }
}
