/*
 * Handles the two buttons of an option dialog on the publish screen. Primary opens the price
 * selection dialog, and secondary launches MemberCenterActivity with the publish activity as
 * context.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.MemberCenterActivity;
import com.milavia.coverface.main.me.ui.PublishDynamicActivity;

import app.ui.dialog.OptionDialog;

public class PublishOptionListener implements OptionDialog.ActionListener {
    public final PublishDynamicActivity activity;

    public PublishOptionListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {
        PublishDynamicActivity.showPriceSelectDialog(activity);
    }

    @Override
    public void onSecondaryClick() {
        MemberCenterActivity.start(activity);
    }
}
