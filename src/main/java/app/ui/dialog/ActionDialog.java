/*
 * Shows a centered confirm dialog that is 90% of the screen wide, with a confirm text and a close
 * icon. onCreate finds both views and routes their clicks to onClick. Confirm first calls the
 * optional ConfirmListener and then dismisses, while close only dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavia.coverface.R;

import common.util.ApiClient;

public class ActionDialog extends BaseDialog implements View.OnClickListener {
    public TextView confirmView;
    public ImageView closeView;

    /**
     * No setter exists, so callers assign this field directly; when it is null, confirm just
     * closes the dialog.
     */
    public ConfirmListener listener;

    public ActionDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_action;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmView = findViewById(R.id.tv_ok);
        closeView = findViewById(R.id.iv_cancel);

        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams params) {
        // Width is 90% of the screen width in pixels, truncated by the cast; a 1080 px screen
        // gives 972.
        params.width = (int) (ApiClient.getDisplayMetrics().widthPixels * 0.9);
    }

    @Override
    public void applyWindow(Window window) {
        window.setGravity(Gravity.CENTER);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
