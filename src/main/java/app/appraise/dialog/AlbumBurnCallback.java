/*
 * Handles an album whose viewing time is over. It hides the ring and stops the countdown on
 * AlbumBrowseFragment, broadcasts the album id on the RxBus event bus, then reports the album to
 * the album service as fired, ignoring the reply.
 */
package app.appraise.dialog;

import android.view.View;

import com.hwangjr.rxbus.RxBus;

import app.social.request.AlbumMarker;
import app.social.request.AlbumReadReq;
import app.user.list.AlbumService;
import app.model.AlbumBean;
import app.chat.session.AppServices;
import common.util.ApiClient;

/**
 * 相册删除
 */
public class AlbumBurnCallback implements AlbumMarker {
    public final AlbumBrowseFragment fragment;

    public AlbumBurnCallback(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    public void burnAlbum(AlbumBean album) {
        fragment.progressView.setVisibility(View.GONE);
        AlbumBrowseFragment.cancelCountdown(fragment);
        // 时间到，媒体阅后焚
        RxBus.get().post("EVENT_ALBUM_BURN", new Long(album.getId()));
        long userId = AlbumBrowseFragment.getUserId(fragment);
        AlbumService albumService = ApiClient.getClient().create(AlbumService.class);
        String aqsToken = AppServices.getInstance().store.getAqsToken();
        AlbumReadReq req = new AlbumReadReq();
        req.setAlbumId(album.getId());
        req.setFileType(album.getFileType());
        req.setFired((byte) 1);
        req.setOwnUserId(userId);
        // Observed with the fragment's view lifecycle, so this must run while the view exists;
        // EmptyObserver discards the response.
        albumService.readAlbum(aqsToken, req).observe(fragment.getViewLifecycleOwner(), new EmptyObserver(this));
    }

    /**
     * Broadcasts the same event as burnAlbum, without touching views or the server.
     */
    public void postBurnEvent(AlbumBean album) {
        RxBus.get().post("EVENT_ALBUM_BURN", new Long(album.getId()));
    }
}
