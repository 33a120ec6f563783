/*
 * Holds a failure's numeric code, message and detail text as public mutable fields, and renders
 * all three on one line for logging or display.
 */
package app.callback;

import app.text.StringHelpers;

public class ErrorInfo {

    public String errorMsg;
    public int errorCode;
    public String errorDetail;

    public ErrorInfo(int errorCode, String errorMsg, String errorDetail) {
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        // The output order is code, then message, then detail; a null message or detail appears as
        // the text null.
        StringBuilder builder = StringHelpers.newBuilderFrom("errorCode: ");
        builder.append(this.errorCode);
        builder.append(", errorMsg: ");
        builder.append(this.errorMsg);
        builder.append(", errorDetail: ");
        builder.append(this.errorDetail);
        return builder.toString();
    }
}
