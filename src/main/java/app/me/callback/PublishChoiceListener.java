/*
 * Handles the two buttons of a choice dialog on the publish screen. Primary opens the price
 * selection dialog, and secondary launches RealIdentityActivity with the publish activity as
 * context.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.PublishDynamicActivity;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;

import app.ui.dialog.ChoiceDialog;

public class PublishChoiceListener implements ChoiceDialog.ActionListener {
    public final PublishDynamicActivity activity;

    public PublishChoiceListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {
        PublishDynamicActivity.showPriceSelectDialog(activity);
    }

    @Override
    public void onSecondaryClick() {
        RealIdentityActivity.start(activity);
    }
}
