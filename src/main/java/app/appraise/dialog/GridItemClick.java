/*
 * Tap handler for the appraisal grid cells. When appraising is unlocked it closes this dialog and
 * opens AppraiseDialogFragment2 with the user id and the adapter's full list; otherwise it shows
 * the unlock hint chosen by gender.
 */
package app.appraise.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.milavia.coverface.R;

import app.widget.ToastUtil;

public class GridItemClick implements AdapterView.OnItemClickListener {
    public final AppraiseDialogFragment.AppraiseAdapter adapter;

    public GridItemClick(AppraiseDialogFragment.AppraiseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A negative position means the holder is no longer bound to an adapter position, so the
        // tap is dropped.
        if (position < 0) return;
        AppraiseDialogFragment.AppraiseAdapter current = adapter;
        if (current.unbanAppraise) {
            current.fragment.dismiss();
            // The tapped position is not passed on; every cell opens the same dialog with the
            // whole list.
            AppraiseDialogFragment2.newInstance(adapter.getDialogFragment().userId, current.appraiseVos)
                    .showNow(current.fragment.getParentFragmentManager(), "fragment_dialog_appriase_action");
        } else if (current.gender == 2) {
            ToastUtil.makeToast(current.fragment.getContext(), R.string.toast_unlock_unbaned_woman, ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        } else {
            ToastUtil.makeToast(current.fragment.getContext(), R.string.toast_unlock_unbaned_man, ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        }
    }
}
