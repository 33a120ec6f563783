/*
 * Reacts to any response from PerfectInfoActivity's request by opening LoginActivity and finishing
 * the activity. The response is cast, but its code and data are not read, so success and failure
 * lead to the same screen.
 */
package app.login.ui;

import com.milavia.coverface.login.ui.LoginActivity;
import com.milavia.coverface.login.ui.PerfectInfoActivity;

import app.model.User;
import app.net.adapter.ApiResponse;

public class PerfectInfoLoginObserver implements androidx.lifecycle.Observer {
    public final PerfectInfoActivity activity ;

    public PerfectInfoLoginObserver(PerfectInfoActivity target){
        activity = target;
    }

    @Override
    public void onChanged(Object _responseUnused) {
        ApiResponse<User> response = (ApiResponse<User>)_responseUnused;
        LoginActivity.launch(activity,false);
        activity.finish();
    }
}
