/*
 * Retrofit declarations for the upload's two network calls: a POST that returns upload info for an
 * aqsToken header and request body, and a PUT of the file body to a full URL supplied per call.
 */
package app.upload;

import androidx.lifecycle.LiveData;

import app.net.adapter.ApiResponse;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface UploadApi
{
    @POST("aqs/uapi/file/uploadInfo")
    Call<ApiResponse<UploadedImage>> fetchUploadInfo(@Header("aqsToken") String aqsToken, @Body UploadInfoRequest dto);

    /**
     * Each PUT sends this fixed x-oss-meta-auth header together with the per-call header map built
     * from the upload info.
     */
    @Headers({"x-oss-meta-auth:YOUR_OSS_META_AUTH"})
    @PUT
    Call<Void> uploadFile(@HeaderMap Map<String, String> headerMap, @Url String url, @Body RequestBody file);

    @Headers({"x-oss-meta-auth:YOUR_OSS_META_AUTH"})
    @PUT
    LiveData<Response<Void>> uploadFileLive(@HeaderMap Map<String, String> headerMap, @Url String url, @Body RequestBody file);
}
