/*
 * Process-wide singleton that holds the content, image and listener a caller sets, then turns the
 * content into a plain-text send intent shown through the system chooser. invokeShare needs
 * setShareInfo called first and reports through the listener if one is set; onDestroy drops all
 * three references so later callers start empty.
 */
package app.client.core.service.share;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares the current ShareInfo to WeChat (friends or moments, by share type) as a text link handed
 * to the share sheet; without WeChat installed the listener gets an error.
 */
public class ShareHelper {
    private static final ShareHelper INSTANCE = new ShareHelper();

    public ShareInfo shareInfo;
    public ShareImage shareImage;
    public ShareListener listener;

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setShareImage(ShareImage shareImage) {
        this.shareImage = shareImage;
    }

    /**
     * Starts nothing when the activity or content is missing, or when the WeChat API reports the
     * app is not installed; the error text tells the first two cases apart from the third.
     */
    public void invokeShare(Activity activity, int shareType) {
        if (activity == null || shareInfo == null
                || !WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true).isWXAppInstalled()) {
            if (listener != null) {
                listener.onShareError(shareType, activity == null || shareInfo == null ? "分享失败" : "未安装微信");
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
        // Summary and link share one text extra on two lines, e.g. summary "Hi" and url "u" give
        // "Hi\nu".
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.summary + "\n" + shareInfo.url);
        activity.startActivity(Intent.createChooser(intent, shareInfo.title));
        if (listener != null) {
            listener.onShareSuccess(shareType);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        listener = null;
        shareInfo = null;
        shareImage = null;
    }
}
