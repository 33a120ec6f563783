package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.chat.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Multi-choice of the expected partner types (the expectation names' codes, from 1); OK hands the
 * checked types to the listener.
 */
public class ExpectationDialog extends DialogFragment {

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
        String[] labels = Arrays.copyOfRange(ToastUtils.EXPECT_NAMES, 1, ToastUtils.EXPECT_NAMES.length);
        return ProgrammeDialog.buildDialog(this, labels, selectedIds, ids -> {
            if (listener != null) {
                listener.onSelected(ids);
            }
        });
    }

    public interface ExpectationSelectListener {
        void onSelected(List<Integer> ids);
    }
}
