/*
 * Click handler for the third complaint picture slot. It ignores rapid repeat taps, then frees
 * slot 2 by setting its stored path to an empty string. It also puts back the add-picture icon and
 * hides that slot's delete button.
 */
package app.appraise.dialog;

import android.view.View;

import app.chat.util.ToastUtils;

import com.milavia.coverface.R;
import com.milavia.coverface.main.park.ui.ComplainActivity;

public class ComplainClearThirdListener implements View.OnClickListener {

    public final ComplainActivity activity;

    public ComplainClearThirdListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) return;
        ComplainActivity.getImagePaths(activity)[2] = ("");
        ComplainActivity.getPicView3(activity).setImageResource(R.drawable.ic_btn_pic_add);
        ComplainActivity.getPicDeleteButton3(activity).setVisibility(View.GONE);
    }
}
