/*
 * Submit handler for the appraise dialog: it collects the ids whose selection flag is set and
 * passes them to submitFor.
 */
package app.appraise.dialog;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.chat.util.ToastUtils;

public class SelectedIndexClickListener implements View.OnClickListener {
    public final AppraiseDialogFragment2 owner;

    public SelectedIndexClickListener(AppraiseDialogFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        // If no flag is set, the list stays empty and is still submitted.
        List<Integer> selected = new ArrayList<>();
        // The flag and id arrays are indexed together, so the ids array must be at least as long;
        // example: flags true, false, true over ids 5, 6, 7 submit 5 and 7.
        for (int idx = 0; idx < AppraiseDialogFragment2.getSelectedFlags(owner).length; idx++) {
            if (AppraiseDialogFragment2.getSelectedFlags(owner)[idx]) {
                selected.add(AppraiseDialogFragment2.getAppraiseIds(owner)[idx]);
            }
        }
        AppraiseDialogFragment2.submitFor(owner, selected);
    }
}
