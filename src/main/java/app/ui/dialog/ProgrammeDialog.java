package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.milavia.coverface.R;

import app.dynamic.model.ProgramType;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice of the dating programmes (ProgramType's codes 1 to 9 with its labels); OK hands the
 * checked types to the listener.
 */
public class ProgrammeDialog extends DialogFragment {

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
        ProgramType[] types = ProgramType.values();
        String[] labels = new String[types.length - 1];
        for (int i = 1; i < types.length; i++) { // PROGRAM_TYPE_NONE (0) is no programme
            labels[i - 1] = types[i].label;
        }
        return buildDialog(this, labels, selectedIds, ids -> {
            if (listener != null) {
                listener.onSelected2(ids);
            }
        });
    }

    /**
     * Shared with ExpectationDialog: item i stands for type i + 1.
     */
    static Dialog buildDialog(DialogFragment owner, String[] labels, List<Integer> selected, ProgrammeSelectListener done) {
        boolean[] checked = new boolean[labels.length];
        for (int i = 0; i < labels.length; i++) {
            checked[i] = selected.contains(i + 1);
        }
        return new AlertDialog.Builder(owner.requireContext())
                .setMultiChoiceItems(labels, checked, (d, which, isChecked) -> checked[which] = isChecked)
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
