package app.feed.repo;

import androidx.lifecycle.LiveData;

import app.dynamic.model.ProgramItem;
import app.social.request.PagedLiveHolder;

/**
 * Returns the paged data of the current holder. The view model argument is not used.
 */
public class PagedListExtractor implements b.c.a.c.a_2<PagedLiveHolder<ProgramItem>, LiveData<b.t.o<ProgramItem>>> {


    public PagedListExtractor(ChannelViewModel channelViewModel) {

    }

    @Override
    public LiveData<b.t.o<ProgramItem>> apply(PagedLiveHolder<ProgramItem> holder) {
        return holder.pagingData;
    }
}
