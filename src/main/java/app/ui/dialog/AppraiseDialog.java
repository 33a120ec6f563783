/*
 * DialogFragment that turns the current appraises list into one text row per entry when its dialog
 * is created. The rows are shown in an AlertDialog list with an OK button.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.milavia.coverface.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.util.ToastUtils;
import app.model.AppraiseInfo;

/**
 * The appraisals others gave me: each label with how many times it was given.
 */
public class AppraiseDialog extends DialogFragment {
    public List<AppraiseInfo> appraises = new ArrayList<>();

    /**
     * Call this before the dialog is created and never with null, because onCreateDialog reads the
     * list once and calls size on it.
     */
    public void setAppraises(List<AppraiseInfo> appraises) {
        this.appraises = appraises;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = new String[appraises.size()];
        for (int i = 0; i < items.length; i++) {
            // Example: a typeId that getTypeName names Kind, with a typeCount of 3, gives the row
            // Kind × 3.
            items[i] = ToastUtils.getTypeName(appraises.get(i).typeId) + " × " + appraises.get(i).typeCount;
        }
        // The list has no item listener, so only the OK button acts.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.my_appraise_title)
                .setItems(items, null)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
