/*
 * Choice handler for an album privacy picker on MeFragment; whatever option is picked, the index
 * and album id go to sendModifyAlbumPrivacySettingRequest2.
 */
package app.me.callback;

import app.ui.dialog.ChoiceDialog2;

//photo privacy option click handler
public class PhotoActionListener implements ChoiceDialog2.OnChoiceListener {

    public final MeFragment presenter;

    public PhotoActionListener(MeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onValueChanged(int privacyIndex, int albumId) {
        if (privacyIndex == 1) {
            presenter.getActivity();
        } else if (privacyIndex == 2) {
            presenter.getActivity();
        } else if (privacyIndex == 3) {
            presenter.getActivity();
        }
        // The request is sent for any index, including values outside 1 to 3.
        presenter.sendModifyAlbumPrivacySettingRequest2(privacyIndex, albumId);
    }
}
