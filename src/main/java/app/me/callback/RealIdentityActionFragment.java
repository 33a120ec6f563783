/*
 * First step of the real-identity flow. Its next button retitles RealIdentityActivity and replaces
 * this fragment with RealIdentityUploadFragment through the activity's switchFragment.
 */
package app.me.callback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

import app.chat.ui.listener.BaseNoticeFragment;

public class RealIdentityActionFragment extends BaseNoticeFragment implements View.OnClickListener {
    public TextView nextButton;
    public RealIdentityActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_real_identity_action;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host has to be a RealIdentityActivity, or this cast throws.
        activity = (RealIdentityActivity) getActivity();

        nextButton = rootView.findViewById(R.id.nextButton);

        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.nextButton:
                // The title is set before the swap, so the upload step appears with its own
                // heading.
                activity.setTitle(R.string.upload_your_head_and_id);
                activity.switchFragment(new RealIdentityUploadFragment());
                break;
        }
    }
}
