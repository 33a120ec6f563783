/*
 * Picks the networkState LiveData out of a PagedLiveHolder, so ChannelViewModel's switchMap moves
 * status observers to whichever holder the latest filter produced.
 */
package app.feed.repo;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import app.dynamic.model.ProgramItem;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;

public class NetworkStateExtractor implements Function<PagedLiveHolder<ProgramItem>, LiveData<RequestResult>> {

    public NetworkStateExtractor(ChannelViewModel channelViewModel) {

    }

    @Override
    public LiveData<RequestResult> apply(PagedLiveHolder<ProgramItem> holder) {
        return holder.networkState;
    }
}
