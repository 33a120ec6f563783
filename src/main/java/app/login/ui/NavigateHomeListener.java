package app.login.ui;

import android.view.View;

import b.n.a.ma;

import com.milavia.coverface.R;

public class NavigateHomeListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public NavigateHomeListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Toolbar navigation handler: every click builds a new LoginMenuFragment for
     * fragment_container, tagged "fragment_login_home".
     */
    @Override
    public void onClick(View v) {
        LoginMenuFragment loginMenuFragment = new LoginMenuFragment();
        ma beginTransaction = fragment.getParentFragmentManager().a();
        beginTransaction.a(R.id.fragment_container, loginMenuFragment, "fragment_login_home");
        beginTransaction.a();
    }
}
