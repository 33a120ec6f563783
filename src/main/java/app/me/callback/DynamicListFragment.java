/*
 * Shows a swipe-to-refresh RecyclerView of DynamicInfo pages from a fragment-scoped
 * PagedViewModel. onCreateView registers on RxBus, gets the view model and binds views;
 * onViewCreated attaches the adapter, swipe handler and network-state observer; onResume attaches
 * the paged-list observer. onDestroyView undoes the registration and nulls the view fields. The
 * static helpers let the observer and handler classes in this package read the fragment's views
 * and adapter and drive its loading UI. A new-dynamic bus event clears the list, reloads it and
 * scrolls to the top.
 */
package app.me.callback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.milavia.coverface.R;

import app.chat.adapter.PagedItemAdapter;
import app.session.BaseRetryFragment;
import app.chat.ui.base.PagedViewModel;
import app.model.DynamicInfo;
import androidx.paging.PagedList;

public class DynamicListFragment extends BaseRetryFragment {

    public interface ItemListener {
    }

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PagedItemAdapter adapter;
    public PagedViewModel viewModel;
    public ViewGroup emptyContainer, loadingContainer;

    /**
     * Built at field initialisation with this fragment, then passed to the adapter in
     * onViewCreated.
     */
    public ItemListener itemListener = new DynamicItemHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; without it, bus events would reach a
        // fragment whose views are null.
        RxBus.get().register(this);
        // Scoped to this fragment, so the same PagedViewModel and its paged list survive view
        // recreation.
        viewModel = new ViewModelProvider(this, new PagedViewModel.PagedViewModelFactory()).get(PagedViewModel.class);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_me_item_list_z, null);
        bindViews(rootView);

        // A clickable root consumes touches, so taps on empty space do not fall through to views
        // beneath the fragment.
        rootView.setClickable(true);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);

        // Views go away with the view lifecycle; nulling them lets the static helpers' null checks
        // and the bus handler's catch cover late callbacks.
        refreshLayout = null;
        recyclerView = null;
        adapter = null;
        viewModel = null;
        emptyContainer = null;
        loadingContainer = null;
    }

    @Subscribe(tags = {@Tag("EVENT_RELEASE_NEW_DYNAMIC")})
    public void onEventReleaseNewDynamic(Boolean value) {
        // Any exception, such as from a field nulled after onDestroyView, is swallowed and the
        // event is ignored.
        try {
            adapter.submitList(null);
            viewModel.refresh();
            recyclerView.smoothScrollToPosition(0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls getPagedList, so the first resume triggers the paged list build and the initial
        // load from key 0.
        LiveData<PagedList<DynamicInfo>> pagedList = viewModel.getPagedList();
        if (pagedList == null) {
            return;
        }

        // Removing observers first stops a second observer from stacking on each resume.
        pagedList.removeObservers(getViewLifecycleOwner());
        pagedList.observe(getViewLifecycleOwner(), new EmptyStateObserver(this));
    }

    public void bindViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.swipe_refresh);
        recyclerView = rootView.findViewById(R.id.list_view);
        emptyContainer = rootView.findViewById(R.id.ll_empty_container);
        loadingContainer = rootView.findViewById(R.id.loading);
    }

    /**
     * Runs after onCreateView, so bindViews has already set recyclerView and refreshLayout.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        adapter = new PagedItemAdapter(this, itemListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshHandler(this));

        // Network state drives the swipe spinner and emptyContainer visibility through
        // RecognitionStateObserver.
        viewModel.networkState.observe(getViewLifecycleOwner(), new RecognitionStateObserver(this));
    }

    public static PagedItemAdapter getAdapter(DynamicListFragment that) {
        return that.adapter;
    }

    public static void refreshList(DynamicListFragment that) {
        that.dismissLoading();
    }

    public static PagedViewModel getViewModel(DynamicListFragment that) {
        return that.viewModel;
    }

    public static SwipeRefreshLayout getRefreshLayout(DynamicListFragment that) {
        return that.refreshLayout;
    }

    /**
     * Sets emptyContainer to GONE; it is null-guarded because it can run after onDestroyView.
     */
    public static void hideLoading(DynamicListFragment that) {
        if (that.emptyContainer != null) {
            that.emptyContainer.setVisibility(View.GONE);
        }
    }

    public static void showRetry(DynamicListFragment that) {
        that.showExpiredDialog();
    }

    /**
     * Sets emptyContainer to VISIBLE while a request is running, with the same null guard.
     */
    public static void showLoading(DynamicListFragment that) {
        if (that.emptyContainer != null) {
            that.emptyContainer.setVisibility(View.VISIBLE);
        }
    }

    public static ViewGroup getLoadingContainer(DynamicListFragment that) {
        return that.loadingContainer;
    }

    public static void reloadList(DynamicListFragment that) {
        that.dismissLoading();
    }

    /**
     * loadMore and loadData both show the base fragment's loading with the given action text.
     */
    public static void loadMore(DynamicListFragment that, String action) {
        that.showLoading(action);
    }

    public static void loadData(DynamicListFragment that, String action) {
        that.showLoading(action);
    }
}
