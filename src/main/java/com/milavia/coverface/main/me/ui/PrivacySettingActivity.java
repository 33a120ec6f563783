/*
 * Edits four privacy settings, each shown as a switch that is on when the matching profile flag is
 * off. onCreate seeds the switches from the cached user with change handling muted. Each later
 * toggle sends its single field through the view model, and an observer receives both the result
 * and the same request object.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.me.callback.PrivacySettingObserver;
import app.model.AlbumPrivacyParm;
import app.model.User;
import app.text.StringHelpers;
import app.ui.dialog.LoadingDialog2;

import com.milavia.coverface.R;

/**
 * 隐私设置
 */
public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public ImageView backButton;
    public Switch showInParkSwitch;
    public Switch showDistanceSwitch;
    public Switch showOnlineTimeSwitch;
    public Switch showWechatSwitch;

    /**
     * True only while onCreate sets the initial switch states, so those setChecked calls send no
     * requests.
     */
    public boolean ignoreChanges;

    public LoadingDialog2 loadingDialog;

    public AqsViewModel viewModel9;

    @Override
    public void onClick(View view) {

        // Only the back button is registered with this listener.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, PrivacySettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (ignoreChanges) {
            return;
        }

        // The mapping is inverted: a checked switch sends false for its flag. Example: turning the
        // distance switch on sends showDistance = false, and turning it off sends true. Only the
        // field for the switch that fired is set; the rest keep the object's initial values.
        AlbumPrivacyParm albumSelfInfo = new AlbumPrivacyParm();
        switch (compoundButton.getId()) {
            case R.id.switch_show_in_park:
                albumSelfInfo.showInPark = !isChecked;
                break;

            case R.id.switch_show_distance:
                albumSelfInfo.showDistance = !isChecked;
                break;

            case R.id.switch_show_online_time:
                albumSelfInfo.showOnlineTime = !isChecked;
                break;

            case R.id.switch_show_wechat:
                albumSelfInfo.showWechat = !isChecked;
                break;
        }

        Logger.logError(TAG, "sendModifyAlbumPrivacySettingRequest()......");

        // When offline a toast is shown, and without a token the confirm dialog opens; in both
        // cases the switch keeps its new position and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(R.string.toast_networkError);
        } else {
            String token = AppServices.getInstance().user.getAqsToken();
            if (TextUtils.isEmpty(token)) {
                showConfirmDialog();
            } else {
                if(loadingDialog!=null){
                    loadingDialog.show();
                }
                // The same request object that is sent is passed to the observer along with this
                // activity.
                viewModel9.updateSetting(token, albumSelfInfo).observe(this, new PrivacySettingObserver(PrivacySettingActivity.this, albumSelfInfo));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        backButton = (ImageView) findViewById(R.id.iv_back);
        showInParkSwitch = (Switch) findViewById(R.id.switch_show_in_park);
        showDistanceSwitch = (Switch) findViewById(R.id.switch_show_distance);
        showOnlineTimeSwitch = (Switch) findViewById(R.id.switch_show_online_time);
        showWechatSwitch = (Switch) findViewById(R.id.switch_show_wechat);

        backButton.setOnClickListener(this);
        showInParkSwitch.setOnCheckedChangeListener(this);
        showDistanceSwitch.setOnCheckedChangeListener(this);
        showOnlineTimeSwitch.setOnCheckedChangeListener(this);
        showWechatSwitch.setOnCheckedChangeListener(this);

        loadingDialog = new LoadingDialog2(PrivacySettingActivity.this);

        viewModel9 = StringHelpers.createProvider(this, AqsViewModel.class);

        User selfInfo = AppServices.getInstance().user;
        // With no cached user, the switches keep the states set in the layout.
        if (selfInfo != null) {

            ignoreChanges = true;
            // Each switch is set to the negation of its user flag, matching the inversion in
            // onCheckedChanged.
            showInParkSwitch.setChecked(!selfInfo.isShowInPark());
            showDistanceSwitch.setChecked(!selfInfo.isShowDistance());
            showOnlineTimeSwitch.setChecked(!selfInfo.isShowOnlineTime());
            showWechatSwitch.setChecked(!selfInfo.isShowWechat());

            ignoreChanges = false;
        }
    }
}
