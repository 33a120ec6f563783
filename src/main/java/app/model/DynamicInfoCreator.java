/*
 * Parcelable creator for DynamicInfo that rebuilds one from a Parcel or makes an array of the
 * requested size.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class DynamicInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return new DynamicInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new DynamicInfo[size];
    }
}
