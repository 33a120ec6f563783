/*
 * Handles the result of a sign-up request made from the photo fragment. Code 200 toasts success,
 * posts the radio id under the RxBus tag EVENT_PROGRAM_SIGN_UP and dismisses the fragment. Any
 * other code toasts a non-empty message as info.
 */
package app.station.dynamic;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.hwangjr.rxbus.RxBus;

import app.net.adapter.ApiResponse;
import app.widget.ToastUtil;

public class SignUpResultObserver implements Observer {

    public final PhotoUploadCallback dialog;

    public SignUpResultObserver(PhotoUploadCallback dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object o) {
        ApiResponse response = (ApiResponse) o;
        if (response.getCode() == 200) {
            ToastUtil.makeText(dialog.fragment.getContext(), "报名成功", ToastUtil.ToastIconType.ICONTYPE_SUCCEED).show();
            // The id is boxed as a Long, so subscribers on this tag receive a Long payload.
            RxBus.get().post("EVENT_PROGRAM_SIGN_UP", Long.valueOf(FrontPhotoFragment.getRadioId(dialog.fragment)));
            dialog.fragment.dismiss();
        } else if (!TextUtils.isEmpty(response.getMessage())) {
            ToastUtil.makeText(dialog.fragment.getContext(), response.getMessage(), ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        }
    }
}
