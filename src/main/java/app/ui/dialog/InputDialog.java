/*
 * Collects an invitation code. On confirm, empty input shows a toast and keeps the dialog open.
 * Otherwise the text goes to the listener's host through sendFillInvitationCode, then the keyboard
 * is hidden and the dialog dismisses. Close hides the keyboard and dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.util.ToastUtils;
import app.me.callback.InputSubmitCallback;
import app.me.callback.MeFragment;

import com.milavia.coverface.R;

import common.util.ApiClient;

public class InputDialog extends BaseDialog2 implements View.OnClickListener {
    public EditText inputField;
    public TextView confirmView;
    public ImageView closeView;

    public SubmitListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_binding_inviter;
    }

    @Override
    public void bindViews(View rootView) {
        inputField = rootView.findViewById(R.id.input_field);
        confirmView = rootView.findViewById(R.id.tv_confirm);
        closeView = rootView.findViewById(R.id.iv_close);

        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams params) {
        params.width = (int) (ApiClient.getDisplayMetrics().widthPixels * 0.9);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                hideKeyboard();
                dismiss();
                break;
            case R.id.tv_confirm: {
                // The text is not trimmed: a string of only spaces is not empty to
                // TextUtils.isEmpty, so it is sent as is.
                String value = inputField.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showToast(R.string.progress_toast_pls_input_invitation_code);
                    return;
                }
                if (listener != null) {
                    // Any non-null listener must be an InputSubmitCallback, or this cast throws.
                    InputSubmitCallback callback = (InputSubmitCallback) listener;
                    callback.host.sendFillInvitationCode(value);
                }
                // The keyboard is hidden before dismiss, while inputField is still attached and
                // has a window token.
                hideKeyboard();
                dismiss();
            }
            break;
        }
    }

    /**
     * Returns early if the views were never bound. Otherwise it gets the input method service from
     * the inherited context, hides the keyboard for the field's window and then clears the field's
     * focus.
     */
    public final void hideKeyboard() {
        if (inputField == null) {
            return;
        }
        InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        inputField.clearFocus();
    }

    /**
     * Has no members; confirm casts it to InputSubmitCallback.
     */
    public interface SubmitListener {
    }
}
