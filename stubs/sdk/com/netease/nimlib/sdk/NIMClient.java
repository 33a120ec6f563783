package com.netease.nimlib.sdk;

// Stand-in for the NetEase NIM SDK (not served by any registry): only what the app calls.

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the in-process IM stand-in. Services are plain classes created once each; their
 * state lives in memory for the process. Callbacks and observers run on the main looper, as the
 * SDK's do.
 */
public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static void init(Context context, LoginInfo info, SDKOptions options) {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> service) {
        Object instance = services.get(service);
        if (instance == null) {
            try {
                instance = service.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(service.getName(), e);
            }
            services.put(service, instance);
        }
        return (T) instance;
    }

    public static StatusCode getStatus() {
        return AuthService.status;
    }

    // ---- stand-in internals shared by the services ----

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register && !observers.contains(observer)) {
            observers.add(observer);
        } else if (!register) {
            observers.remove(observer);
        }
    }

    public static <T> void notify(List<Observer<T>> observers, T event) {
        post(() -> {
            for (Observer<T> observer : new java.util.ArrayList<>(observers)) {
                observer.onEvent(event);
            }
        });
    }
}
