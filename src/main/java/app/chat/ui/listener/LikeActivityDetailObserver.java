/*
 * Turns a detail response into navigation from LikeActivity. The loading dialog is dismissed
 * first, whatever the result. On code 200 the type given to the constructor picks the screen to
 * open, with the response data cast to ProgrammeComment. Code 4000302 goes to onTokenExpired, and
 * other codes show the server message.
 */
package app.chat.ui.listener;

import androidx.lifecycle.Observer;

import com.milavia.coverface.main.me.ui.ProgramDetailActivity;
import com.milavia.coverface.main.me.ui.ViewRegistrationActivity;
import com.milavia.coverface.main.msg.ui.LikeActivity;

import app.model.ProgrammeComment;
import app.net.adapter.ApiResponse;
import app.chat.util.ToastUtils;

public class LikeActivityDetailObserver implements Observer {

    public final LikeActivity activity;
    public final int type;

    public LikeActivityDetailObserver(LikeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (LikeActivity.getLoadingDialog(activity) != null)
            LikeActivity.getLoadingDialog(activity).dismiss();

        switch (response.code) {
            case 200:
                // Types 604 and 802 both open ProgramDetailActivity, and 901 opens
                // ViewRegistrationActivity. Any other type, such as 601, leaves the screen
                // unchanged once the dialog has closed.
                switch (type) {
                    case 604:
                        // A 200 response whose data is not a ProgrammeComment throws
                        // ClassCastException at this cast.
                        ProgramDetailActivity.start(activity, (ProgrammeComment) response.data);
                        break;
                    case 802:
                        ProgramDetailActivity.start(activity, (ProgrammeComment) response.data);
                        break;
                    case 901:
                        ViewRegistrationActivity.launch(activity, (ProgrammeComment) response.data);
                        break;
                }
                break;
            case 4000302:
                activity.onTokenExpired();
                break;
            default:
                ToastUtils.show(response.message);
                break;
        }
    }
}
