/*
 * Click handler on the register screen that swaps the shared content container to a fresh
 * LoginMenuFragment tagged "fragment_login_home".
 */
package app.login.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.milavia.coverface.R;

public class LoginHomeClickListener implements View.OnClickListener {

    private final RegisterFragment owner;

    public LoginHomeClickListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 跳转登录主页
        LoginMenuFragment fragment = new LoginMenuFragment();
        FragmentTransaction transaction = owner.getParentFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment, "fragment_login_home");
        // The transaction is not added to the back stack, so the register fragment is discarded
        // and Back cannot restore it.
        transaction.commit();
    }

}
