/*
 * Handles the app config and upgrade check during WelcomActivity startup. Code -1 overlays a
 * full-screen error view whose retry reloads the config. Code 200 copies the app settings into
 * AppConfig and then either shows the upgrade dialog or counts this startup step; any other code
 * also counts the step. The shared counter starts the login check once it passes 1, that is, after
 * the location step has also finished.
 */
package app.login.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import app.chat.session.AppConfig;
import app.login.model.UpgradeRspBean;
import app.net.adapter.ApiResponse;
import app.widget.NetworkErrorView;
import com.milavia.coverface.login.ui.WelcomActivity;

public class WelcomeConfigObserver implements androidx.lifecycle.Observer {
    public final WelcomActivity activity;

    public WelcomeConfigObserver(WelcomActivity act) {
        activity = act;
    }

    @Override
    public void onChanged(Object _response) {

        ApiResponse<UpgradeRspBean> response = (ApiResponse<UpgradeRspBean>) _response;
        // Code -1 shows the error overlay and counts nothing, so startup waits for a retry.
        if (response.getCode() == -1) {
            NetworkErrorView errorView = new NetworkErrorView(activity);
            errorView.setRetryCallBack(new UpgradeRetryListener(this));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            FrameLayout content = (FrameLayout) activity.getWindow().getDecorView().findViewById
                (android.R.id.content);
            content.addView(errorView, layoutParams);

        } else if (response.getCode() == 200) {
            UpgradeRspBean upRsp = (UpgradeRspBean) response.getData();

            //save settings
            if( upRsp != null&& upRsp.getAppSetting() != null){
                AppConfig.getInstance().showCamera = upRsp.getAppSetting().inviteEnable;
                AppConfig.getInstance().showGif = upRsp.getAppSetting().fireEnable;
                AppConfig.getInstance().setEnabled(upRsp.getAppSetting().withdrawalEnable);
                AppConfig.getInstance().previewEnabled = upRsp.getAppSetting().radioEnable;
            }

            // When an upgrade is offered, this observer doesn't count the step; counting is left
            // to the dialog's result path.
            if (upRsp != null && upRsp.isUpgrade()) {
                UpgradeDialogFragment upgrade = new UpgradeDialogFragment();
                Bundle bd = new Bundle();
                bd.putParcelable("upgrade", upRsp);
                upgrade.setArguments(bd);
                upgrade.setCancelable(false);
                upgrade.show(activity.getSupportFragmentManager(),
                        "fragment_dialog_upgrade");
            } else {
                int step = WelcomActivity.getLocationStep(activity).addAndGet(1);
                if (step > 1) {
                    WelcomActivity.triggerCheckLoginState(activity);
                }
            }
        }else{// ignore the error and continue
            // Counting the step here lets an unexpected code still reach the login check once
            // location is done too.
            int step = WelcomActivity.getLocationStep(activity).addAndGet(1);
            if(step > 1){
                WelcomActivity.triggerCheckLoginState(activity);
            }
        }
    }
}
