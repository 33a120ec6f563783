/*
 * Closing screen of the real-identity flow; its one button finishes the hosting
 * RealIdentityActivity.
 */
package app.me.callback;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

import app.chat.ui.listener.BaseNoticeFragment;

public class RealIdentityFragment2 extends BaseNoticeFragment implements View.OnClickListener {
    public TextView backButton;
    public RealIdentityActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_real_identity_2;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (RealIdentityActivity) getActivity();

        // The field named backButton is bound to the closeButton view, and the click switch below
        // matches that id.
        backButton = rootView.findViewById(R.id.closeButton);

        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.closeButton:
                activity.finish();
                break;
        }
    }
}
