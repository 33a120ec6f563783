/*
 * Shows a centered message dialog 90% of the screen wide, with a positive button and an optional
 * close icon. Text from the chaining setters is copied into the views only in onCreate, so setters
 * must run before the dialog is created; unset text keeps the layout's own text. The positive
 * button calls MessageConfirmListener and then dismisses, while the close icon finishes the close
 * listener's owning activity before dismissing.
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

import app.chat.ui.listener.FrozenDialogDismissListener;
import com.milavia.coverface.R;
import common.util.ApiClient;

public class MessageDialog extends BaseDialog implements View.OnClickListener {

    public String titleText;
    public String messageText;
    /**
     * When false, onCreate hides the close icon with GONE, so it takes no space and cannot be
     * tapped.
     */
    public boolean showClose = true;

    public MessageCloseListener closeListener;
    public MessageConfirmListener confirmListener;

    public TextView titleView;
    public TextView confirmView;
    public ImageView closeView;


    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_dialog;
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
        switch (v.getId()) {
            case R.id.positiveButton:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();

                break;
            case R.id.closeButton:
                // The close listener must be a FrozenDialogDismissListener; its owner's activity
                // is finished, so closing this dialog also leaves that screen.
                if (closeListener != null) {
                    ((FrozenDialogDismissListener) closeListener).owner.activity.finish();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.messageView);
        confirmView = findViewById(R.id.positiveButton);
        closeView = findViewById(R.id.closeButton);

        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // titleText goes to the view with id messageView, and messageText becomes the positive
        // button's label.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(messageText)) {
            confirmView.setText(messageText);
        }
        closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);


    }


    /**
     * Returns this so calls chain, as in new MessageDialog(ctx).setTitleText(a).setMessage(b).
     */
    public MessageDialog setTitleText(int t) {
        this.titleText = ApiClient.getString(t);
        return this;
    }

    public MessageDialog setMessage(int m) {
        this.messageText = ApiClient.getString(m);
        return this;
    }


    /**
     * 关闭按钮事件
     */
    public interface MessageCloseListener {
    }

    /**
     * 确定按钮事件
     */
    public interface MessageConfirmListener {
        void onConfirm();
    }
}
