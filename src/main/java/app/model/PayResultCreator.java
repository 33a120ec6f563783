/*
 * Rebuilds PayResult objects from a Parcel through its Parcel constructor, and supplies typed
 * PayResult arrays.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayResultCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(final Parcel source) {
        return new PayResult(source);
    }

    @Override
    public Object[] newArray(final int size) {
        return new PayResult[size];
    }
}
