/*
 * Parcelable.Creator behind PaySyncResult.CREATOR, which builds each instance with the Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package pay.checkout.sync;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaySyncResultCreator implements Parcelable.Creator<PaySyncResult> {
  public PaySyncResultCreator() {
  }

  public PaySyncResult createFromParcel(Parcel parcel) { return new PaySyncResult(parcel); }

  public PaySyncResult[] newArray(int size) { return new PaySyncResult[size]; }
}
