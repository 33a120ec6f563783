/*
 * Retrofit endpoints, each a POST with the token in the aqsToken header and a JSON body. Each
 * returns LiveData that the observers here cast back to these ApiResponse types. preAli and preWx
 * yield a recordNo. payAfter takes a RecordNoRequest.
 */
package app.pay;

import androidx.lifecycle.LiveData;

import app.model.PaymentInfo;
import app.model.RecordNoRequest;
import app.model.SignRecord;
import app.net.adapter.ApiResponse;
import pay.checkout.sync.PaySyncResult;
import app.pay.model.PayParams;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PayApi {
    @POST("aqs/uapi/pay/preAli")
    LiveData<ApiResponse<SignRecord>> preAlipay(@Header("aqsToken") String token, @Body PaymentInfo info);

    @POST("aqs/uapi/pay/after")
    LiveData<ApiResponse<PaySyncResult>> payAfter(@Header("aqsToken") String token, @Body RecordNoRequest request);

    @POST("aqs/uapi/pay/preWx")
    LiveData<ApiResponse<PayParams>> preWxPay(@Header("aqsToken") String token, @Body PaymentInfo request);
}
