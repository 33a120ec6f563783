/*
 * Fills the shared status layout from its arguments. With no arguments bundle it shows the pending
 * text and hides the button; with any bundle it shows the rejected text with the reason formatted
 * in, and the button reopens the certification form and closes this screen.
 */
package app.me.callback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.GoddessCertificationActivity;

import app.chat.ui.listener.BaseNoticeFragment;

/**
 * Goddess certification status: under review, or rejected with the REASON_KEY argument and a button
 * to apply again.
 */
public class GoddessCertificationPendingFragment extends BaseNoticeFragment implements View.OnClickListener {

    public static GoddessCertificationPendingFragment newInstance() {
        return new GoddessCertificationPendingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_certification_status;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String reason = getArguments() == null ? null : getArguments().getString("REASON_KEY");
        TextView statusText = rootView.findViewById(R.id.status_text);
        TextView actionButton = rootView.findViewById(R.id.action_button);
        // Only a missing bundle selects pending: a bundle without REASON_KEY still lands in the
        // rejected branch, e.g. an empty Bundle gives the rejected text with an empty reason.
        if (TextUtils.isEmpty(reason) && getArguments() == null) {
            statusText.setText(R.string.goddess_certification_pending);
            actionButton.setVisibility(View.GONE);
        } else {
            // A null reason becomes "" before formatting, so the text never reads "null".
            statusText.setText(getString(R.string.goddess_certification_rejected, reason == null ? "" : reason));
            actionButton.setText(R.string.goddess_certification_again);
            actionButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        GoddessCertificationActivity.start(getActivity());
        getActivity().finish();
    }
}
