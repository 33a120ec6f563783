/*
 * Backs UpgradeRspBean.CREATOR, rebuilding beans from a Parcel and allocating UpgradeRspBean
 * arrays.
 */
package app.login.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class UpgradeRspCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new UpgradeRspBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return (Object[]) (new UpgradeRspBean[size]);
    }
}
