/*
 * Parcelable result that pairs an optional extInfo string with a success flag, with Lombok
 * generating accessors. writeToParcel and the Parcel constructor must keep the same order: the
 * string first, then success as one byte, where any nonzero value reads as true.
 */
package pay.checkout.sync;

import android.os.Parcel;
import android.os.Parcelable;

import com.milavia.coverface.annotation.NetData;

@lombok.Data
@NetData
public class PaySyncResult implements Parcelable {
  private String extInfo = null;

  private boolean success = false ;

  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.extInfo);
    dest.writeByte(this.success ? (byte) 1 : (byte) 0);
  }

  public PaySyncResult(Parcel in) {
    this.extInfo = in.readString();
    this.success = in.readByte() != 0;
  }

  public static final Parcelable.Creator<PaySyncResult> CREATOR = new PaySyncResultCreator();

  public PaySyncResult() {
  }
}
