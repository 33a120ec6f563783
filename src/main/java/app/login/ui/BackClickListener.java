/*
 * Routes clicks to the host activity's onBackPressed, so the back arrow acts like the system back
 * key; the fragment must be hosted by PerfectInfoActivity or the cast throws ClassCastException.
 */
package app.login.ui;

import android.view.View;

import com.milavia.coverface.login.ui.PerfectInfoActivity;

public class BackClickListener implements View.OnClickListener {

    public final PerfectInfoFragment fragment;

    public BackClickListener(PerfectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((PerfectInfoActivity) fragment.getActivity()).onBackPressed();
    }
}
