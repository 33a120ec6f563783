/*
 * Shows the user's goddess certification status and routes its two on-screen controls. On creation
 * it may warn when getWechatId is empty, then requests the status with the session token and hands
 * the response to VipUpgradeObserver. The static setters and updateStatusView let code outside the
 * fragment store the status and certification id and redraw the views. The action button leads to
 * certification, a toast or the result screen depending on status, and the status text swaps the
 * activity to another fragment.
 */
package app.me.callback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.model.ReadStatus;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.util.ToastUtils;
import app.model.User;
import app.text.StringHelpers;
import app.ui.dialog.ExitDialog;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.MessageDialog;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.GoddessCertificationActivity;
import com.milavia.coverface.main.me.ui.GoddessCertificationResultActivity;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

public class RealIdentityFragment3 extends BaseNoticeFragment implements View.OnClickListener {

    public String logTag = "FeMaleRealIdentityFragment";

    /**
     * Stays 0 until setStatus is called. Until then the action button opens
     * GoddessCertificationActivity and the status text opens the upload page.
     */
    public int status;
    public RealIdentityActivity activity;
    public TextView statusText;
    public TextView actionButton;
    /**
     * Passed to the result screen for statuses other than 0 and 2; null until setCertificationId
     * runs.
     */
    public String certificationId;
    public AqsViewModel viewModel;
    public LoadingDialog2 loadingDialog;

    /**
     * Static accessors expose the host activity and the loading dialog to classes outside the
     * fragment.
     */
    public static RealIdentityActivity getHostActivity(RealIdentityFragment3 fragment) {
        return fragment.activity;
    }

    public static LoadingDialog2 getLoadingDialog(RealIdentityFragment3 fragment) {
        return fragment.loadingDialog;
    }

    // Updates the texts and the button for the current certification status
    public static void updateStatusView(RealIdentityFragment3 fragment) {
        // Statuses 1 and 3 show the same prompt with different button texts. Status 2 only hides
        // the button, and no case makes it visible again. Values outside 0 to 3 change nothing.
        switch (fragment.status) {
            case 0:
                fragment.actionButton.setBackgroundResource(R.drawable.bg_button_enabled);
                break;
            case 1:
                fragment.statusText.setText(R.string.reverify_identity);
                fragment.actionButton.setText(R.string.view_review_progress);
                fragment.actionButton.setBackgroundResource(R.drawable.bg_button_disabled);
                break;
            case 2:
                fragment.actionButton.setVisibility(View.GONE);
                break;
            case 3:
                fragment.statusText.setText(R.string.reverify_identity);
                fragment.actionButton.setText(R.string.view_fail_reason);
                fragment.actionButton.setBackgroundResource(R.drawable.bg_button_disabled);
                break;
        }
    }

    /**
     * Returns the stored value, so the call can be used inside an expression.
     */
    public static int setStatus(RealIdentityFragment3 fragment, int status) {
        fragment.status = status;
        return status;
    }

    public static String setCertificationId(RealIdentityFragment3 fragment, String certificationId) {
        fragment.certificationId = certificationId;
        return certificationId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_real_identity3;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (RealIdentityActivity)getActivity();
        loadingDialog = new LoadingDialog2(activity);
        viewModel = StringHelpers.createProvider(this, AqsViewModel.class);
        statusText = rootView.findViewById(R.id.status_text);
        actionButton = rootView.findViewById(R.id.action_button);
        statusText.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        User user = AppServices.getInstance().user;
        // Only a present user with an empty getWechatId sees this dialog; loading still continues
        // below it.
        if (user != null && TextUtils.isEmpty(user.getWechatId())) {
            ExitDialog dialog = new ExitDialog();
            dialog.setListener(new WithdrawPageListener(this));
            dialog.show(getChildFragmentManager(), "NonWechatDialog");
        }

        // When the check fails, a network-error toast replaces the request and the loading dialog
        // is never shown.
        if (!StringHelpers.checkActivityPermission(logTag, "sendGoddessAuthStatusRequest()......", this)) {
            ToastUtils.showRes((int)R.string.network_error);
            return;
        }

        User currentUser = AppServices.getInstance().user;
        // Without a session user nothing is requested, and the views keep their layout defaults.
        if (currentUser != null) {
            String aqsToken = currentUser.getAqsToken();
            if (TextUtils.isEmpty(aqsToken)) {
                showReLoginDialog();
                return;
            }
            if (loadingDialog != null)
                loadingDialog.show();
            final ReadStatus readStatus = new ReadStatus();
            // The response is observed with the activity as the lifecycle owner, so delivery
            // follows the activity rather than this fragment.
            viewModel.fetchGoddessStatus(aqsToken, readStatus).observe(getActivity(), new VipUpgradeObserver(this));
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_button: {
                User user = AppServices.getInstance().user;
                // Face authentication is checked before status. Without it, a dialog asks for face
                // recognition, and its confirm goes to WithdrawNavListener.
                if (!user.isFaceAuth()) {
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setTitleText(R.string.face_auth_title);
                    dialog.setMessage(R.string.need_face_recognition_tips);
                    dialog.confirmListener = new WithdrawNavListener(this);
                    dialog.show();
                    break;
                }
                // Status 0 opens GoddessCertificationActivity and 2 only shows a toast. Any other
                // value, such as 1 or 3, opens the result screen with the status and
                // certificationId.
                switch (status) {
                    case 0:
                        GoddessCertificationActivity.start(activity);
                        break;
                    case 2:
                        ToastUtils.showRes((int) R.string.identity_verified);
                        break;
                    default:
                        GoddessCertificationResultActivity.start(activity, status, certificationId);
                        break;
                }
                break;
            }
            case R.id.status_text: {
                // Any non-zero status leads to face recognition; only status 0 leads to the upload
                // page. Each sets its own title.
                if (status != 0) {
                    activity.setTitle(R.string.title_real_identity);
                    activity.switchFragment(new FaceRecognitionFragment());
                } else {
                    activity.setTitle(R.string.title_real_identity_upload);
                    activity.switchFragment(new RealIdentityUploadFragment());
                }
                break;
            }
        }
    }
}
