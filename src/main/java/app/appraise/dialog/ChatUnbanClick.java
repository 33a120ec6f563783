/*
 * Opens the profile's more menu for the loaded user detail; taps before the detail has loaded are
 * ignored.
 */
package app.appraise.dialog;

import android.view.View;

public class ChatUnbanClick implements View.OnClickListener {
    public final UserDetailFragment profile;

    public ChatUnbanClick(UserDetailFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        if(profile.userDetail == null){
            return;
        }
        profile.showMoreMenu(profile.userDetail);
    }
}
