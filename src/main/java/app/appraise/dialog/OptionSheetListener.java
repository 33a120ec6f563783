package app.appraise.dialog;

import android.view.View;

/**
 * More-options sheet. At position 0 the tag decides: "pull" opens the input confirm dialog,
 * anything else unblocks. Position 1 shows the block tips; other positions do nothing.
 */
public class OptionSheetListener implements c.p.a.g.a.h_2.a_2.a_3 {
    public final UserDetailFragment profile;

    public OptionSheetListener(UserDetailFragment profile) {
        this.profile = profile;
    }

    @Override
    public void a(c.p.a.g.a.h_2 dialog, View itemView, int position, String tag) {
        // The sheet is closed before any follow-up dialog opens.
        dialog.dismiss();
        if (position == 0) {
            if(tag.equals("pull")) {
                UserDetailFragment.showInputConfirmDialog(profile);
            }else{
                UserDetailFragment.unblockUser(profile);
            }
        }else if (position == 1) {
            UserDetailFragment.showBlockTips(profile);
        }
    }
}
