/*
 * Carries a payment outcome, made of extInfo text, a success flag and a payWay code, and can be
 * parcelled. writeToParcel writes the three fields in order, and the Parcel constructor, reached
 * through PayResultCreator, reads them back in that same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.milavia.coverface.annotation.NetData;

/**
 * desc: 支付信息
 */
@NetData
public class PayResult implements Parcelable {

    public static final Parcelable.Creator<PayResult> CREATOR = new PayResultCreator();

    public String extInfo;

    public boolean success;

    public int payWay;

    public PayResult() {
    }

    /**
     * Only payWay is set; success stays false and extInfo stays null.
     */
    public PayResult(int payWay) {
        this.payWay = payWay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.extInfo);
        // The boolean is written as byte 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeInt(this.payWay);
    }

    public PayResult(Parcel in) {
        this.extInfo = in.readString();
        this.success = in.readByte() != 0;
        this.payWay = in.readInt();
    }

}
