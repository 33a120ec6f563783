package com.netease.nimlib.sdk;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
