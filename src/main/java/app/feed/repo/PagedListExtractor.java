/*
 * Picks the paged list LiveData out of a PagedLiveHolder, so ChannelViewModel's switchMap moves
 * list observers to the list built for the latest filter.
 */
package app.feed.repo;

import androidx.arch.core.util.Function;
import androidx.paging.PagedList;
import androidx.lifecycle.LiveData;

import app.dynamic.model.ProgramItem;
import app.social.request.PagedLiveHolder;

public class PagedListExtractor implements Function<PagedLiveHolder<ProgramItem>, LiveData<PagedList<ProgramItem>>> {


    public PagedListExtractor(ChannelViewModel channelViewModel) {

    }

    @Override
    public LiveData<PagedList<ProgramItem>> apply(PagedLiveHolder<ProgramItem> holder) {
        return holder.pagingData;
    }
}
