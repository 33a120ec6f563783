/*
 * Base activity that sets up a translucent, light-mode status bar, creates an AqsViewModel, and
 * listens to the EventNotifier singleton for logout events. It registers itself as an observer in
 * onCreate and unregisters in onDestroy, so notifications reach only activities that have not been
 * destroyed. When the integer 10 arrives, it checks for a stored user with a nonzero id and an
 * available network, then sends a logout request through the view model. LogoutHandler performs
 * the local cleanup and returns to login when the result comes back. The activity also tracks one
 * loading dialog and routes back presses through b_2.a first.
 */
package app.session;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.chat.session.AppServices;
import app.chat.core.EventNotifier;
import app.model.RequestNonce;
import app.model.User;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.StatusBarUtils;
import app.chat.util.ToastUtils;
import c.j.c.a.a.j.b_2;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.milavia.coverface.R;

import java.util.Observable;
import java.util.Observer;

public class SessionActivity extends AppCompatActivity implements Observer {

    public QMUITipDialog loadingDialog = null;

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showLoading(String text) {
        // Replaces any current dialog, so at most one is ever tracked.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(text);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Falls back to the default back behavior only when b_2.a returns false for the support
        // fragment manager.
        if (!b_2.a(getSupportFragmentManager())) {
            super.onBackPressed();
        }
    }

    public AqsViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        View contentView = findViewById(android.R.id.content);
        // StatusBarUtils is constructed only for its effect on the content view; the instance is
        // not kept.
        new StatusBarUtils(contentView);

        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = new ViewModelProvider(this).get(AqsViewModel.class);
        // Paired with deleteObserver in onDestroy; without it the singleton would keep a reference
        // to a destroyed activity.
        EventNotifier.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Ignores arguments that are not Integers and integers other than 10.
        if (arg instanceof Integer) {
            Integer message = (Integer) arg;
            // 收到通知 10 时向服务端发送登出请求
            if (message == 10) {
                Logger.logError(getClass().getSimpleName(), "sendLogoutRequest()......");
                User store = AppServices.getInstance().store;
                // Skips the request when there is no stored user or when its id is 0.
                if (store == null) {
                    return;
                }
                if (store.getId() == 0) {
                    return;
                }
                // Without a network the user only sees a retry toast; no request is sent and local
                // state is not cleared.
                if (!NetworkUtils.isNetworkAvailable(SessionActivity.this)) {
                    ToastUtils.show(R.string.net_error_retry_toast);
                    return;
                }
                String aqsToken = AppServices.getInstance().store.getAqsToken();
                RequestNonce request = new RequestNonce();
                // The observer is bound to this activity's lifecycle, so LogoutHandler runs only
                // while the activity is at least started.
                viewModel.sendLogoutRequest(aqsToken, request).observe(this, new LogoutHandler(this));
            }
        }
    }
}
