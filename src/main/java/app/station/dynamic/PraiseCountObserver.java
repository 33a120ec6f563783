/*
 * Observer for the request sent by SignupClickListener. On code 200 it updates the listener's text
 * view and left icon; otherwise it toasts the server message if there is one.
 */
package app.station.dynamic;

import android.text.TextUtils;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

import app.text.StringHelpers;
import androidx.lifecycle.Observer;

public class PraiseCountObserver implements Observer {

    public final SignupClickListener priceHolder;

    public PraiseCountObserver(SignupClickListener h) {
        this.priceHolder = h;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        // 修改点赞的样式
        if (response.getCode() == 200) {
            // The shown number is derived locally as position + 1, not read from the response; for
            // example, position 4 displays "5".
            this.priceHolder.priceView.setText(StringHelpers.newBuilderFrom("").append(
                    this.priceHolder.position + 1).toString());
            this.priceHolder.priceView.setCompoundDrawablesWithIntrinsicBounds(2131231085, 0,
                    0 , 0);
        }
        else {
            // A null or empty message produces no toast, so such failures are silent.
            if(!TextUtils.isEmpty(response.getMessage())) {
                ToastUtil.makeIconToast(this.priceHolder.activity, response.getMessage(), ToastUtil.ToastIconType.ICONTYPE_INFO).show();
            }
        }
    }
}
