/*
 * DialogFragment whose dialog ProgrammeDialog.buildDialog builds from labels(true) and the
 * preselected ids. The callback it supplies forwards the chosen ids to listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice of the user's expectation tags (codes 1 to 8, the edit screen's createImageTag
 * images); OK hands the checked types to the listener.
 */
public class ExpectationDialog extends DialogFragment {

    public ExpectationSelectListener listener;
    public List<Integer> selectedIds = new ArrayList<>();

    public void setOnSelectedListener(ExpectationSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedIds(List<Integer> ids) {
        // A copy is kept, so the caller's list is never changed here; null means nothing is
        // preselected.
        this.selectedIds = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return ProgrammeDialog.buildDialog(this, ProgrammeDialog.labels(true), selectedIds, ids -> {
            // The field is read when the callback fires, so a listener set after the dialog is
            // created still gets the result.
            if (listener != null) {
                listener.onSelected(ids);
            }
        });
    }

    public interface ExpectationSelectListener {
        void onSelected(List<Integer> ids);
    }
}
