/*
 * Click handler that opens PhotoApplyFragment as a dialog for the user shown in
 * UserDetailFragment, passing that user's id under "id". Taps that the fast-click check reports
 * are ignored, so a quick second tap does not open another copy.
 */
package app.appraise.dialog;

import android.os.Bundle;
import android.view.View;

import app.chat.util.ToastUtils;

public class AppleLookClickListener implements View.OnClickListener {
    final UserDetailFragment fragment;
    public AppleLookClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (ToastUtils.isFastClick() == true) {
            return;
        }
        long userId = this.fragment.userId;
        PhotoApplyFragment looks = new PhotoApplyFragment();
		Bundle bundle = new Bundle();
        bundle.putLong("id", userId);
        looks.setArguments(bundle);
		looks.show(this.fragment.getParentFragmentManager(), "fragment_apple_look");
    }
}
