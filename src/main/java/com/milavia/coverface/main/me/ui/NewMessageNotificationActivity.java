/*
 * Lets the user switch individual notification types on and off, each switch mapped to one field
 * of a settings object sent to the server. onCreate shows rows according to the user's gender and,
 * when online with a token, loads the saved settings through the view model, with a load callback
 * observing the result. Every later switch change sends only its own field through an update call
 * watched by a save callback. The suppressListener flag is raised before the load begins, and
 * while it is true onCheckedChanged sends nothing. Without a token, both the load path and the
 * save path show the confirm dialog instead.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.SharedPreferencesUtil;
import app.chat.util.ToastUtils;
import app.me.callback.NotificationSettingsLoadCallback;
import app.me.callback.NotificationSettingsSaveCallback;
import app.model.NoticeSettings;
import app.model.User;
import app.text.StringHelpers;
import app.ui.dialog.LoadingDialog2;

import com.milavia.coverface.R;

/**
 * 新消息通知
 */
public class NewMessageNotificationActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    public ImageView backButton;
    public Switch voiceSwitch;
    public Switch shockSwitch;
    public Switch newPraiseSwitch;
    public Switch newCommentSwitch;
    public Switch newRadioSwitch;
    public Switch radioEnrollSwitch;
    public Switch chatSwitch;
    public Switch toOwnWechatSwitch;
    public Switch lookOwnRedPhotoSwitch;
    public Switch lookOwnWechatSwitch;
    public Switch lookOwnPageSwitch;
    public Switch passedOwnRequestSwitch;

    public RelativeLayout maleOnlyRow;
    public RelativeLayout femaleRowOne;
    public RelativeLayout femaleRowTwo;
    public RelativeLayout femaleRowThree;
    public RelativeLayout femaleRowFour;

    public LoadingDialog2 loadingDialog;

    /**
     * While true, onCheckedChanged returns before building or sending anything.
     */
    public boolean suppressListener;

    public AqsViewModel viewModel8;

    public static void start(Activity activity) {
        if(activity==null){
            return;
        }
        Intent intent = new Intent(activity, NewMessageNotificationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_message_notification;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog2(this);

        viewModel8 = StringHelpers.createProvider(this, AqsViewModel.class);

        backButton = (ImageView) findViewById(R.id.iv_back);
        maleOnlyRow = (RelativeLayout) findViewById(R.id.rl_male_only);
        femaleRowOne = (RelativeLayout) findViewById(R.id.rl_female_one);
        femaleRowTwo = (RelativeLayout) findViewById(R.id.rl_female_two);
        femaleRowThree = (RelativeLayout) findViewById(R.id.rl_female_three);
        femaleRowFour = (RelativeLayout) findViewById(R.id.rl_female_four);

        chatSwitch = (Switch) findViewById(R.id.switch_chat);
        radioEnrollSwitch = (Switch) findViewById(R.id.switch_radio_enroll);
        newPraiseSwitch = (Switch) findViewById(R.id.switch_new_praise);
        newCommentSwitch = (Switch) findViewById(R.id.switch_new_comment);
        newRadioSwitch = (Switch) findViewById(R.id.switch_new_radio);
        passedOwnRequestSwitch = (Switch) findViewById(R.id.switch_passed_own_request);
        lookOwnPageSwitch = (Switch) findViewById(R.id.switch_look_own_page);
        lookOwnWechatSwitch = (Switch) findViewById(R.id.switch_look_own_wechat);
        lookOwnRedPhotoSwitch = (Switch) findViewById(R.id.switch_look_own_red_photo);
        toOwnWechatSwitch = (Switch) findViewById(R.id.switch_to_own_wechat);
        voiceSwitch = (Switch) findViewById(R.id.switch_voice);
        shockSwitch = (Switch) findViewById(R.id.switch_shock);

        backButton.setOnClickListener(this);

        chatSwitch.setOnCheckedChangeListener(this);
        radioEnrollSwitch.setOnCheckedChangeListener(this);
        newPraiseSwitch.setOnCheckedChangeListener(this);
        newCommentSwitch.setOnCheckedChangeListener(this);
        newRadioSwitch.setOnCheckedChangeListener(this);
        passedOwnRequestSwitch.setOnCheckedChangeListener(this);
        lookOwnPageSwitch.setOnCheckedChangeListener(this);
        lookOwnWechatSwitch.setOnCheckedChangeListener(this);
        lookOwnRedPhotoSwitch.setOnCheckedChangeListener(this);
        toOwnWechatSwitch.setOnCheckedChangeListener(this);
        voiceSwitch.setOnCheckedChangeListener(this);
        shockSwitch.setOnCheckedChangeListener(this);

        User userInfo = AppServices.getInstance().user;
        if(userInfo != null) {
            // Gender 1 shows the single male-only row and hides the four female rows, and gender 2
            // does the reverse; any other value, or a null user, leaves the visibility set in the
            // layout.
            if(userInfo.getGender() == 1) {
                maleOnlyRow.setVisibility(View.VISIBLE);
                femaleRowOne.setVisibility(View.GONE);
                femaleRowTwo.setVisibility(View.GONE);
                femaleRowThree.setVisibility(View.GONE);
                femaleRowFour.setVisibility(View.GONE);
            } else if(userInfo.getGender() == 2) {
                maleOnlyRow.setVisibility(View.GONE);
                femaleRowOne.setVisibility(View.VISIBLE);
                femaleRowTwo.setVisibility(View.VISIBLE);
                femaleRowThree.setVisibility(View.VISIBLE);
                femaleRowFour.setVisibility(View.VISIBLE);
            }
        }

        Logger.logError(TAG, "sendMessageNotificationRequest()......");

        // When offline, a toast is shown and the flag is not raised here, so later switch changes
        // still go through onCheckedChanged's own network check.
        if(!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(R.string.toast_networkError);
        } else {
            // Raised before the token check, so on both the dialog path and the loading path
            // switch changes are ignored until something lowers the flag.
            suppressListener = true;
            String token = AppServices.getInstance().user.getAqsToken();
            if(TextUtils.isEmpty(token)) {
                showConfirmDialog();
            } else {
                if(loadingDialog != null) {
                    loadingDialog.show();
                }
                // The result is observed with this activity as the lifecycle owner, and the load
                // callback is handed this activity.
                viewModel8.fetchMsgSelect(token).observe(this, new NotificationSettingsLoadCallback(this));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if(suppressListener) {
            return;
        }

        // A fresh object is built for each change. Only the field for the switch that fired is
        // assigned, as 1 for on and 0 for off, and every other field keeps the object's initial
        // value. Example: turning the comment switch off sends newComment = 0.
        NoticeSettings result = new NoticeSettings();
        switch (compoundButton.getId()) {
            case R.id.switch_chat:
                result.chat = isChecked ? 1 : 0;
                break;
            case R.id.switch_radio_enroll:
                result.radioEnroll = isChecked ? 1 : 0;
                break;
            case R.id.switch_new_praise:
                result.newPraise = isChecked ? 1 : 0;
                break;
            case R.id.switch_new_radio:
                result.newRadio = isChecked ? 1 : 0;
                break;
            case R.id.switch_new_comment:
                result.newComment = isChecked ? 1 : 0;
                break;
            case R.id.switch_passed_own_request:
                result.passedOwnRequest = isChecked ? 1 : 0;
                break;
            case R.id.switch_look_own_page:
                result.lookOwnPage = isChecked ? 1 : 0;
                break;
            case R.id.switch_look_own_wechat:
                result.lookOwnWechat = isChecked ? 1 : 0;
                break;
            case R.id.switch_look_own_red_photo:
                result.lookOwnRedPhoto = isChecked ? 1 : 0;
                break;
            case R.id.switch_to_own_wechat:
                result.toOwnWechat = isChecked ? 1 : 0;
                break;
            // The voice and vibrate switches also store their state in local preferences, before
            // the network and token checks, so the local value changes even when no request is
            // sent.
            case R.id.switch_voice:
                result.voice = isChecked ? 1 : 0;
                SharedPreferencesUtil.putBoolean2(this, "NIM_RING_KEY", isChecked);
                break;
            case R.id.switch_shock:
                result.shock = isChecked ? 1 : 0;
                SharedPreferencesUtil.putBoolean2(this, "NIM_VIBRATE_KEY", isChecked);
                break;
        }

        Logger.logError(TAG, "sendMessageNotificationRequest()......");

        // Uses the same network and token checks as the load in onCreate; if either check fails,
        // the switch stays in its new position and nothing is sent.
        if(!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(R.string.toast_networkError);
        } else {
            String token = AppServices.getInstance().user.getAqsToken();
            if(TextUtils.isEmpty(token)) {
                showConfirmDialog();
            } else {
                if(loadingDialog!=null) {
                    loadingDialog.show();
                }
                viewModel8.updateMsgSetting(token, result).observe(this, new NotificationSettingsSaveCallback(this));
            }
        }
    }


    @Override
    public void onClick(View view) {

        // Only the back button is registered with this listener.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
