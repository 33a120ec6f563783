/*
 * Listens for fragment results that carry a user id and a signup flag. It shows the detail page's
 * pending album only when the id equals the displayed user's id and the flag is true.
 */
package app.appraise.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

public class SignupResultReceiver implements FragmentResultListener {
    public SignupResultReceiver(UserDetailFragment presenter) {
        this.presenter = presenter;
    }

    public final UserDetailFragment presenter;

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        if (result != null) {
            // Missing keys read as 0 and false, so a result without the signup flag never triggers
            // the album.
            long uid = result.getLong("uid");
            boolean signup = result.getBoolean("signup");
            if (uid == presenter.userId && signup) {
                presenter.showPendingAlbum();
            }
        }
    }
}
