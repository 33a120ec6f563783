/*
 * Rebuilds UserFilter objects through UserFilter's Parcel constructor and makes UserFilter arrays,
 * serving as UserFilter.CREATOR.
 */
package app.social.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserFilterCreator
        implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        return new UserFilter(parcel);
    }

    public Object[] newArray(int size) {
        return new UserFilter[size];
    }
}
