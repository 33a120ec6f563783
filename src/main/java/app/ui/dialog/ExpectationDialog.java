package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.milavia.coverface.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice of the expected partner types (1 to 8); OK hands the checked types to the listener.
 */
public class ExpectationDialog extends DialogFragment {
    public static final int[] LABELS = {R.string.expectation_type_1, R.string.expectation_type_2,
            R.string.expectation_type_3, R.string.expectation_type_4, R.string.expectation_type_5,
            R.string.expectation_type_6, R.string.expectation_type_7, R.string.expectation_type_8};

    public ExpectationSelectListener listener;
    public List<Integer> selectedIds = new ArrayList<>();

    public void setOnSelectedListener(ExpectationSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedIds(List<Integer> ids) {
        this.selectedIds = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return ProgrammeDialog.buildDialog(this, LABELS, selectedIds, ids -> {
            if (listener != null) {
                listener.onSelected(ids);
            }
        });
    }

    public interface ExpectationSelectListener {
        void onSelected(List<Integer> ids);
    }
}
