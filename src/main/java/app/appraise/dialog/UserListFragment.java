/*
 * Shows a paged, pull-to-refresh list of users for the filter held in userListParams. onCreateView
 * fetches the view model and registers for bus events. onViewCreated wires the adapter, a Glide
 * thumbnail preloader and observers for the paged list and the network state. onResume runs the
 * search the first time, or again after setParams flags a change. Favorite add and cancel events
 * flip the flag on matching rows. Static accessors and show/hide helpers take the fragment as an
 * argument, and the show/hide helpers skip work once their view is gone.
 */
package app.appraise.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.milavia.coverface.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import app.album.adapter.UserListAdapter;
import app.session.BaseRetryFragment;
import app.social.request.UserBaseBean;
import app.social.request.UserFilter;
import app.social.request.UserListType;
import app.user.list.UserListViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;

public class UserListFragment extends BaseRetryFragment {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public UserListAdapter adapter;
    /**
     * Set by setParams and cleared in onResume once the new search starts, so only the next resume
     * re-runs the search.
     */
    public boolean paramsChanged;
    public ViewGroup emptyView;
    public ViewGroup loadingView;
    public UserListViewModel viewModel;
    /**
     * Created once and then updated in place through copyFrom, so the object passed to the view
     * model stays the same instance.
     */
    public UserFilter userListParams = new UserFilter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public UserListFragment() {
        paramsChanged = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model lives in this fragment's own store, so getting it again after a view is
        // recreated returns the same instance with its query and loaded pages.
        viewModel = new ViewModelProvider(getViewModelStore(), new UserListViewModel.ViewModelFactory()).get(UserListViewModel.class);
        View userListView = LayoutInflater.from(getActivity()).inflate(R.layout.user_list_fragment, null);
        // Registered for each view and unregistered in onDestroyView, so favorite events arrive
        // only while the adapter exists.
        RxBus.get().register(this);
        // A clickable root takes the touches itself, so they do not pass through to views
        // underneath this fragment.
        userListView.setClickable(true);
        return userListView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        // The old view tree and adapter are released here. viewModel is also cleared, and
        // onCreateView fetches it again for the next view.
        refreshLayout = null;
        recyclerView = null;
        emptyView = null;
        adapter = null;
        viewModel = null;
        loadingView = null;
    }

    /**
     * Sets the favorite flag on every loaded row with this user id and redraws the last matching
     * row. Any exception during the walk is caught and the event is dropped.
     */
    @Subscribe(tags = {@Tag("EVENT_FAVORITE_ADD")})
    public void onFavoriteAdd(Long userId) {
        try {
            if (adapter == null) {
                return;
            }
            PagedList<UserBaseBean> list = adapter.getCurrentList();
            if (list == null) {
                return;
            }
            // index stays -1 when no row matches, and then nothing is redrawn.
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                UserBaseBean item = list.get(i);
                if (item.getId() == userId.longValue()) {
                    item.setFavorite(true);
                    index = i;
                }
            }
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        } catch (Exception e) {
            String msg = new StringBuilder().append("FragmentUserList onFavoriteAdd occure excption:").append(e.toString()).toString();
        }
    }

    /**
     * Clears the favorite flag on every loaded row with this user id and redraws the last matching
     * row. Any exception during the walk is caught and the event is dropped.
     */
    @Subscribe(tags = {@Tag("EVENT_FAVORITE_CANCLE")})
    public void onFavoriteCancle(Long userId) {
        try {
            if (adapter == null) {
                return;
            }
            PagedList<UserBaseBean> list = adapter.getCurrentList();
            if (list == null) {
                return;
            }
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                UserBaseBean item = list.get(i);
                if (item.getId() == userId.longValue()) {
                    item.setFavorite(false);
                    index = i;
                }
            }
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        } catch (Exception e) {
            String msg = new StringBuilder().append("FragmentUserList onFavoriteCancle occure excption:").append(e.toString()).toString();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        {
            final String message = new StringBuilder().append("FragmentUserList onResume  this").append((System.identityHashCode(this))).toString();
        }
        {
            final String message = new StringBuilder().append("FragmentUserList onResume mAttr ").append((System.identityHashCode(userListParams))).toString();
        }

        // A search starts when the view model has no query yet or setParams has flagged new
        // params. For example, the first resume searches, a resume after setParams searches again,
        // and a plain resume keeps the current results.
        if (viewModel.getQuery() == null || paramsChanged) {
            viewModel.search(userListParams);
            final String message = new StringBuilder().append("FragmentUserList onResume mAttr:").append(userListParams.toString()).toString();
            paramsChanged = false;
        }

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        {

            refreshLayout = view.findViewById(R.id.layout_swipe_refresh);
            recyclerView = view.findViewById(R.id.recycler_user_list);
            loadingView = view.findViewById(R.id.layout_user_list_loading);
            emptyView = view.findViewById(R.id.layout_empty_user_list);
            // The empty state starts hidden; showEmptyMessage turns it on.
            emptyView.setVisibility(View.GONE);

            adapter = new UserListAdapter(new WeakReference<Fragment>(this));
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // Thumbnails are preloaded at 360x360 for up to 5 items ahead of the scroll. This size
            // matches the override in UserThumbProvider, so Glide's cache can serve the preloaded
            // images.
            final FixedPreloadSizeProvider imageSize = new FixedPreloadSizeProvider<>(360, 360);
            UserThumbProvider provider = new UserThumbProvider(this, adapter);
            RecyclerViewPreloader preloader = new RecyclerViewPreloader<String>(Glide.with(this), provider, imageSize, 5);
            recyclerView.addOnScrollListener(preloader);

            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light);
            refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
            // Pull-to-refresh is handled by PagedRefreshListener, which receives this fragment.
            refreshLayout.setOnRefreshListener(new PagedRefreshListener(this));


            // Both observers are bound to the view lifecycle, so they detach with the view and are
            // added again when the view is recreated.
            viewModel.pagedList.observe(getViewLifecycleOwner(), new PagedListObserver(this));
            viewModel.networkState.observe(getViewLifecycleOwner(), new LoadStateObserver(this));

        }
    }

    /**
     * Gives the preloader one thumbnail URL for each list position, read from the adapter's
     * current paged list.
     */
    public class UserThumbProvider implements ListPreloader.PreloadModelProvider<String> {

        // request for the thumbnail url as model, sized 360x360
        @Nullable
        @Override
        public RequestBuilder getPreloadRequestBuilder(@NonNull String url) {
            RequestBuilder request = Glide.with(fragment).asDrawable();
            request = request.load(url);
            return (RequestBuilder) request.override(360, 360);
        }

        public UserThumbProvider(Fragment fragment, UserListAdapter adapter) {
            this.fragment = fragment;
            this.adapter = adapter;
        }

        public Fragment fragment;
        public UserListAdapter adapter;

        @NonNull
        @Override
        public List<String> getPreloadItems(int position) {
            // Expects the adapter to have a current list that covers position. A null item, such
            // as a placeholder the paged list has not loaded yet, yields nothing to preload.
            PagedList list = adapter.getCurrentList();
            Object item = list.get(position);
            UserBaseBean user = (UserBaseBean) item;
            if (user == null) {
                return Collections.emptyList();
            }
            return Collections.singletonList(user.getThumHeadImg());
        }
    }

    /**
     * Copies the filter and defers the search to the next onResume through paramsChanged.
     */
    public void setParams(UserFilter param) {
        this.userListParams.copyFrom(param);
        paramsChanged = true;
    }

    /**
     * Copies the filter and, if the view model exists, sets it as the query immediately. With no
     * view model, only the stored params change.
     */
    public void applyParams(UserFilter param) {
        this.userListParams.copyFrom(param);
        if (this.viewModel != null) {
            viewModel.setQuery(userListParams);
        }
    }

    /**
     * Stores the filter without starting or flagging a search. A later onResume searches only if
     * the view model has no query yet.
     */
    public void saveParams(UserFilter param) {
        this.userListParams.copyFrom(param);
    }


    public static UserListAdapter getAdapter(UserListFragment userListFragment) {
        return userListFragment.adapter;
    }

    public static UserListViewModel getViewModel(UserListFragment userListFragment) {
        return userListFragment.viewModel;
    }

    /**
     * Shows the empty view and picks its message from the list type; any other type gets a generic
     * text.
     */
    public static void showEmptyMessage(UserListFragment userListFragment) {
        if (userListFragment.emptyView != null) {
            userListFragment.emptyView.setVisibility(View.VISIBLE);
            TextView empty_message = userListFragment.emptyView.findViewById(R.id.textview_empty_message);
            if (userListFragment.userListParams != null) {
                UserListType type = userListFragment.userListParams.getType();
                if (type == UserListType.USER_LIST_TYPE_NIKENAME_QUERY) {
                    empty_message.setText("没有查询到匹配的用户");
                } else if (type == UserListType.USER_LIST_TYPE_CITY_CHECK) {
                    empty_message.setText("暂时还没有用户");
                } else if (type == UserListType.USER_LIST_TYPE_NEW_REGIST) {
                    empty_message.setText("你附近暂时没有新注册的用户");
                } else if (type == UserListType.USER_LIST_TYPE_GODDESS) {
                    empty_message.setText("你附近暂时还没有女神");
                } else if (type == UserListType.USER_LIST_TYPE_VIP) {
                    empty_message.setText("你附近暂时还没有vip用户");
                } else {
                    empty_message.setText("无数据");
                }
            }
        }
    }

    public static ViewGroup getEmptyView(UserListFragment userListFragment) {
        return userListFragment.emptyView;
    }

    public static SwipeRefreshLayout getRefreshLayout(UserListFragment userListFragment) {
        return userListFragment.refreshLayout;
    }

    public static void hideLoading(UserListFragment userListFragment) {
        if (userListFragment.loadingView != null) {
            userListFragment.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Delegates to showExpiredDialog.
     */
    public static void refresh(UserListFragment userListFragment) {
        userListFragment.showExpiredDialog();
    }

    public static void showLoading(UserListFragment userListFragment) {
        if (userListFragment.loadingView != null) {
            userListFragment.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
