/*
 * Non-cancelable notice whose single confirm button finishes the host activity of the listener's
 * fragment and then dismisses. bindViews wires the button, and onActivityCreated turns off
 * cancelling.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.me.callback.RealIdentityFragment3;
import app.me.callback.WithdrawPageListener;

import com.milavia.coverface.R;

import common.util.ApiClient;

public class ExitDialog extends BaseDialog2 implements View.OnClickListener {
    public TextView confirmView;

    public FinishListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdrawal_tips;
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams params) {
        params.width = (int) (ApiClient.getDisplayMetrics().widthPixels * 0.9);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With cancelling off, the back key and outside taps cannot close the dialog, so the
        // confirm button is the only exit.
        setCancelable(false);
    }

    @Override
    public void bindViews(View rootView) {
        confirmView = rootView.findViewById(R.id.tv_ok);

        confirmView.setOnClickListener(this);
    }

    public void setListener(FinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok: {
                if (listener != null) {
                    // The listener must be a WithdrawPageListener; the host activity of its
                    // fragment is finished before the dialog dismisses.
                    RealIdentityFragment3.getHostActivity(((WithdrawPageListener) listener).fragment).finish();
                }
                dismiss();
            }
            break;
        }
    }

    /**
     * Has no members; onClick casts it to WithdrawPageListener.
     */
    public interface FinishListener {
    }
}
