package app.me.callback;

import java.util.List;

import androidx.lifecycle.Observer;

import app.chat.util.ToastUtils;
import app.model.CommentInfo;
import app.net.adapter.ApiResponse;

/**
 * Replies on ProgramDetailFragment: action 0 the comment page, 1 a comment sent, 2 the program
 * deleted, 3 a comment deleted.
 */
public class SearchResultObserver implements Observer<ApiResponse> {
    public final ProgramDetailFragment fragment;
    public final int action;

    public SearchResultObserver(ProgramDetailFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onChanged(ApiResponse response) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        switch (response.code) {
            case 200:
                if (action == 0) {
                    ProgramDetailFragment.showComments(fragment, (List<CommentInfo>) response.data);
                } else if (action == 2) {
                    fragment.getActivity().finish();
                } else {
                    // A sent or deleted comment reloads the first page; a sent one also clears the input.
                    if (action == 1) {
                        fragment.commentInput.setText("");
                        ProgramDetailFragment.setAnswerMode(fragment, false);
                    }
                    fragment.pageNumber = 1;
                    ProgramDetailFragment.requestComments(fragment, false);
                }
                break;
            case 4000302:
                fragment.showReLoginDialog();
                break;
            default:
                ToastUtils.showText(response.message);
                break;
        }
    }
}
