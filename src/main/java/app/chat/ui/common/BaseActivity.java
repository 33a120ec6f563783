/*
 * Sets the content from getLayoutId() after the parent's onCreate and, unless fitStatusBar is
 * false, makes the layout's root fit system windows. All the token and session expiry hooks share
 * one non-cancelable dialog whose only action finishes the screen and opens login.
 */
package app.chat.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.session.SessionActivity;

import com.milavia.coverface.R;
import com.milavia.coverface.login.ui.LoginActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Screen base: sets the layout from getLayoutId(); every token-expiry hook shows the re-login dialog.
 */
public abstract class BaseActivity extends SessionActivity {

    /**
     * The runtime subclass's simple name, so each screen logs under its own name; TAG holds the
     * same value.
     */
    public String tag = getClass().getSimpleName();
    public String TAG = tag;

    /**
     * Set before super.onCreate; false keeps the content under the status bar.
     */
    public boolean fitStatusBar = true;

    public abstract int getLayoutId();

    /**
     * Starts the screen with a plain intent, carrying no extras or flags.
     */
    public static void launchActivity(FragmentActivity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // fitStatusBar is read only after the content is set, so a subclass must assign it before
        // calling this.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        if (fitStatusBar) {
            ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(true);
        }
    }

    /**
     * The single action finishes this screen and opens login.
     */
    public void showConfirmDialog() {
        // Neither back nor an outside tap closes it, so the action button is the only way out.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("登录信息过期,请重新登录")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction(0, R.string.ok, 0, (dialog, index) -> {
                    dialog.dismiss();
                    finish();
                    LoginActivity.launch(this, true);
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Every expiry hook delegates here, so changing showConfirmDialog changes them all.
     */
    public void showReLoginDialog() {
        showConfirmDialog();
    }

    public void handleTokenExpired() {
        showConfirmDialog();
    }

    public void onTokenExpired() {
        showConfirmDialog();
    }

    public void handleTokenInvalid() {
        showConfirmDialog();
    }

    public void onTokenInvalid() {
        showConfirmDialog();
    }

    public void handleSessionExpired() {
        showConfirmDialog();
    }

    /**
     * Called when no token is stored.
     */
    public void onRefreshFallback() {
        showConfirmDialog();
    }
}
