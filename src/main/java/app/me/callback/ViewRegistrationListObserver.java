/*
 * One class fills several roles for ViewRegistrationActivity, chosen by action. Every reply first
 * hides the loading dialog; on 200 action 0 hands the list to showRadioList and any other action
 * finishes the screen, 4000302 opens the confirm dialog, and other codes toast. As span lookup and
 * load-more listener it works off the activity's adapter and page request, and as confirm listener
 * it deletes the current radio.
 */
package app.me.callback;

import java.util.List;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.milavia.coverface.main.me.ui.ViewRegistrationActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import app.chat.util.ToastUtils;
import app.net.adapter.ApiResponse;
import app.ui.dialog.MessageDialog;

/**
 * ViewRegistrationActivity helpers. Action 0: the applicant page reply, load-more of the next page,
 * and the grid span (applicants one column, the footer the whole row). Action 1: the delete confirm
 * and its reply, which closes the screen.
 */
public class ViewRegistrationListObserver extends GridLayoutManager.SpanSizeLookup
        implements Observer<ApiResponse>, LMRecyclerView.LoadMoreListener, MessageDialog.MessageConfirmListener {
    public final ViewRegistrationActivity activity;
    public final int action;

    public ViewRegistrationListObserver(ViewRegistrationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onChanged(ApiResponse response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (response.code == 200) {
            if (action == 0) {
                ViewRegistrationActivity.showRadioList(activity, (List) response.data);
            } else {
                activity.finish();
            }
        } else if (response.code == 4000302) {
            activity.showConfirmDialog();
        } else {
            ToastUtils.showText(response.message);
        }
    }

    @Override
    public int getSpanSize(int position) {
        // Positions inside the adapter's items take one column and anything past them takes three,
        // e.g. with 5 items positions 0-4 get 1 and position 5, the footer, spans 3.
        return position < ViewRegistrationActivity.getAdapter(activity).items.size() ? 1 : 3;
    }

    @Override
    public void onLoadMore() {
        ViewRegistrationActivity.getPage(activity);
        ViewRegistrationActivity.sendEnrollRequest(activity, false);
    }

    @Override
    public void onConfirm() {
        ViewRegistrationActivity.deleteRadio(activity, ViewRegistrationActivity.getRadioData(activity).id, true);
    }
}
