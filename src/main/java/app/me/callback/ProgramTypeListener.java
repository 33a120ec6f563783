/*
 * Listener for price selection on the program publishing screen: pay type 1 calls the activity's
 * sendAliPayParmRequest and pay type 2 calls its sendWxPayParmRequest. Other types and cancelling
 * do nothing.
 */
package app.me.callback;

import app.ui.dialog.PriceSelectDialog;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;

public class ProgramTypeListener implements PriceSelectDialog.PriceSelectListener {

    public final PublishProgramActivity activity;

    public ProgramTypeListener(PublishProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int payType) {
        if (payType == 1) {
            PublishProgramActivity.sendAliPayParmRequest(activity);
        } else if (payType == 2) {
            PublishProgramActivity.sendWxPayParmRequest(activity);
        }
    }

    @Override
    public void onCancel() {

    }
}
