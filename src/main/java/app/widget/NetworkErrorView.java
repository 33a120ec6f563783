/*
 * White frame with a centred retry message that passes each tap on itself to callback, handing
 * over this view.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.milavia.coverface.R;

/**
 * Full-size "no network" view; a tap anywhere asks the callback to retry.
 */
public class NetworkErrorView extends FrameLayout implements View.OnClickListener {

    public RetryCallback callback;

    public NetworkErrorView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.network_error_retry);
        // The text view fills the frame but is not clickable by default, so taps on it reach this
        // frame's listener.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
    }

    public void setRetryCallBack(RetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Without a callback the tap is ignored.
        if (callback != null) {
            callback.onRetry(this);
        }
    }

    public interface RetryCallback {
        void onRetry(NetworkErrorView view);
    }
}
