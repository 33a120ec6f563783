/*
 * Shows a swipe-refreshable, paged list of dynamics for one list type. onCreateView reads the type
 * argument, gets a DynamicViewModel from a type-specific factory, registers with RxBus and binds
 * the views. onViewCreated then creates the adapter and wires up refresh and network-state
 * handling, and onResume starts observing the paged list. Two bus events update the list in place:
 * a burned-media event marks one media item fired and redraws its row, and a new-post event
 * reloads the list for types below 2. onDestroyView unregisters and clears the view-bound
 * references.
 */
package app.station.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.milavia.coverface.R;

import java.util.List;

import app.dynamic.model.DynamicItem;
import app.dynamic.model.StationMediaBean;
import app.feed.repo.DynamicViewModel;
import app.program.list.holder.DynamicAdapter;
import app.session.BaseRetryFragment;
import app.text.StringHelpers;

public class StationDynamicListFragment extends BaseRetryFragment {
    /**
     * List type taken from the "type" argument and 1 when there are no arguments. It selects the
     * view model through DynamicViewModelFactory and decides whether new-post events reload the
     * list (below 2).
     */
    public int type = 1;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public DynamicAdapter adapter;
    public DynamicViewModel viewModel;
    public ViewGroup emptyView;
    public ViewGroup errorView;
    /**
     * The LiveData instance currently observed, kept so onResume adds at most one observer per
     * instance. It is cleared in onDestroyView so a recreated view observes again with its own
     * lifecycle owner.
     */
    private LiveData<PagedList<DynamicItem>> observedPagedList;

    /**
     * The static accessors return the fields as they are, including null before the view is built
     * or after onDestroyView.
     */
    public static DynamicAdapter getAdapter(StationDynamicListFragment fragment) {
        return fragment.adapter;
    }

    public static DynamicViewModel getViewModel(StationDynamicListFragment fragment) {
        return fragment.viewModel;
    }

    public static SwipeRefreshLayout getRefreshLayout(StationDynamicListFragment fragment) {
        return fragment.refreshLayout;
    }

    /**
     * Both empty-view helpers tolerate a null emptyView, which occurs before bindViews, after
     * onDestroyView, or when the layout has no R.id.empty.
     */
    public static void hideEmptyView(StationDynamicListFragment fragment) {
        ViewGroup emptyView = fragment.emptyView;
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to showExpiredDialog, inherited through BaseRetryFragment.
     */
    public static void showEmptyPage(StationDynamicListFragment fragment) {
        fragment.showExpiredDialog();
    }

    public static void showEmptyView(StationDynamicListFragment fragment) {
        ViewGroup emptyView = fragment.emptyView;
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public static ViewGroup getErrorView(StationDynamicListFragment fragment) {
        return fragment.errorView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "type" sets type to
            // 0, not 1.
            type = bundle.getInt("type");
        }
        DynamicViewModel.DynamicViewModelFactory factory = new DynamicViewModel.DynamicViewModelFactory(type);
        // A ViewModelProvider scoped to this fragment returns the existing DynamicViewModel across
        // view recreations. The factory, and so the type, only matters when the first instance is
        // created.
        viewModel = new ViewModelProvider(this, factory).get(DynamicViewModel.class);
        // Paired with unregister in onDestroyView, so bus events arrive only while this view
        // exists.
        RxBus.get().register(this);
        // Inflating with a null parent ignores the container's layout params. bindViews must run
        // here because onViewCreated uses recyclerView and refreshLayout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dynamic_list, null);
        bindViews(view);
        // A clickable root consumes taps, so touches on empty areas don't reach views beneath the
        // fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        // Views, adapter and view model are dropped so nothing from the destroyed view is kept.
        // onCreateView and onViewCreated rebuild them.
        refreshLayout = null;
        recyclerView = null;
        adapter = null;
        viewModel = null;
        emptyView = null;
        errorView = null;
        observedPagedList = null;
    }

    @Subscribe(tags = @Tag("EVENT_STATION_MEDIA_BURN"))
    public void onEventMediaBurned(Pair<Long, Integer> pair) {
        StringHelpers.newBuilderFrom("onEventMediaBurned --- stationid:").append(pair.first).append("mediaid:").append(pair.second).toString();
        // The whole update runs inside a try, so any exception is caught here and not rethrown to
        // the bus.
        try {
            // The adapter is null before onViewCreated and after onDestroyView.
            if (adapter == null) return;
            int pos = -1;
            PagedList<DynamicItem> currentList = adapter.getCurrentList();
            // Linear scan for the dynamic whose id equals pair.first. For example, with ids 7, 9
            // and 12 and pair.first 9, the loop stops at i = 1.
            for (int i = 0; i < currentList.size(); i++) {
                DynamicItem item = currentList.get(i);
                if (item.getId() == pair.first) {
                    //update media status
                    List<StationMediaBean> imageVos = item.getDynamicImageVos();
                    // Only the first media with id pair.second is marked fired. A matching dynamic
                    // with no media is still redrawn.
                    if (imageVos != null && imageVos.size() > 0) {
                        for (StationMediaBean mediaBean : imageVos) {
                            if (mediaBean.getId() == pair.second) {
                                mediaBean.setFired(true);
                                break;
                            }
                        }
                    }
                    pos = i;
                    break;
                }
            }
            // pos stays -1 when no dynamic in the current list matches, and then nothing is
            // notified; otherwise only that row is rebound.
            if (pos >= 0) {
                adapter.notifyItemChanged(pos);
            }
        } catch (Exception e) {
            StringHelpers.newBuilderFrom("FragmentDynamic onEventMediaBurned occur excption:").append(e.toString()).toString();
        }
    }

    @Subscribe(tags = @Tag("EVENT_RELEASE_NEW_DYNAMIC"))
    public void onEventReleaseNewDynamic(Boolean update) {
        try {
            // Only types 0 and 1 reload after a new post. Clearing the adapter first removes the
            // old rows before the refresh.
            if (type < 2) {
                adapter.submitList(null);
                viewModel.refresh();
            }
        } catch (Exception e) {
            StringHelpers.newBuilderFrom("FragmentDynamic onEventReleaseNewDynamic occur excption:").append(e.toString()).toString();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the fragment, so the identity check stops a second
        // EmptyStateObserver being added to the same LiveData. A null list is skipped until the
        // view model supplies one.
        LiveData<PagedList<DynamicItem>> data = viewModel.getPagedList();
        if (data == null || data == observedPagedList) return;
        observedPagedList = data;
        // Observing with the view lifecycle owner removes the observer automatically when this
        // view is destroyed.
        data.observe(getViewLifecycleOwner(), new EmptyStateObserver(StationDynamicListFragment.this));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The adapter is created here, after bindViews has set recyclerView during onCreateView.
        adapter = new DynamicAdapter(StationDynamicListFragment.this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // Refresh gestures and network state are handed to SwipeRefreshListener and
        // LoadStateObserver. The network-state observer is tied to the view lifecycle.
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(StationDynamicListFragment.this));
        viewModel.networkState.observe(getViewLifecycleOwner(), new LoadStateObserver(StationDynamicListFragment.this));
    }

    /**
     * Stores the type in the arguments so it survives system recreation of the fragment and is
     * read again in onCreateView.
     */
    public static app.station.dynamic.StationDynamicListFragment newInstance(int type) {
        app.station.dynamic.StationDynamicListFragment fragment = new app.station.dynamic.StationDynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Looks up the four views in the inflated layout. Any id missing from the layout leaves its
     * field null.
     */
    public void bindViews(View view) {
        this.refreshLayout = view.findViewById(R.id.fragment_dynamic_list_swiperefreshlayout);
        this.recyclerView = view.findViewById(R.id.fragment_dynamic_list_recyclerview);
        this.emptyView = view.findViewById(R.id.empty);
        this.errorView = view.findViewById(R.id.error);
    }
}
