/*
 * Handles the appraisal reply for AppraiseDialogFragment. On code 200 it replaces the adapter's
 * items, records whether appraising is unlocked and gives the submit button the matching handler.
 * Any other code closes the dialog and shows the server message, or a default error text when
 * there is none.
 */
package app.appraise.dialog;

import java.util.List;

import app.social.request.AppraiseLookRsp;
import app.model.AppraiseInfo;
import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;
import androidx.lifecycle.Observer;

public class AppraiseObserver implements Observer<ApiResponse<AppraiseLookRsp>> {
    public final AppraiseDialogFragment fragment;

    public AppraiseObserver(AppraiseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ApiResponse<AppraiseLookRsp> result) {
        // Dismissed first, so the tip closes whatever the outcome.
        fragment.tipDialog.dismiss();
        if(result.getCode() == 200) {
            List<AppraiseInfo> appraiseVos = result.getData().getAppraiseVos();
            boolean unbaned = result.getData().isUnbanAppraise();
            AppraiseDialogFragment.AppraiseAdapter adapter = fragment.adapter;
            // Cleared before adding, so a repeated request from a later onStart does not duplicate
            // items.
            adapter.appraiseVos.clear();
            adapter.appraiseVos.addAll(appraiseVos);
            adapter.unbanAppraise = unbaned;
            adapter.notifyDataSetChanged();
            if(unbaned) {
                fragment.submitButton.setOnClickListener(new AppraiseSheetClick(this, appraiseVos));
            }else{
                fragment.submitButton.setOnClickListener(new AppraiseLockedClick(this));
            }
        }else{
            fragment.dismiss();
            if(result.getMessage() != null) {
                ToastUtil.makeToast(fragment.getContext(), result.getMessage(), ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }else{
                ToastUtil.makeToast(fragment.getContext(), "获取评价信息失败", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
            }
        }
    }
}
