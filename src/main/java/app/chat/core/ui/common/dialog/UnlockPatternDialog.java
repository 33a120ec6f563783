/*
 * Shows a two-item list. Item 0 resets the activity's pattern state so a new one is drawn; item 1
 * stores an empty pattern and closes the screen.
 */
package app.chat.core.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.UnlockPatternSettingActivity;

import app.chat.util.SharedPreferencesUtil;
import app.me.callback.UnlockPatternListener;

/**
 * After the stored pattern was drawn in setting mode: change it (draw a new one twice) or turn the
 * pattern lock off.
 */
public class UnlockPatternDialog extends DialogFragment {
    public OnPatternListener listener;

    public void setListener(OnPatternListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = {getString(R.string.unlock_pattern_change), getString(R.string.unlock_pattern_close)};
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (d, which) -> {
                    // Without a listener, picking an item only closes the list, as setItems
                    // dismisses on click.
                    if (listener == null) {
                        return;
                    }
                    UnlockPatternSettingActivity activity = ((UnlockPatternListener) listener).activity;
                    // Clearing currentPassword and firstPattern makes the next drawings define the
                    // new pattern instead of being checked against the old one.
                    if (which == 0) {
                        activity.currentPassword = "";
                        activity.firstPattern = "";
                        activity.tipText.setText(R.string.text_setting_unlock_pattern_draw_new);
                    } else {
                        // An empty string under this key stands for no pattern lock; the activity
                        // is finished right after.
                        SharedPreferencesUtil.putString2(activity, "PATTERN_PASSWORD_KEY", "");
                        activity.finish();
                    }
                })
                .create();
    }

    public interface OnPatternListener {
    }
}
