/*
 * Drives the real-identity flow inside RealIdentityActivity. A tap on the upload button calls
 * requestRealIdentity, which fetches a verify token; RealIdentityInitCallback stores the returned
 * FaceAuthInfo and calls startRealIdentity, which hands that token to the identity SDK. The SDK's
 * audit callback then either calls commitRealIdentity, whose reply goes to FaceAuthCallback, or
 * shows the failure state. The static helpers let those callback classes reach this fragment's
 * private steps and fields. onActivityCreated must run first, because it sets up the activity,
 * dialog, view model and views they use.
 */
package app.me.callback;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.security.cloud.CloudRealIdentityTrigger;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;
import app.chat.session.AppServices;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.ui.base.AqsViewModel;
import app.text.StringHelpers;
import app.ui.dialog.LoadingDialog2;
import app.model.FaceAuthInfo;
import app.model.FaceAuthParam;
import app.model.ImageOpRequest;
import app.chat.util.ToastUtils;

public class FaceRecognitionFragment extends BaseNoticeFragment implements View.OnClickListener {

    /**
     * Log tag, also read by the audit callback through getTag.
     */
    public String tag = "FaceRecognitionFragment";
    public RealIdentityActivity activity;
    public AqsViewModel faceAuthApi;
    /**
     * Result of the init request, set by RealIdentityInitCallback; startRealIdentity and
     * commitRealIdentity both stop early while it is null.
     */
    public FaceAuthInfo faceAuthInfo;
    public LoadingDialog2 loadingDialog;

    public TextView titleView;
    public ImageView iconView;
    public TextView tipView;
    public TextView subTipView;

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.identity_task_fragment;
    }

    /**
     * Empty override, so a session-expired code from either request shows nothing on this screen.
     */
    @Override
    public void showReLoginDialog() {
        //ignore
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be a RealIdentityActivity; switchFragment and
        // onSubmitResult are later called on it.
        activity = (RealIdentityActivity) getActivity();
        loadingDialog = new LoadingDialog2(activity);
        faceAuthApi = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);

        titleView = (TextView) rootView.findViewById(R.id.real_upload_btn);
        iconView = (ImageView) rootView.findViewById(R.id.result_iv);
        tipView = (TextView) rootView.findViewById(R.id.point3_tv);
        subTipView = (TextView) rootView.findViewById(R.id.point4_tv);

        // Only real_upload_btn gets the listener here; tapping it starts the flow through onClick.
        titleView.setOnClickListener(this);
    }

    //obtaining identity content
    public void requestRealIdentity() {
        // The permission check runs first, so when it fails no token is read and no dialog is
        // shown.
        if (!StringHelpers.checkActivityPermission(tag, "sendRealIdentityRequest()......", this)) {
            ToastUtils.showResId(R.string.permission_warning);
            return;
        }

        String token = AppServices.getInstance().store.getAqsToken();
        // A null or empty stored token ends the request before the loading dialog opens.
        if (TextUtils.isEmpty(token)) {
            showReLoginDialog();
            return;
        }

        Dialog dialog = loadingDialog;
        if (dialog != null) {
            // RealIdentityInitCallback dismisses this dialog when the reply arrives.
            dialog.show();
        }

        ImageOpRequest request = new ImageOpRequest();
        // The same opType value, 2, is sent on both the init request and the commit request.
        request.opType = 2;
        // This fragment is the lifecycle owner, so delivery of the reply follows the fragment's
        // lifecycle.
        faceAuthApi.fetchFaPre(token, request).observe(this, new RealIdentityInitCallback(this));
    }

    private void startRealIdentity() {
        FaceAuthInfo info = faceAuthInfo;
        if (info != null) {
            // The SDK receives the verify token from the init reply, not the session token.
            String token = info.verifyToken;

            StringHelpers.sendLogConcat("realIdentity()......verifyToken = ", token, tag);

            // The SDK reports back through RealIdentityAuditCallback.onAuditResult.
            CloudRealIdentityTrigger.start(activity, token,
                    new RealIdentityAuditCallback(this));
        }
    }

    private void commitRealIdentity() {
        if (!StringHelpers.checkActivityPermission(tag, "sendCommitRealIdentityRequest()......", this)) {
            ToastUtils.showResId(R.string.permission_warning);
            return;
        }

        // Without init info there is no bizId or faceAuthId to send, so the method returns without
        // a request.
        if (faceAuthInfo == null) {
            return;
        }
        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showReLoginDialog();
            return;
        }
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.show();
        }

        FaceAuthParam request = new FaceAuthParam();
        // Both ids come from the same FaceAuthInfo that supplied the verify token.
        request.bizId = faceAuthInfo.bizId;
        request.faceAuthId = faceAuthInfo.faceAuthId;
        request.opType = 2;
        faceAuthApi.submitFaAfter(token, request).observe(this, new FaceAuthCallback(this));
    }

    /**
     * Swaps the icon, tips and button text to the failure look; the button keeps its listener, so
     * the next tap restarts the flow at requestRealIdentity.
     */
    private void showFailureState() {
        iconView.setImageResource(R.mipmap.ic_fail);
        tipView.setText(R.string.name_result_head_end_content);
        subTipView.setText(R.string.name_result_foot_content);
        titleView.setText(R.string.identify_try_again);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.real_upload_btn) {//start identity upload
            requestRealIdentity();
        } else if (vid == R.id.upload_btn) {//submit identity image
            activity.switchFragment(new RealIdentityUploadFragment());
        }
    }

    /**
     * These static accessors give the callback classes access to private members; each one
     * forwards to the host it is given.
     */
    public static LoadingDialog2 getLoadingDialog(FaceRecognitionFragment host) {
        return host.loadingDialog;
    }

    public static RealIdentityActivity getHostActivity(FaceRecognitionFragment host) {
        return host.activity;
    }

    public static String getTag(FaceRecognitionFragment host) {
        return host.tag;
    }

    public static void startRealIdentity(FaceRecognitionFragment host) {
        host.startRealIdentity();
    }

    public static void commitRealIdentity(FaceRecognitionFragment host) {
        host.commitRealIdentity();
    }

    /**
     * Returns the same info it stores, so callers can chain on it.
     */
    public static FaceAuthInfo setFaceAuthInfo(FaceRecognitionFragment host, FaceAuthInfo info) {
        host.faceAuthInfo = info;
        return info;
    }

    public static void showFailureState(FaceRecognitionFragment host) {
        host.showFailureState();
    }
}
