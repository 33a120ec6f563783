package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.milavia.coverface.R;

import app.chat.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice of the user's programme tags (codes 1 to 6, named as the edit screen's
 * createTextTag names them); OK hands the checked types to the listener.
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
        return buildDialog(this, labels(false), selectedIds, ids -> {
            if (listener != null) {
                listener.onSelected2(ids);
            }
        });
    }

    /** The names of the programme (expect false) or expectation (expect true) tags, item i for code i + 1. */
    static String[] labels(boolean expect) {
        String[] labels = new String[ToastUtils.tagCount(expect)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = expect ? ToastUtils.getExpectTagText(i + 1) : ToastUtils.getProfessionTagText(i + 1);
        }
        return labels;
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
