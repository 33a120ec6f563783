package app.upload;

import androidx.lifecycle.LiveData;

import app.net.adapter.ApiResponse;
import app.upload.model.UploadInfoRequest;
import app.upload.model.UploadedImage;

import f.N;

import i.K;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface UploadApi
{
    /**
     * Relative to the client's base URL. The token goes in the aqsToken header, and the request
     * names the file kind and tag.
     */
    @POST("aqs/uapi/file/uploadInfo")
    i.d_2<ApiResponse<UploadedImage>> fetchUploadInfo(@Header("aqsToken") String aqsToken, @Body UploadInfoRequest dto);

    @Headers({"x-oss-meta-auth:YOUR_OSS_META_AUTH"})
    @PUT
    i.d_2<Void> uploadFile(@HeaderMap Map<String, String> headerMap, @Url String url, @Body N file);

    @Headers({"x-oss-meta-auth:YOUR_OSS_META_AUTH"})
    @PUT
    LiveData<K<Void>> uploadFileLive(@HeaderMap Map<String, String> headerMap, @Url String url, @Body N file);
}
