/*
 * Receives the device OAID from the identifier SDK, stores it in the network service of
 * AppServices and then calls buildFeature.
 */
package app.ui;

import android.text.TextUtils;

import app.chat.session.AppServices;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.milavia.coverface.MainApplication;

public class OaidListener implements IIdentifierListener {

    public OaidListener(MainApplication application) {
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier oaid) {
        // A null supplier, an unsupported device or an empty id leaves the network service
        // untouched; the id is set before buildFeature runs.
        if (oaid != null && oaid.isSupported()) {
            String id = oaid.getOAID();
            if (!TextUtils.isEmpty(id)) {
                AppServices.getInstance().network.setOaid(id);
                AppServices.getInstance().network.buildFeature();
            }
        }
    }
}
