/*
 * Handles the toolbar back arrow on the password reset screen. A click replaces whatever is in the
 * shared fragment container with a new login menu fragment tagged fragment_login_home.
 */
package app.login.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.milavia.coverface.R;

public class BackToLoginHomeClickListener implements View.OnClickListener {

    public final PasswordResetFragment owner;

    public BackToLoginHomeClickListener(PasswordResetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LoginMenuFragment fragment = new LoginMenuFragment();
        FragmentTransaction transaction = owner.getParentFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, "fragment_login_home");
        transaction.commit();
    }
}
