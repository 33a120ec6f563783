package app.appraise.dialog;

import android.view.View;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * More-options sheet. At position 0 the tag decides: "pull" asks to confirm the block, anything
 * else unblocks. Position 1 opens the report screen; other positions do nothing.
 */
public class OptionSheetListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    public final UserDetailFragment profile;

    public OptionSheetListener(UserDetailFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
        // The sheet is closed before any follow-up dialog opens.
        dialog.dismiss();
        if (position == 0) {
            if(tag.equals("pull")) {
                profile.showBlacklistConfirm();
            }else{
                UserDetailFragment.unblockUser(profile);
            }
        }else if (position == 1) {
            UserDetailFragment.startComplain(profile);
        }
    }
}
