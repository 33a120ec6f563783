package app.me.callback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

import app.chat.ui.listener.BaseNoticeFragment;

/**
 * Real-identity step screen shown to a woman after the face check: start goes on to the goddess
 * certification step, cancel closes the host.
 */
public class RealIdentityStepFragment extends BaseNoticeFragment implements View.OnClickListener {
    public RealIdentityActivity activity;
    public TextView startButton;
    public TextView cancelText;

    @Override
    public int getLayoutId() {
        return R.layout.a_real_identity_step_layout;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        this.activity = (RealIdentityActivity) getActivity();
        this.startButton = (TextView) this.rootView.findViewById(R.id.a_start_btn);
        this.cancelText = (TextView) this.rootView.findViewById(R.id.a_cancel_txt);
        this.startButton.setOnClickListener(this);
        this.cancelText.setOnClickListener(this);
        // 0 is View.VISIBLE, so the host's close control is shown while this step is on screen.
        this.activity.setCloseVisibility(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Start goes on to the goddess certification step; cancel closes the host.
            case R.id.a_start_btn:
                this.activity.switchFragment(new GoddessCertificationFragment());
                break;
            case R.id.a_cancel_txt:
                this.activity.finish();
                break;
        }
    }
}
