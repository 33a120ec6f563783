package com.netease.nimlib.sdk.auth;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with the IM account and token the app's server issued. Accounts put in {@link #accounts}
 * (account → token) must match their token; with none put there, any non-empty pair is accepted.
 */
public class AuthService {

    public static final Map<String, String> accounts = new HashMap<>();
    public static StatusCode status = StatusCode.UNLOGIN;
    public static String account;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        String expected = accounts.get(info.getAccount());
        if (TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())
                || (!accounts.isEmpty() && !info.getToken().equals(expected))) {
            return new InvocationFuture<>(ResponseCode.RES_EUIDPASS, null);
        }
        account = info.getAccount();
        status = StatusCode.LOGINED;
        NIMClient.notify(AuthServiceObserver.onlineStatusObservers, status);
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, info);
    }

    /**
     * The same account signs in on another client: this client is signed out and its observers
     * hear KICKOUT. Another account's sign-in elsewhere changes nothing here.
     */
    public static void loginFromOtherClient(String otherAccount) {
        if (otherAccount != null && otherAccount.equals(account)) {
            account = null;
            status = StatusCode.KICKOUT;
            NIMClient.notify(AuthServiceObserver.onlineStatusObservers, status);
        }
    }

    public void logout() {
        account = null;
        status = StatusCode.UNLOGIN;
    }

    public InvocationFuture<Void> kickOtherClient(OnlineClient client) {
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, null);
    }
}
