/*
 * Collects a whole number from a text field and hands it to another dialog's listener. bindViews
 * wires the confirm and close buttons. On confirm, onClick rejects empty input with a toast,
 * parses the text and forwards it through the PhotoActionInputCallback held in the listener field,
 * then closes.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.util.ToastUtils;
import common.util.ApiClient;

import com.milavia.coverface.R;

public class InputNumberDialog extends BaseDialog2 implements View.OnClickListener {

    public EditText inputView;
    public TextView confirmView;
    public ImageView closeView;

    public InputNumberListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_number_layout;
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams lp) {
        DisplayMetrics displayMetrics = ApiClient.getDisplayMetrics();
        // 90 percent of the screen width; for example, 720 pixels wide gives 648.
        lp.width = (int)(displayMetrics.widthPixels * 0.9);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_close:
                dismiss();
                break;
            case R.id.text_input_confirm:
                String num = inputView.getText().toString();
                // Returning here keeps the dialog open so the user can type a value, and close
                // still works.
                if(TextUtils.isEmpty(num)){
                    ToastUtils.show(R.string.error_current_no_input);
                    return;
                }
                if(listener != null){
                    // Integer.parseInt throws NumberFormatException for text that is not a whole
                    // int, such as a value above 2147483647. The parse only happens when a
                    // listener is set.
                    int value = Integer.parseInt(num);
                    // The listener must be a PhotoActionInputCallback. The value goes to its
                    // ChoiceDialog2's listener with code 2.
                    PhotoActionInputCallback callback = (PhotoActionInputCallback)listener;
                    if(callback.dialog.listener != null){
                        callback.dialog.listener.onValueChanged(2, value);
                    }
                }
                // This is also reached with a null listener, in which case the typed value is
                // dropped.
                dismiss();
                break;
        }
    }

    @Override
    public void bindViews(View view) {
        inputView = view.findViewById(R.id.input_view);
        confirmView = view.findViewById(R.id.text_input_confirm);
        closeView = view.findViewById(R.id.image_close);
        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public interface InputNumberListener {

    }

    public void setListener(InputNumberListener listener){
        this.listener = listener;
    }
}
