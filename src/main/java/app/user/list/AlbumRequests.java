/*
 * Static helpers that send album requests for one user. Each call builds an AlbumService from the
 * shared ApiClient, reads the current aqsToken from AppServices' store, wraps the user id in a
 * request bean and returns the service's LiveData result as it is.
 */
package app.user.list;

import androidx.lifecycle.LiveData;

import app.chat.session.AppServices;
import app.model.AlbumBean;
import app.model.MyAlbumParm;
import app.model.UserIdBean;
import app.net.adapter.ApiResponse;

import common.util.ApiClient;

import java.util.List;

public class AlbumRequests {

    /**
     * The id goes in the JSON body as a UserIdBean, not in the URL path.
     */
    public static LiveData<ApiResponse<Void>> unbanAlbum(long userId) {
        AlbumService jsonService = ApiClient.getClient().create(AlbumService.class);
        String str = AppServices.getInstance().store.getAqsToken();
        UserIdBean useridbean = new UserIdBean();
        useridbean.setUserId(userId);
        return jsonService.unbanAlbum(str, useridbean);
    }

    public static LiveData<ApiResponse<List<AlbumBean>>> searchAlbums(long userId) {
        AlbumService jsonService = ApiClient.getClient().create(AlbumService.class);
        String str = AppServices.getInstance().store.getAqsToken();
        MyAlbumParm myalbumparm = new MyAlbumParm();
        myalbumparm.setUserId(userId);
        return jsonService.searchAlbums(str, myalbumparm);

    }


}
