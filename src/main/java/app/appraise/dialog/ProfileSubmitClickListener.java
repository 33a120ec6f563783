/*
 * Asks the user detail fragment to go back when the view this listener is set on is clicked.
 */
package app.appraise.dialog;

import android.view.View;

public class ProfileSubmitClickListener implements View.OnClickListener {

    public final UserDetailFragment fragment;

    public ProfileSubmitClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.goBack();
    }
}
