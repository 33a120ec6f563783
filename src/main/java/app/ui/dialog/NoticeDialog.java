/*
 * Shows a notice 90% of the screen wide whose single positive button, wired in bindViews, is the
 * only way to dismiss it; setCancelable(false) in onActivityCreated keeps it from being cancelled
 * otherwise.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.milavia.coverface.R;
import common.util.ApiClient;

public class NoticeDialog extends BaseDialog2  implements View.OnClickListener{

    public TextView dismissView;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notice;
    }

    @Override
    public void bindViews(View rootView) {
        dismissView = rootView.findViewById(R.id.positiveButton);
        dismissView.setOnClickListener(this);
    }

    @Override
    public void adjustLayout(WindowManager.LayoutParams attrs) {
        DisplayMetrics displayMetrics = ApiClient.getDisplayMetrics();
        attrs.width = (int) (displayMetrics.widthPixels * 0.9);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCancelable(false);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.positiveButton){
            dismiss();
        }
    }
}
