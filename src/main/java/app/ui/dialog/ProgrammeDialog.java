package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.milavia.coverface.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice of the dating programmes (types 1 to 6); OK hands the checked types to the listener.
 */
public class ProgrammeDialog extends DialogFragment {
    public static final int[] LABELS = {R.string.dinner, R.string.wonderland, R.string.swimming_pool,
            R.string.travel, R.string.emotional_consulting, R.string.movie};

    public ProgrammeSelectListener listener;
    public List<Integer> selectedIds = new ArrayList<>();

    public void setOnSelectedListener(ProgrammeSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedIds(List<Integer> ids) {
        this.selectedIds = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return buildDialog(this, LABELS, selectedIds, ids -> {
            if (listener != null) {
                listener.onSelected2(ids);
            }
        });
    }

    /**
     * Shared with ExpectationDialog: item i stands for type i + 1.
     */
    static Dialog buildDialog(DialogFragment owner, int[] labels, List<Integer> selected, ProgrammeSelectListener done) {
        String[] items = new String[labels.length];
        boolean[] checked = new boolean[labels.length];
        for (int i = 0; i < labels.length; i++) {
            items[i] = owner.getString(labels[i]);
            checked[i] = selected.contains(i + 1);
        }
        return new AlertDialog.Builder(owner.requireContext())
                .setMultiChoiceItems(items, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    List<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) ids.add(i + 1);
                    }
                    done.onSelected2(ids);
                })
                .create();
    }

    public interface ProgrammeSelectListener {
        void onSelected2(List<Integer> ids);
    }
}
