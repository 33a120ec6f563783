/*
 * Toolbar navigation handler for LoginFragment that replaces the shared fragment_container with a
 * new LoginMenuFragment under the tag fragment_login_home, without adding a back-stack entry.
 */
package app.login.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.milavia.coverface.R;

public class NavigateHomeListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public NavigateHomeListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginMenuFragment loginMenuFragment = new LoginMenuFragment();
        FragmentTransaction beginTransaction = fragment.getParentFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.fragment_container, loginMenuFragment, "fragment_login_home");
        beginTransaction.commit();
    }
}
