/*
 * Handles the confirm tap on the agreement dialog by closing it and marking the agreement as no
 * longer pending, both in the in-memory app config and in private shared preferences.
 */
package app.appraise.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.chat.session.AppConfig;

public class AgreementConfirmListener implements View.OnClickListener {
    public final AgreementDialogFragment dialog;

    public AgreementConfirmListener(AgreementDialogFragment fragment) {
        this.dialog = fragment;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AppConfig.getInstance().agreementPending = false;
        SharedPreferences sp = dialog.getContext().getSharedPreferences("sp_system", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Stored as false under the key agreement in the sp_system file; apply writes to disk
        // asynchronously, while the in-memory flag above changes at once.
        edit.putBoolean("agreement", false);
        edit.apply();
    }
}
