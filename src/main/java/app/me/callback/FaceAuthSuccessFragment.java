/*
 * Reuses the shared status layout, filling its text with the face-check success message and
 * turning its action button into an OK that finishes the host activity.
 */
package app.me.callback;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.milavia.coverface.R;

import app.chat.ui.listener.BaseNoticeFragment;

/**
 * Shown when the face check has passed; its button closes the screen.
 */
public class FaceAuthSuccessFragment extends BaseNoticeFragment {

    @Override
    public int getLayoutId() {
        // Same layout as GoddessCertificationPendingFragment, which fills the same status_text and
        // action_button ids.
        return R.layout.fragment_certification_status;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) rootView.findViewById(R.id.status_text)).setText(R.string.face_auth_success);
        TextView done = rootView.findViewById(R.id.action_button);
        done.setText(R.string.ok);
        done.setOnClickListener(v -> getActivity().finish());
    }
}
