/*
 * Shows a confirm prompt 90 percent of the screen wide, with a close icon. The layout and view
 * lookup come through BaseDialog2's getLayoutId and bindViews hooks. onClick dismisses after
 * either button, but only the confirm button reaches the listener.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import common.util.ApiClient;

import com.milavia.coverface.R;

/**
 * 确认按钮dialog
 */
public class ConfirmDialog extends BaseDialog2 implements View.OnClickListener {

    public TextView confirmView;
    public ImageView closeView;

    public ConfirmListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm_layout;
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams lp) {
        DisplayMetrics displayMetrics = ApiClient.getDisplayMetrics();
        // Width is 90 percent of the screen, truncated toward zero. A 1080-pixel screen gives 972,
        // and a 1081-pixel screen gives 972.9, cast to 972.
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
            case R.id.text_confirm:
                if(listener != null){
                    // The callback runs before dismiss, so the listener sees the dialog still
                    // showing.
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void bindViews(View view) {
        confirmView = view.findViewById(R.id.text_confirm);
        closeView = view.findViewById(R.id.image_close);
        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Must be called before confirm is tapped; with a null listener, confirm only closes the
     * dialog.
     */
    public void setListener(ConfirmListener listener){
        this.listener = listener;
    }
}
