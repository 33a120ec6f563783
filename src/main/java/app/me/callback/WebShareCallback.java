/*
 * Option listener for ActionDialog2. It forwards the chosen option index, together with the stored
 * action, to WebActivity.shareWithType.
 */
package app.me.callback;

import com.milavia.coverface.main.me.ui.WebActivity;

import app.ui.dialog.ActionDialog2;

public class WebShareCallback implements ActionDialog2.OptionListener {
    public final int action;
    public final WebActivity activity;

    public WebShareCallback(WebActivity webActivity, int i) {
        this.activity = webActivity;
        this.action = i;
    }

    @Override
    public void onOptionSelected(int i) {
        WebActivity.shareWithType(this.activity, this.action, i);
    }
}
