/*
 * Toggles the selection flag of a tapped label and keeps the dialog's submit button enabled
 * exactly while at least one label is selected.
 */
package app.appraise.dialog;

import android.view.View;
import android.widget.AdapterView;

public class AppraiseItemClickListener implements AdapterView.OnItemClickListener {
    public final AppraiseDialogFragment2.AppraiseAdapter adapter;

    public AppraiseItemClickListener(AppraiseDialogFragment2.AppraiseAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0..length-1 are ignored, which covers the -1 that getAdapterPosition
        // reports for a holder that is no longer bound.
        if (this.adapter.appraiseIds.length > position && position >= 0) {
            this.adapter.selectedFlags[position] = !this.adapter.selectedFlags[position];
            this.adapter.notifyItemChanged(position);
            if (this.adapter.listener != null) {
                SelectionCallback callback = (SelectionCallback) this.adapter.listener;
                // Scans the fragment's flags, which are the very array just changed, and stops at
                // the first set flag: [false, true, false] enables the button, and all false
                // disables it.
                boolean[] tmps = AppraiseDialogFragment2.getSelectedFlags(callback.owner);
                boolean hasSelected = false;
                int length = tmps.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (tmps[i]) {
                        hasSelected = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (hasSelected) {
                    AppraiseDialogFragment2.getSubmitButton(callback.owner).setEnabled(true);
                } else {
                    AppraiseDialogFragment2.getSubmitButton(callback.owner).setEnabled(false);
                }
            }
        }
    }
}
