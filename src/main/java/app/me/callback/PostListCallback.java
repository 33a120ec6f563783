/*
 * Handles the reply to a page request for the user's program list. The refresh spinner is stopped
 * first, whatever the outcome, so a failed request does not leave it running. On 200 the data goes
 * to showPrograms; on session expiry the re-login dialog opens; any other code shows the server
 * message.
 */
package app.me.callback;

import java.util.List;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.ProgrammeComment;
import app.net.adapter.ApiResponse;

//radio list request success or error handler
public class PostListCallback implements Observer<ApiResponse> {

    public final MyProgramFragment presenter;

    public PostListCallback(MyProgramFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged(ApiResponse response) {
        if (MyProgramFragment.getRefreshLayout(presenter) != null) {
            MyProgramFragment.getRefreshLayout(presenter).setRefreshing(false);
        }

        switch (response.code) {
            case 200://success
                // Unchecked cast; a null list is passed on unchanged.
                List<ProgrammeComment> data = (List<ProgrammeComment>) response.data;
                MyProgramFragment.showPrograms(presenter, data);
                break;
            case 4000302://session expired
                presenter.showReLoginDialog();
                break;
            default://other error
                ToastUtils.showText(response.message);
                break;
        }
    }
}
