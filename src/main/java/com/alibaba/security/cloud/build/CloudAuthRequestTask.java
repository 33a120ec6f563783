package com.alibaba.security.cloud.build;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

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
        f.O response;
        try {
            response = ((f.I) CloudAuthHttpClient.getHttpClient().a(CloudAuthHttpClient.buildRequest(this.context.context, this.path, this.method, null, this.param))).b();
            String result = response.g.string();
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
            this.handler.sendMessage(message);
        } catch (Throwable th) {
            Log.e(CloudAuthRequestManager.TAG, String.valueOf(th.getMessage()));
            th.printStackTrace();
        }
    }
}
