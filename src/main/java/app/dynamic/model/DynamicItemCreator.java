/*
 * Rebuilds DynamicItem objects from a Parcel through its Parcel constructor and allocates
 * DynamicItem arrays.
 */
package app.dynamic.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class DynamicItemCreator implements Parcelable.Creator {
    @Override
    public DynamicItem createFromParcel(Parcel source) {
        return new DynamicItem(source);
    }

    @Override
    public DynamicItem[] newArray(int size) {
        return new DynamicItem[size];
    }
}
