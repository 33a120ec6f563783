/*
 * Prompt with two routes. Member center opens MemberCenterActivity through an explicit intent, and
 * real identity goes through RealIdentityActivity.start; both then dismiss. Close only dismisses.
 * The dialog keeps no listener or state, so clicks act directly on the inherited context.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import android.content.Intent;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.MemberCenterActivity;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

import common.util.ApiClient;

public class VipIdentityDialog extends BaseDialog2 implements View.OnClickListener {
    public TextView memberCenterView;
    public TextView realIdentityView;
    public ImageView closeView;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_vip_identity;
    }

    @Override
    public void bindViews(View rootView) {
        memberCenterView = rootView.findViewById(R.id.tv_member_center);
        realIdentityView = rootView.findViewById(R.id.tv_real_identity);
        closeView = rootView.findViewById(R.id.iv_close);

        realIdentityView.setOnClickListener(this);
        memberCenterView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams params) {
        // Width is 90% of the screen, truncated, so 1080 px gives 972.
        params.width = (int) (ApiClient.getDisplayMetrics().widthPixels * 0.9);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_member_center:
                context.startActivity(new Intent(context, MemberCenterActivity.class));
                dismiss();
                break;
            case R.id.tv_real_identity:
                RealIdentityActivity.start(context);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
