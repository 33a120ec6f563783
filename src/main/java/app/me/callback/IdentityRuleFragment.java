/*
 * Shows the identity rule page. Tapping the rule text sets the host activity's title and swaps in
 * FaceRecognitionFragment. onActivityCreated binds the view and registers the listener, and that
 * is the only way onClick gets called.
 */
package app.me.callback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.chat.ui.listener.BaseNoticeFragment;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

public class IdentityRuleFragment extends BaseNoticeFragment implements View.OnClickListener {
    public RealIdentityActivity activity;
    public TextView ruleView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_identity_rule;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // The host must be a RealIdentityActivity, since the cast fails otherwise and onClick
        // relies on its switchFragment.
        this.activity = (RealIdentityActivity) getActivity();
        this.ruleView = (TextView) this.rootView.findViewById(R.id.tx_face_recognition_rule);
        this.ruleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tx_face_recognition_rule:
                this.activity.setTitle(R.string.raw_skip);
                this.activity.switchFragment(new FaceRecognitionFragment());
                return;
            default:
                return;
        }
    }
}
