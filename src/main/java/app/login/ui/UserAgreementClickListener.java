/*
 * Opens the user agreement page in WebActivity, with its fixed title and address, whenever the
 * bound view is clicked, using the fragment's context.
 */
package app.login.ui;

import android.view.View;

import com.milavia.coverface.main.me.ui.WebActivity;

public class UserAgreementClickListener implements View.OnClickListener {

    public final PerfectInfoFragment fragment;

    public UserAgreementClickListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebActivity.start(fragment.getContext(), "用户协议", "https://www.site.example/user_agreement.html");
    }
}
