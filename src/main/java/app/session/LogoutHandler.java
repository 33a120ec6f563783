/*
 * Reacts to the logout request's LiveData result by logging out of NimMessageManager, clearing the
 * stored user, calling b_2.e with the application context, opening LoginActivity and finishing the
 * session activity. The same steps run for whatever value arrives, including null.
 */
package app.session;

import androidx.lifecycle.Observer;

import app.chat.session.AppServices;
import app.chat.im.NimMessageManager;
import c.j.c.a.a.j.b_2;

import com.milavia.coverface.login.ui.LoginActivity;

public class LogoutHandler implements Observer {
    public final SessionActivity activity;

    public LogoutHandler(SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object response) {
        NimMessageManager.getInstance().logout();
        AppServices.getInstance().store.clean();
        b_2.e(activity.getApplicationContext(), null);
        // Launches before finish so that the activity is still a valid context for starting the
        // login screen.
        LoginActivity.launch(activity, true);
        activity.finish();
    }
}
