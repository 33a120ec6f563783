/*
 * Retrofit interface for the album endpoints. Every method is a POST that carries the session
 * token in the aqsToken header and a JSON body bean, and returns LiveData wrapping an ApiResponse.
 */
package app.user.list;

import androidx.lifecycle.LiveData;

import app.model.AlbumBean;
import app.model.MyAlbumParm;
import app.model.UserIdBean;
import app.net.adapter.ApiResponse;
import app.social.request.AlbumApplyReq;
import app.social.request.AlbumReadReq;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AlbumService {

    @POST("aqs/uapi/album/unban")
    LiveData<ApiResponse<Void>> unbanAlbum(
            @Header("aqsToken") String str,
            @Body UserIdBean userIdBean);

    /**
     * Only this endpoint returns a payload: the albums matched by the MyAlbumParm filter. The
     * other three give ApiResponse<Void>.
     */
    @POST("aqs/uapi/album/search")
    LiveData<ApiResponse<List<AlbumBean>>> searchAlbums(
            @Header("aqsToken") String str,
            @Body MyAlbumParm myAlbumParm);


    @POST("aqs/uapi/album/apply")
    LiveData<ApiResponse<Void>> applyAlbum(
            @Header("aqsToken") String str,
            @Body AlbumApplyReq parm);

    @POST("aqs/uapi/album/read")
    LiveData<ApiResponse<Void>> readAlbum(
            @Header("aqsToken") String str,
            @Body AlbumReadReq parm);

}
