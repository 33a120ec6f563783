/*
 * Keeps the channel filter in LiveData and rebuilds the paged program list whenever that filter is
 * set. Transformations.map turns each filter into a PagedLiveHolder. Two switchMaps then pull out
 * its paged list and network status, so observers of pagedList and networkState follow the newest
 * holder automatically. Each setter reads the current filter (or a default), changes one field on
 * that same object and sets it again, which triggers the rebuild. Because they use setValue, the
 * setters must run on the main thread.
 */
package app.feed.repo;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.dynamic.model.ProgramAttr;
import app.dynamic.model.ProgramItem;
import app.dynamic.model.ProgramType;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;

import java.util.concurrent.Executor;

public class ChannelViewModel extends ViewModel {

    /**
     * Until a setter, ensureFilter or resetFilter gives this a value, the mapped LiveData emit
     * nothing and no data loads. It is declared first because the initializers below read it.
     */
    public MutableLiveData<ProgramAttr> filterLive = new MutableLiveData<>();
    /**
     * 这样在数据源变化的时候就可以重新查询数据了
     */
    public LiveData<PagedLiveHolder<ProgramItem>> pagedResult = Transformations.map(filterLive, new ChannelQueryMapper(this));

    /**
     * 真实的分页数据
     */
    public LiveData<PagedList<ProgramItem>> pagedList = Transformations.switchMap(pagedResult, new PagedListExtractor(this));

    /**
     * 网络状态
     */
    public LiveData<RequestResult> networkState = Transformations.switchMap(pagedResult, new NetworkStateExtractor(this));

    /**
     * 根据条件重新去生成数据。将原始数据转换为 PagedHolder
     *
     * @param attr 查询条件
     * @return 对 PagedList 的封装，里面包含了分页数据， 网络状态， 和执行重新获取数据的回调函数
     */
    public final PagedLiveHolder<ProgramItem> buildPagedResult(ProgramAttr attr) {
        // The page size, initial size and the data source's own page size of 10 must agree,
        // because the source treats fewer than 10 items as the last page.
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        builder.setPageSize(10); //设置每次加载的数据的大小
        builder.setInitialLoadSizeHint(10); //初始加载的大小
        builder.setEnablePlaceholders(false);//不开启占位数据
        builder.setPrefetchDistance(2);//预加载点
        PagedList.Config config = builder.build();

        // 指定获取数据的Factory
        ChannelDataSource.ChannelDataSourceFactory factory = new ChannelDataSource.ChannelDataSourceFactory(attr);
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();
        // ChannelDataSource.loadInitial reads no key and always requests page 1.
        Integer initialKey = 0;

        // 创建分页数据的 LiveData
        LiveData pagedData = new LivePagedListBuilder<>(factory, config).setInitialLoadKey(initialKey).setFetchExecutor(fetchExecutor).build();
        // The holder's refresher is the factory's retryHandler, which refresh() below calls.
        return new PagedLiveHolder<>(pagedData, factory.networkState, factory.retryHandler);


    }


    //以下是 数据选择过程的处理

    public void setGender(int gender) {
        // Changes the current filter object in place. Setting the same instance again still
        // dispatches, so a new holder and a new query are built.
        ProgramAttr attr = filterLive.getValue();
        if (attr == null) {
            attr = createDefaultFilter();
        }
        attr.sex = gender;
        this.filterLive.setValue(attr);
    }

    /**
     * Defaults are city 0, sex 0, no program type and residue false; each call returns a new
     * object.
     */
    public final ProgramAttr createDefaultFilter() {
        ProgramAttr attr = new ProgramAttr();
        attr.city = 0;
        attr.sex = 0;
        attr.type = ProgramType.PROGRAM_TYPE_NONE;
        attr.residue = false;
        return attr;
    }

    /**
     * Unlike the setters, this returns the default without storing it, so calling it triggers no
     * load.
     */
    public ProgramAttr getFilter() {
        ProgramAttr attr = filterLive.getValue();
        if (attr == null) {
            attr = createDefaultFilter();
        }
        return attr;

    }

    /**
     * Does nothing until a filter has produced a holder with a refresher; otherwise it delegates
     * to that refresher.
     */
    public void refresh() {
        PagedLiveHolder holder = pagedResult.getValue();
        if (holder != null && holder.refresher != null) {
            holder.refresher.refresh();
        }

    }

    public void resetFilter() {
        filterLive.setValue(createDefaultFilter());
    }

    /**
     * Republishes the filter even when one is already set, so calling this always rebuilds the
     * list.
     */
    public void ensureFilter() {
        ProgramAttr attr = filterLive.getValue();
        if (attr == null) {
            attr = createDefaultFilter();
        }
        filterLive.setValue(attr);
    }

    public void setProgramType(ProgramType programType) {
        ProgramAttr attr = filterLive.getValue();
        if (attr == null) {
            attr = createDefaultFilter();
        }
        attr.type = programType;
        this.filterLive.setValue(attr);
    }

    public void setCityId(int cityId) {
        ProgramAttr attr = filterLive.getValue();
        if (attr == null) {
            attr = createDefaultFilter();
        }
        attr.city = cityId;
        this.filterLive.setValue(attr);
    }

    public void setPriorityType(boolean residue) {
        ProgramAttr attr = filterLive.getValue();
        if (attr == null) {
            attr = createDefaultFilter();
        }
        attr.residue = residue;
        this.filterLive.setValue(attr);
    }


    /**
     * Lets ViewModelProvider build ChannelViewModel; requesting any other class throws
     * IllegalArgumentException.
     */
    public static class ChannelViewModelFactory implements ViewModelProvider.Factory {

        @SuppressWarnings({"unchecked", "CastToConcreteClass"})
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (ChannelViewModel.class.isAssignableFrom(modelClass)) {
                return (T) new ChannelViewModel();
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

}
