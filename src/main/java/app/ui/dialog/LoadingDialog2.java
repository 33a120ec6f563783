/*
 * Loading dialog that ignores taps outside it but can still be closed with the back key, because
 * it stays cancelable.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;

public class LoadingDialog2 extends SimpleBaseDialog {

    public LoadingDialog2(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }
}
