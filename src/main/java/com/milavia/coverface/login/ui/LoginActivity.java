/*
 * Runs the login screen and the WeChat sign-in flow. onCreate sets up the WeChat API object,
 * subscribes this activity to RxBus, starts watching other clients' online status, adds the login
 * menu fragment once and listens for the "wechat_login" fragment result. onDestroy undoes the
 * RxBus and online-status registrations. loginWithWechat sends the WeChat auth request, and the
 * response comes back through RxBus to onThirdLoginSubscribe, which posts its code to wxLogin with
 * LoginResultObserver handling the reply. The static helpers let those observers and listeners
 * move on to phone binding, profile completion or the main screen.
 */
package com.milavia.coverface.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.session.SessionActivity;
import app.login.model.ThirdLoginReq;
import app.login.api.AuthApi;
import app.login.ui.BindPhoneFragment;
import app.login.ui.KickOtherClientObserver;
import app.login.ui.LoginFragmentResultListener;
import app.login.ui.LoginMenuFragment;
import app.login.ui.LoginResultObserver;
import app.ui.dialog.MessageDialog;
import app.chat.im.NimMessageManager;
import app.chat.util.Logger;
import app.widget.ToastUtil;
import common.util.ApiClient;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.milavia.coverface.R;
import com.milavia.coverface.main.ui.MainActivity;

import java.util.List;

public class LoginActivity extends SessionActivity {

    /**
     * Created in onCreate; loginWithWechat dereferences it, so that helper works only once
     * onCreate has run.
     */
    public IWXAPI wxApi;
    public boolean kickOut;
    /**
     * The same instance is passed when registering and when unregistering, so onDestroy removes
     * exactly the observer that onCreate added.
     */
    public Observer<List<OnlineClient>> onlineStatusObserver = new KickOtherClientObserver(this);

    /**
     * NEW_TASK with CLEAR_TASK drops every activity in the existing task, leaving login as the
     * only screen; passing true makes handleIntent show the kick-out dialog.
     */
    public static void launch(Activity activity, boolean kickOut) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("kick_out", kickOut);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // When handleBackPress returns false, the activity is finished and the process is ended.
        if (!ApiClient.handleBackPress(getSupportFragmentManager())) {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493096);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        RxBus.get().register(LoginActivity.this);
        NimMessageManager.getInstance().observeOtherClients(onlineStatusObserver, true);
        // After recreation the fragment manager restores the tagged menu fragment, so adding it
        // only when the tag is missing keeps a second copy out of the container.
        if (getSupportFragmentManager().findFragmentByTag("fragment_login_home") == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.menu_fragment_container, new LoginMenuFragment(),
                    "fragment_login_home");
            fragmentTransaction.commit();
        }
        getSupportFragmentManager().setFragmentResultListener("wechat_login", this, new LoginFragmentResultListener(this));
        // Intent handling runs both here and in onNewIntent, so the kick-out flag is read on first
        // launch and again when the activity is reused.
        handleIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(LoginActivity.this);
        NimMessageManager.getInstance().observeOtherClients(this.onlineStatusObserver, false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Subscribe(tags = {@Tag("LOGIN_AUTH_WEIXIN")})
    public void onThirdLoginSubscribe(BaseResp msg) {
        // Only a SendAuth.Resp with a non-empty code starts a login; other response types and an
        // empty code are dropped without showing the loader.
        if (msg instanceof SendAuth.Resp) {
            SendAuth.Resp res = (SendAuth.Resp) msg;
            if (res != null && !TextUtils.isEmpty(res.code)) {
                // The loader stays up until another component dismisses it, for example through
                // cancelRegistration.
                showLoading("正在登录...");
                String code = res.code;
                AuthApi authApi = ApiClient.getClient().create(AuthApi.class);
                ThirdLoginReq req = new ThirdLoginReq();
                req.setCode(code);
                authApi.wxLogin(req).observe(this, new LoginResultObserver(this));
            }
        }
    }

    public final void handleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra reads as false, so a plain launch shows no dialog.
            this.kickOut = intent.getBooleanExtra("kick_out", false);
            Logger.logError(LoginActivity.class.getSimpleName(), "initData- kickOut = " + this.kickOut);
            if (this.kickOut) {
                MessageDialog dialogWithCancel = new MessageDialog(this);
                dialogWithCancel.setMessage(2131886579);
                dialogWithCancel.show();
                // The field is cleared once the dialog has been shown.
                this.kickOut = false;
            }
        }
    }

    public static void loginWithWechat(LoginActivity activity) {
        // Installation is checked before API support, so a missing app gets the install message
        // rather than the upgrade one.
        if (!activity.wxApi.isWXAppInstalled()) {
            ToastUtil.make(activity, "你没有安装微信,需要安装微信才可以操作",
                    ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        } else if (!activity.wxApi.isWXAppSupportAPI()) {
            ToastUtil.make(activity, "你的微信版本太低,需要升级微信才可以操作",
                    ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_banmian";
            activity.wxApi.sendReq(req);
        }
    }

    public static void showBindPhone(LoginActivity activity, String regToken, String nickname, String
            headImagePath) {
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        Fragment fragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("regToken", regToken);
        // The key is spelled "nikeName" as it stands; BindPhoneFragment must read the same three
        // keys.
        bundle.putString("nikeName", nickname);
        bundle.putString("headUrl", headImagePath);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.menu_fragment_container, fragment, "fragment_bind_phone");
        // Because the transaction is on the back stack, popping it restores the login menu
        // fragment.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    public final void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
        // Finishing removes login from the back stack once the main screen opens.
        finish();
    }

    public static void goToPerfectInfo(LoginActivity loginActivity, Context context) {
        loginActivity.startPerfectInfo(context);
    }

    public final void startPerfectInfo(Context v) {
        // Unlike startMainActivity this does not finish, so login stays beneath the profile
        // screen.
        v.startActivity(new Intent(v, PerfectInfoActivity.class));
    }

    public static void cancelRegistration(LoginActivity loginActivity) {
        // Only dismisses the loader; no request or navigation happens here.
        loginActivity.dismissLoading();
    }

    public static void goToMain(LoginActivity loginActivity, Context context) {
        loginActivity.startMainActivity(context);
    }
}
