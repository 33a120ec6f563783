/*
 * Shows a centered prompt 90% of the screen wide with a title, message, confirm button and close
 * icon. setTitle, setMessage and setConfirmText resolve string resources into fields that onCreate
 * copies into the views, so they must be called before the dialog is created; unset ones keep the
 * layout's text. Confirm runs PromptConfirmListener and then dismisses; the close icon only
 * dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavia.coverface.R;
import common.util.ApiClient;

public class PromptDialog extends BaseDialog implements View.OnClickListener {


    public String titleText;

    public String messageText;
    public String confirmText;
    /**
     * Passed straight to setVisibility, so it should be View.VISIBLE, INVISIBLE or GONE; GONE also
     * removes the icon's space.
     */
    public int closeVisibility = View.VISIBLE;

    public PromptConfirmListener listener;

    public TextView titleView;
    public TextView messageView;
    public TextView confirmView;
    public ImageView closeView;


    public PromptDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.prompt_dialog;
    }

    @Override
    public void adjustLayout(WindowManager.LayoutParams attrs) {
        DisplayMetrics displayMetrics = ApiClient.getDisplayMetrics();
        attrs.width = (int) (displayMetrics.widthPixels * 0.9);
    }

    @Override
    public void adjustWindow(Window window) {
        window.setGravity(Gravity.CENTER);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.positiveButton) {
            // With no listener, confirm just closes the dialog.
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();

        } else if (id == R.id.closeButton) {
            dismiss();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.titleView);
        messageView = findViewById(R.id.messageView);
        confirmView = findViewById(R.id.positiveButton);
        closeView = findViewById(R.id.closeButton);

        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }


        closeView.setVisibility(closeVisibility);


    }


    /**
     * Stores the resolved string instead of applying it at once, so a call after onCreate leaves
     * the shown title unchanged.
     */
    @Override
    public void setTitle(int title) {
        this.titleText = ApiClient.getString(title);
    }

    public void setMessage(int message) {
        this.messageText = ApiClient.getString(message);
    }

    public void setConfirmText(int confirmText) {
        this.confirmText = ApiClient.getString(confirmText);
    }


    public interface PromptConfirmListener {
        void onConfirm();
    }
}
