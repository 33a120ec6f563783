package app.feed.repo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.dynamic.model.ProgramAttr;
import app.dynamic.model.ProgramItem;
import app.dynamic.model.ProgramType;
import app.net.adapter.RequestResult;
import app.social.request.PagedLiveHolder;

import b.b.a.E;
import b.p.D;
import b.p.u;

import java.util.concurrent.Executor;

public class ChannelViewModel extends D {

    /**
     * Each setter below sets the filter again, even when the same object is mutated, so a new
     * query runs.
     */
    public u<ProgramAttr> filterLive = new u<>();
    /**
     * 这样在数据源变化的时候就可以重新查询数据了
     */
    public LiveData<PagedLiveHolder<ProgramItem>> pagedResult = E.a(filterLive, new ChannelQueryMapper(this));

    /**
     * 真实的分页数据
     */
    public LiveData<b.t.o<ProgramItem>> pagedList = E.b(pagedResult, new PagedListExtractor(this));

    /**
     * 网络状态
     */
    public LiveData<RequestResult> networkState = E.b(pagedResult, new NetworkStateExtractor(this));

    /**
     * 根据条件重新去生成数据。将原始数据转换为 PagedHolder
     *
     * @param attr 查询条件
     * @return 对 PagedList 的封装，里面包含了分页数据， 网络状态， 和执行重新获取数据的回调函数
     */
    public final PagedLiveHolder<ProgramItem> buildPagedResult(ProgramAttr attr) {
        // Page size and initial load size are both 10, matching the 10-item requests and the
        // full-page test in ChannelDataSource.
        b.t.o.b_2.a_2 builder = new b.t.o.b_2.a_2();
        builder.a(10); //设置每次加载的数据的大小
        builder.c_4 = 10; //初始加载的大小
        builder.d = false;//不开启占位数据
        builder.b = 2;//预加载点
        b.t.o.b_2 config = builder.a();

        // 指定获取数据的Factory
        ChannelDataSource.ChannelDataSourceFactory factory = new ChannelDataSource.ChannelDataSourceFactory(attr);
        Executor fetchExecutor = b.c.a.a.c_2.c;
        // The data source ignores this key and always starts at page 1.
        Integer initialKey = 0;

        Executor notifyExecutor = b.c.a.a.c_2.b;
        // 创建分页数据的 LiveData
        LiveData pagedData = (new b.t.l(fetchExecutor, initialKey, factory, config, notifyExecutor, fetchExecutor)).b_4;
        // Data, state and refresh handler all come from one factory, so refresh() reaches the
        // source behind the list being shown.
        return new PagedLiveHolder<>(pagedData, factory.networkState, factory.retryHandler);


    }


    //以下是 数据选择过程的处理

    public void setGender(int gender) {
        // Mutates the current filter in place if one exists, otherwise starts from the defaults,
        // then sets it back. The other setters follow the same pattern.
        ProgramAttr attr = filterLive.a();
        if (attr == null) {
            attr = createDefaultFilter();
        }
        attr.sex = gender;
        this.filterLive.a(attr);
    }

    /**
     * Defaults are city 0, sex 0, type NONE and residue false. Each call returns a new object.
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
     * When no filter is set, the defaults are returned without being stored, so edits to the
     * returned object do not reach filterLive.
     */
    public ProgramAttr getFilter() {
        ProgramAttr attr = filterLive.a();
        if (attr == null) {
            attr = createDefaultFilter();
        }
        return attr;

    }

    /**
     * Does nothing until a filter has produced a holder with a refresher.
     */
    public void refresh() {
        PagedLiveHolder holder = pagedResult.a();
        if (holder != null && holder.refresher != null) {
            holder.refresher.refresh();
        }

    }

    public void resetFilter() {
        filterLive.a(createDefaultFilter());
    }

    /**
     * Sets the filter so the first query runs even when no setter was called. An existing filter
     * is set again unchanged.
     */
    public void ensureFilter() {
        ProgramAttr attr = filterLive.a();
        if (attr == null) {
            attr = createDefaultFilter();
        }
        filterLive.a(attr);
    }

    public void setProgramType(ProgramType programType) {
        ProgramAttr attr = filterLive.a();
        if (attr == null) {
            attr = createDefaultFilter();
        }
        attr.type = programType;
        this.filterLive.a(attr);
    }

    public void setCityId(int cityId) {
        ProgramAttr attr = filterLive.a();
        if (attr == null) {
            attr = createDefaultFilter();
        }
        attr.city = cityId;
        this.filterLive.a(attr);
    }

    public void setPriorityType(boolean residue) {
        ProgramAttr attr = filterLive.a();
        if (attr == null) {
            attr = createDefaultFilter();
        }
        attr.residue = residue;
        this.filterLive.a(attr);
    }


    public static class ChannelViewModelFactory implements b.p.E.b_2 {

        @SuppressWarnings({"unchecked", "CastToConcreteClass"})
        @NonNull
        @Override
        public <T extends D> T a(@NonNull Class<T> modelClass) {
            // Accepts ChannelViewModel; any other class throws.
            if (ChannelViewModel.class.isAssignableFrom(modelClass)) {
                return (T) new ChannelViewModel();
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

}
