/*
 * Builds an alert dialog holding one password field. Cancel just closes it; the positive button
 * checks the field and, when it has text, passes it to SettingActivity.requestAuthCancel with the
 * activity the listener carries.
 */
package app.chat.core.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.SettingActivity;

import app.chat.util.ToastUtils;
import app.me.callback.SettingDialogListener;

/**
 * Asks for the password before the account is deleted; confirm sends it through the settings screen.
 */
public class AuthCancelDialog extends DialogFragment {
    public OnSettingListener listener;

    public void setListener(OnSettingListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint(R.string.auth_cancel_password_hint);
        // Both buttons get null listeners here; the positive click is replaced once the dialog is
        // shown, because getButton has nothing to return before then and the default click would
        // dismiss unconditionally.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.auth_cancel_title)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, null)
                .create();
        // The dialog stays open while the password is empty.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String pwd = input.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showToast(R.string.auth_cancel_password_hint);
                return;
            }
            // With no listener set, confirming only closes the dialog and no request is made.
            if (listener != null) {
                // The listener must be a SettingDialogListener, since its activity field is what
                // receives the request.
                SettingActivity.requestAuthCancel(((SettingDialogListener) listener).activity, pwd);
            }
            dismiss();
        }));
        return dialog;
    }

    /**
     * Has no methods; implementations carry the activity reference.
     */
    public interface OnSettingListener {
    }
}
