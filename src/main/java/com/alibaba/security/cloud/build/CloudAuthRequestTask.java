/*
 * Runs one signed request on whatever thread executes it and hands the response body text to a
 * Handler. It signs with the request manager's Context and passes no query parameters. On any
 * failure it only logs, so the Handler receives no message.
 */
package com.alibaba.security.cloud.build;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import okhttp3.Response;

public class CloudAuthRequestTask implements Runnable {
    public final CloudAuthRequestManager context;
    public final Handler handler;
    public final CloudAuthHttpClient.HttpMethod method;
    public final String param;
    public final String path;

    public CloudAuthRequestTask(CloudAuthRequestManager requestManager, String path, CloudAuthHttpClient.HttpMethod httpMethod, String param, Handler handler) {
        this.context = requestManager;
        this.path = path;
        this.method = httpMethod;
        this.param = param;
        this.handler = handler;
    }

    public void run() {
        Response response;
        try {
            // Blocks until the whole body is read as a string; this must not run on a thread that
            // cannot do network I/O.
            response = CloudAuthHttpClient.getHttpClient().newCall(CloudAuthHttpClient.buildRequest(this.context.context, this.path, this.method, null, this.param)).execute();
            String result = response.body().string();
            String tag = CloudAuthRequestManager.TAG;
            StringBuilder sb = new StringBuilder();
            sb.append("require->");
            sb.append(this.path);
            sb.append(" result->");
            sb.append(result);
            sb.toString();
            Message message = Message.obtain();
            message.what = 10;
            message.obj = result;
            // what is 10 and obj is the raw body string; the Handler's own thread handles it.
            this.handler.sendMessage(message);
        } catch (Throwable th) {
            Log.e(CloudAuthRequestManager.TAG, String.valueOf(th.getMessage()));
            th.printStackTrace();
        }
    }
}
