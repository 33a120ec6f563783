/*
 * Adapts ChannelViewModel.buildPagedResult to the Function that Transformations.map needs, so
 * every new filter value produces a fresh PagedLiveHolder with its own factory and paged list.
 */
package app.feed.repo;

import androidx.arch.core.util.Function;
import app.dynamic.model.ProgramAttr;
import app.dynamic.model.ProgramItem;
import app.social.request.PagedLiveHolder;

public class ChannelQueryMapper implements Function<ProgramAttr, PagedLiveHolder<ProgramItem>> {



    public final ChannelViewModel viewModel;
    public ChannelQueryMapper(ChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public PagedLiveHolder<ProgramItem> apply(ProgramAttr input) {
        return viewModel.buildPagedResult(input);
    }
}
