/*
 * Shows a centered acknowledgment dialog, 90% of the screen wide, whose confirm text and close
 * icon both only dismiss it. There is no listener, so a click has no effect beyond closing.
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

public class CenterConfirmDialog extends BaseDialog implements View.OnClickListener {
    public TextView confirmView;
    public ImageView closeView;

    public CenterConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_center_confirm;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same dismiss, so confirming and closing behave the
            // same.
            case R.id.tv_ok:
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
        // The cast truncates the width, so a 720 px screen gives 648.
        params.width = (int) (ApiClient.getDisplayMetrics().widthPixels * 0.9);
    }

    @Override
    public void applyWindow(Window window) {
        window.setGravity(Gravity.CENTER);
    }
}
