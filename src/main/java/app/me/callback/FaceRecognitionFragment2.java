/*
 * Second step of the real-identity flow, hosted by RealIdentityActivity. In onActivityCreated it
 * binds its views, creates a loading dialog and an AqsViewModel, and reads a FaceAuthInfo from the
 * RECOGNITION_DATA_KEY argument. Tapping the title starts the cloud face check with that info's
 * verifyToken and a RealIdentityAuditCallback2. That callback then calls the static helpers here:
 * it commits the result on a pass and switches to the retry layout otherwise. The cert button
 * replaces this step with RealIdentityUploadFragment.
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

import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.ui.base.AqsViewModel;
import app.ui.dialog.LoadingDialog2;
import app.model.FaceAuthInfo;
import app.model.FaceAuthParam;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.text.StringHelpers;

public class FaceRecognitionFragment2 extends BaseNoticeFragment implements View.OnClickListener {
    /**
     * Stays null unless the arguments carry it. While it is null, the title tap and
     * commitRealIdentity both do nothing.
     */
    public FaceAuthInfo faceAuthInfo;
    public TextView titleText;
    public ImageView iconImage;
    public TextView certButton;
    public TextView subtitleText;
    public TextView tipsText;
    public RealIdentityActivity activity;
    public LoadingDialog2 loadingDialog;
    public AqsViewModel viewModel;
    public String logTag = "FaceRecognitionFragment";

    /**
     * These accessors let other classes that hold this fragment reach its state. The dialog and
     * activity are null until onActivityCreated has run.
     */
    public static LoadingDialog2 getLoadingDialog(FaceRecognitionFragment2 fragment2) {
        return fragment2.loadingDialog;
    }

    public static RealIdentityActivity getHostActivity(FaceRecognitionFragment2 fragment2) {
        return fragment2.activity;
    }

    public static String getTag(FaceRecognitionFragment2 fragment2) {
        return fragment2.logTag;
    }

    /**
     * Sends the face-check result to the server. It stops with a limit toast if the permission
     * check fails and does nothing without face info. If the stored token is empty, it asks the
     * user to log in again. Otherwise it shows the loading dialog and submits bizId and faceAuthId
     * with opType 1, observing the reply with a VipUpgradeObserver tied to this fragment.
     */
    public static void commitRealIdentity(FaceRecognitionFragment2 fragment2) {
        if (!StringHelpers.checkActivityPermission(fragment2.logTag, "sendCommitRealIdentityRequest()......", fragment2)) {
            ToastUtils.showToastResource(R.string.real_identity_limit);
        } else if (fragment2.faceAuthInfo != null) {
            String aqsToken = AppServices.getInstance().store.getAqsToken();
            if (TextUtils.isEmpty(aqsToken)) {
                fragment2.showReLoginDialog();
                return;
            }
            Dialog dialog = fragment2.loadingDialog;
            if (dialog != null) {
                dialog.show();
            }
            FaceAuthParam faceAuthParam = new FaceAuthParam();
            faceAuthParam.bizId = fragment2.faceAuthInfo.bizId;
            faceAuthParam.faceAuthId = fragment2.faceAuthInfo.faceAuthId;
            faceAuthParam.opType = 1;
            fragment2.viewModel.submitFaAfter(aqsToken, faceAuthParam).observe(fragment2, new VipUpgradeObserver(fragment2));
        }
    }

    /**
     * Switches to the retry state: a failure icon, a new subtitle and tip, the title relabelled as
     * retry (tapping it reruns the face check), and the cert button made visible.
     */
    public static void showRetryUi(FaceRecognitionFragment2 fragment2) {
        fragment2.iconImage.setImageResource(R.drawable.bg_audit_fail_icon);
        fragment2.subtitleText.setText(R.string.real_identity_subtitle2);
        fragment2.tipsText.setText(R.string.real_identity_tip3);
        fragment2.titleText.setText(R.string.retry);
        fragment2.certButton.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_real_identity_step2_layout;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        this.activity = (RealIdentityActivity) getActivity();
        this.loadingDialog = new LoadingDialog2(this.activity);
        this.viewModel = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);
        // Views come from rootView, read here after super.onActivityCreated has run.
        this.titleText = (TextView) this.rootView.findViewById(R.id.a_real_identity_title);
        this.iconImage = (ImageView) this.rootView.findViewById(R.id.a_real_identity_icon);
        this.subtitleText = (TextView) this.rootView.findViewById(R.id.a_real_identity_subtitle);
        this.tipsText = (TextView) this.rootView.findViewById(R.id.a_real_identity_tips);
        this.certButton = (TextView) this.rootView.findViewById(R.id.a_btn_cert);
        this.titleText.setOnClickListener(this);
        this.certButton.setOnClickListener(this);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("RECOGNITION_DATA_KEY")) {
            this.faceAuthInfo = (FaceAuthInfo) arguments.getSerializable("RECOGNITION_DATA_KEY");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.a_real_identity_title) {
            FaceAuthInfo faceAuthInfo = this.faceAuthInfo;
            if (faceAuthInfo != null) {
                String str = faceAuthInfo.verifyToken;
                StringHelpers.sendLogConcat("realIdentity()......verifyToken = ", str, this.logTag);
                // The verdict arrives later, in RealIdentityAuditCallback2.onAuditResult.
                CloudRealIdentityTrigger.start(this.activity, str, new RealIdentityAuditCallback2(this));
            }
        } else if (id == R.id.a_btn_cert) {
            this.activity.switchFragment(new RealIdentityUploadFragment());
        }
    }
}
