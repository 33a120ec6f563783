/*
 * Cancel action for the agreement dialog that ends the whole process; the constructor keeps
 * nothing.
 */
package app.appraise.dialog;

import android.view.View;

public class ExitAppListener implements View.OnClickListener {

    public ExitAppListener(AgreementDialogFragment dialog) {
    }

    @Override
    public void onClick(View view) {
        System.exit(0);
    }

}
