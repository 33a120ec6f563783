package app.me.callback;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.milavia.coverface.widget.LMRecyclerView;

import app.chat.ui.listener.BaseNoticeFragment;
import app.ui.dialog.MessageDialog;

/**
 * Input and list listeners of ProgramDetailFragment: the send key posts the comment, touching the
 * input while no comment is picked writes a plain comment, the delete confirm deletes the program and
 * the list's load-more asks for the next page.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener, View.OnTouchListener,
        MessageDialog.MessageConfirmListener, LMRecyclerView.LoadMoreListener {
    public final ProgramDetailFragment fragment;

    public SearchEditorActionListener(ProgramDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            ProgramDetailFragment.sendComment(fragment, true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && fragment.selectedPosition < 0) {
            ProgramDetailFragment.setAnswerMode(fragment, false);
        }
        return false;
    }

    @Override
    public void onConfirm() {
        ProgramDetailFragment.deleteRadio(fragment, fragment.radio.id, true);
    }

    @Override
    public void onLoadMore() {
        ProgramDetailFragment.incrementPage(fragment);
        ProgramDetailFragment.requestComments(fragment, false);
    }
}
