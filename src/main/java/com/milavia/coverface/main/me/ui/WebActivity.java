/*
 * Shows a page from the intent extras in a JavaScript-enabled WebView and registers the activity
 * itself as the page's "android" object. A share call from the page opens ActionDialog2 on the UI
 * thread, with a WebShareCallback as its option listener. shareWithType asks for the share card
 * with the stored token and lets WebActionObserver handle the answer. shareCard passes a card to
 * ShareHelper, either at once or after its cover image has loaded.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.milavia.coverface.R;

import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.chat.util.ImageLoader;
import app.chat.util.MessageDispatcher;
import app.client.core.service.share.ShareHelper;
import app.client.core.service.share.ShareImage;
import app.client.core.service.share.ShareInfo;
import app.me.callback.WebActionObserver;
import app.me.callback.WebShareCallback;
import app.me.callback.WebShareRunnable;
import app.model.ShareCardInfo;
import app.model.ShareOperation;
import app.ui.dialog.ActionDialog2;
import app.ui.dialog.LoadingDialog2;

/**
 * Web page screen (agreements, invite reward). The page may call window.android.share() to open the
 * share sheet; the chosen share goes through uapi/auth/share.
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {
    public WebView webView;
    public LoadingDialog2 loadingDialog;
    public ShareHelper shareHelper;
    /**
     * Address read from URL_KEY in onCreate; loadUrl does nothing when it is null or empty.
     */
    public String url;

    public static void start(Context context, String url) {
        start(context, null, url);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("TITLE_KEY", title);
        intent.putExtra("URL_KEY", url);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("URL_KEY");
        String title = getIntent().getStringExtra("TITLE_KEY");
        ((TextView) findViewById(R.id.title_text)).setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.back_button).setOnClickListener(this);
        loadingDialog = new LoadingDialog2(this);
        shareHelper = ShareHelper.getInstance();
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        // Each public method marked @JavascriptInterface becomes callable from the page's scripts;
        // here that is share alone.
        webView.addJavascriptInterface(this, "android");
        loadUrl(this, 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is no
        // history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @JavascriptInterface
    public void share() {
        // JavaScript interface calls arrive on a WebView background thread, so the dialog must be
        // built and shown on the UI thread.
        runOnUiThread(() -> {
            ActionDialog2 dialog = new ActionDialog2(this);
            dialog.optionListener = new WebShareCallback(this, 1);
            dialog.show();
        });
    }

    public static void loadUrl(WebActivity activity, int times) {
        if (!TextUtils.isEmpty(activity.url)) {
            activity.webView.loadUrl(activity.url);
        }
    }

    /**
     * Asks the server for the share card; WebActionObserver then shares it with the chosen type.
     */
    public static void shareWithType(WebActivity activity, int operationType, int shareType) {
        String token = AppServices.getInstance().store.getAqsToken();
        // Without a token nothing is requested: the confirm dialog is shown instead, and the
        // loading dialog stays hidden.
        if (TextUtils.isEmpty(token)) {
            activity.showConfirmDialog();
            return;
        }
        activity.loadingDialog.show();
        ShareOperation parm = new ShareOperation();
        parm.operationType = operationType;
        parm.sharType = shareType;
        activity.viewModel.shareAuth(token, parm).observe(activity, new WebActionObserver(activity, shareType));
    }

    /**
     * Same as MeFragment.shareCard: types 0 and 1 share at once, others after the cover has loaded.
     */
    public static void shareCard(WebActivity activity, ShareCardInfo card, int shareType) {
        // A null card ends the share with nothing shown.
        if (card == null) {
            return;
        }
        ShareHolder holder = new ShareHolder();
        holder.activity = activity;
        holder.sharePlatform = shareType;
        holder.shareInfo = new ShareInfo();
        holder.shareInfo.cover = card.thumImageurl;
        holder.shareInfo.title = card.title;
        holder.shareInfo.summary = card.content;
        holder.shareInfo.url = card.linkUrl;
        // Types 0 and 1 share at once with an image built from null. Any other type first loads
        // the cover, with size arguments 192 and 192, and shares through WebShareRunnable when it
        // is ready, so nothing is shared if the cover never loads.
        if (shareType == 0 || shareType == 1) {
            activity.shareHelper.setShareInfo(holder.shareInfo);
            activity.shareHelper.setShareImage(new ShareImage(null));
            activity.shareHelper.invokeShare(activity, shareType);
            return;
        }
        ImageLoader.getInstance().loadImageIntoTarget(activity, holder.shareInfo.cover, 192, 192, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                MessageDispatcher.post2(new WebShareRunnable(holder, resource));
            }
        });
    }

    /**
     * Carries what the delayed share needs from the image callback to WebShareRunnable: the
     * activity, the card's share info and the platform type.
     */
    public static class ShareHolder {
        public WebActivity activity;
        public ShareInfo shareInfo;
        public int sharePlatform;
    }
}
