/*
 * Marks an image in the media browser as burned. It stops the countdown UI, posts an RxBus event
 * with the radio id and media id, then sends a burn request whose LiveData result is observed for
 * the activity's lifetime. The event is posted before the request is sent, so subscribers react
 * whether or not the server call succeeds.
 */
package app.station.dynamic;

import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.milavia.coverface.main.station.ui.StationMediaBrowserActivity;

import app.chat.session.AppServices;
import app.dynamic.model.MediaMarker;
import app.dynamic.model.StationMediaBean;
import app.dynamic.model.StationMediaBurnReq;
import app.feed.repo.RadioApi;
import common.util.ApiClient;
import androidx.core.util.Pair;

public class MediaBurnHandler  implements MediaMarker {

    public final StationMediaBrowserActivity activity;

    public MediaBurnHandler(StationMediaBrowserActivity activity) {
        this.activity = activity;
    }

    public void burnMedia(long radioId, StationMediaBean mediaBean) {
        // Hiding the progress view and cancelling the timer first keeps BurnCountdownTimer from
        // ticking or finishing after the burn.
        StationMediaBrowserActivity.getProgressView(this.activity).setVisibility(View.GONE);
        StationMediaBrowserActivity.cancelBurnTimer(this.activity);
        RxBus.get().post("EVENT_STATION_MEDIA_BURN", (new Pair<Long, Integer>(
                radioId, mediaBean.getId()
        )));
        // The media id doubles as the image index in the request.
        int index = mediaBean.getId();
        RadioApi radioApi = ApiClient.getInstance().create(RadioApi.class);
        String token = AppServices.getInstance().store.getAqsToken();
        StationMediaBurnReq req = new StationMediaBurnReq();
        req.setFired((byte) 1);
        req.setImageIndex(index);
        req.setRadioId(radioId);

        radioApi.markCommentRead(token, req)
                .observe(this.activity, new BurnResultObserver(this));
    }
}
