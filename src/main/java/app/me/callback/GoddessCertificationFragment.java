/*
 * Shows the user's certification state and routes the action button. On creation it binds the
 * views and draws the badge from the cached user's face-auth and goddess flags. Then, if the call
 * is not throttled and a token exists, it shows the loading dialog and fetches the status.
 * GoddessAuthStatusCallback writes status and reason back through the static setters and calls
 * updateGoddessStatus. onClick reads that same status field, so a tap before the reply arrives
 * acts on the default status 0.
 */
package app.me.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.util.Logger;
import app.chat.util.ToastUtils;
import common.util.ApiClient;
import app.model.ReadStatus;
import app.model.User;
import app.text.StringHelpers;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.MessageDialog;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.GoddessCertificationActivity;
import com.milavia.coverface.main.me.ui.GoddessCertificationResultActivity;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

public class GoddessCertificationFragment extends BaseNoticeFragment implements View.OnClickListener {
    public TextView actionButton;
    public RealIdentityActivity activity;
    public AqsViewModel api;
    public LoadingDialog2 loadingDialog;
    public TextView ruleView;
    public TextView statusView;
    public String tag = "GoddessCertificationCenterFragment";
    /**
     * Status code from the server. It stays 0 until the fetch reply arrives, and both
     * updateGoddessStatus and onClick branch on it.
     */
    public int status = 0;
    public String reason;

    /**
     * Static access used by GoddessAuthStatusCallback to dismiss the dialog that was shown before
     * the fetch.
     */
    public static LoadingDialog2 getLoadingDialog(GoddessCertificationFragment fragment) {
        return fragment.loadingDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goddess_certification_center;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        this.activity = (RealIdentityActivity) getActivity();
        this.loadingDialog = new LoadingDialog2(this.activity);
        this.api = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);
        this.ruleView = (TextView) this.rootView.findViewById(R.id.tx_face_recognition_rule);
        this.actionButton = (TextView) this.rootView.findViewById(R.id.bt_action);
        this.statusView = (TextView) this.rootView.findViewById(R.id.tx_goddess_status);
        this.ruleView.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        // The goddess check runs after the face-auth check, so a user with both flags ends up with
        // the goddess text, colors and icon, and the action button is hidden.
        User user = AppServices.getInstance().store;
        if (user != null) {
            if (user.isFaceAuth()) {
                this.statusView.setText(R.string.setting_goddess_authenticated_txt);
                this.statusView.setTextColor(ApiClient.getColor(R.color.aqs_color_theme));
                this.statusView.setBackgroundResource(R.drawable.aqs_bg_identity);
                setCompoundDrawable(getActivity(), this.statusView, R.drawable.aqs_ic_identity);
            }
            if (user.isGoddess()) {
                this.actionButton.setVisibility(View.GONE);
                this.statusView.setText(R.string.setting_goddess_view_txt);
                this.statusView.setTextColor(ApiClient.getColor(R.color.white));
                this.statusView.setBackgroundResource(R.drawable.aqs_bg_goddess_big);
                setCompoundDrawable(getActivity(), this.statusView, R.drawable.aqs_ic_goddess_big);
            }
        }
        // The throttle check comes first. When it fails, only a toast is shown and no fetch
        // happens, so status stays 0.
        if (!StringHelpers.checkActivityPermission(this.tag, "sendGoddessAuthStatusRequest()......", this)) {
            ToastUtils.showRes(R.string.aqs_operation_too_fast_tips);
            return;
        }
        if (AppServices.getInstance().store == null) {
            return;
        }
        String aqsToken = AppServices.getInstance().store.getAqsToken();
        // An empty or null token opens the re-login dialog instead of fetching, and the loading
        // dialog is not shown in that case.
        if (TextUtils.isEmpty(aqsToken)) {
            showReLoginDialog();
            return;
        }
        LoadingDialog2 loadingDialog2 = this.loadingDialog;
        if (loadingDialog2 != null) {
            loadingDialog2.show();
        }
        // The reply is observed with the activity as lifecycle owner, and the callback gets this
        // fragment so it can write status and reason back.
        this.api.fetchGoddessStatus(aqsToken, new ReadStatus()).observe(getActivity(), new GoddessAuthStatusCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_action:
                // Without face authentication, a tip dialog is shown whatever the status is.
                // Otherwise status 0 opens the certification activity, status 2 only shows a
                // toast, and any other value, such as 1 or 3, opens the result activity with the
                // status and reason.
                if (!AppServices.getInstance().store.isFaceAuth()) {
                    MessageDialog messageDialog = new MessageDialog(this.activity);
                    messageDialog.setTitleText(R.string.aqs_dialog_tips);
                    messageDialog.setMessage(R.string.aqs_identity_not_tips);
                    messageDialog.show();
                    return;
                } else if (this.status == 0) {
                    GoddessCertificationActivity.start(this.activity);
                    return;
                } else if (this.status != 2) {
                    GoddessCertificationResultActivity.start(this.activity, this.status, this.reason);
                    return;
                } else {
                    ToastUtils.showRes(R.string.aqs_goddess_review_tips);
                    return;
                }
            case R.id.tx_face_recognition_rule:
                this.activity.setTitle(R.string.raw_skip);
                this.activity.switchFragment(new FaceRecognitionFragment());
                return;
            default:
                return;
        }
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws with the
     * drawable's existing bounds. The drawable goes on the left, and the other three sides are
     * cleared.
     */
    public final void setCompoundDrawable(Context context, TextView textView, int drawableRes) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Stores the value into the fragment and returns that same value.
     */
    public static int setStatus(GoddessCertificationFragment fragment, int status) {
        fragment.status = status;
        return status;
    }

    public static String setReason(GoddessCertificationFragment fragment, String reason) {
        fragment.reason = reason;
        return reason;
    }

    /**
     * Status 0 and 1 restyle the button, and 1 also restyles the status label. Status 2 hides the
     * button, 3 turns it into a resubmit button, and any value outside 0 to 3 changes nothing. It
     * only touches views, so it needs onActivityCreated to have bound them first.
     */
    public static void updateGoddessStatus(GoddessCertificationFragment fragment) {
        Logger.logError(fragment.tag, "setGoddessCertificationStatus()-status = " + fragment.status);
        switch (fragment.status) {
            case 0:
                fragment.actionButton.setBackgroundResource(R.drawable.aqs_btn_submit);
                break;
            case 1:
                fragment.actionButton.setBackgroundResource(R.drawable.aqs_btn_submit);
                fragment.actionButton.setText(R.string.apply_for_beauties);
                fragment.statusView.setText(R.string.aqs_under_review);
                fragment.statusView.setTextColor(ApiClient.getColor(R.color.color_orange));
                fragment.statusView.setBackgroundResource(R.drawable.aqs_bg_review);
                fragment.setCompoundDrawable(fragment.getActivity(), fragment.statusView, R.drawable.aqs_ic_rejected);
                break;
            case 2:
                fragment.actionButton.setVisibility(View.GONE);
                break;
            case 3:
                fragment.actionButton.setText(R.string.resubmission);
                fragment.actionButton.setBackgroundResource(R.drawable.aqs_btn_resubmission);
                break;
        }
    }
}
