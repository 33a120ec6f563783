/*
 * Click handler for the second complaint picture slot. It ignores rapid repeat taps, then frees
 * slot 1 by setting its stored path to an empty string. It also puts back the add-picture icon and
 * hides that slot's delete button.
 */
package app.appraise.dialog;

import android.view.View;

import app.chat.util.ToastUtils;

import com.milavia.coverface.R;
import com.milavia.coverface.main.park.ui.ComplainActivity;

public class ComplainClearSecondListener implements View.OnClickListener {
    public ComplainClearSecondListener(ComplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick()) return;
        ComplainActivity.getImagePaths(activity)[1] = ("");
        ComplainActivity.getPicView2(activity).setImageResource(R.drawable.ic_btn_pic_add);
        ComplainActivity.getPicDeleteButton2(activity).setVisibility(View.GONE);
    }

    public final ComplainActivity activity;
}
