package com.netease.nimlib.sdk;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

/**
 * The outcome of a service call, handed to the callback on the main looper.
 */
public class InvocationFuture<T> {

    private final int code;
    private final T result;

    public InvocationFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback != null) {
            NIMClient.post(() -> {
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            });
        }
    }
}
