/*
 * Shows one user's dynamics in a pull-to-refresh list. The userId and gender arguments key
 * DynamicViewModel2 through its factory and pick the title and empty-hint text. The view model's
 * paged list drives DynamicListObserver, and its network state drives DynamicStateObserver. Both
 * call the static helpers here to toggle the container, the empty stub and the spinner. While the
 * view exists the fragment is registered on RxBus and marks burned media in loaded items.
 */
package app.station.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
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

import androidx.core.util.Pair;

import app.dynamic.model.DynamicItem;
import app.dynamic.model.StationMediaBean;
import app.feed.repo.DynamicViewModel2;
import app.program.list.holder.DynamicAdapter;
import app.session.BaseRetryFragment;

public class UserDynamicFragment extends BaseRetryFragment{

    /**
     * Read from the arguments in each onCreateView, where a missing key yields 0.
     */
    public long userId;
    public int gender;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public DynamicAdapter adapter;

    public DynamicViewModel2 viewModel;

    public ViewStub emptyStub;

    /**
     * The onCreateView parameter shadows this field. The field is the user_dynamic_container view
     * whose visibility follows the network state.
     */
    public ViewGroup container;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be set before the fragment is shown, because getArguments() is
        // dereferenced directly.
        userId = getArguments().getLong("userId");
        gender = getArguments().getInt("gender");
        // Paired with unregister in onDestroyView, so bus events arrive only while the view
        // exists.
        RxBus.get().register(this);
        // ViewModelProvider keeps one instance per fragment, so a recreated view gets the same
        // view model back.
        viewModel = new ViewModelProvider(this, new DynamicViewModel2.DynamicViewModelFactory(userId)).get(DynamicViewModel2.class);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_user_dynamic, null);
        /**
         * 初始化控件
         */
        initViews(layout, gender);
        layout.setClickable(true);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        refreshLayout = null;
        recyclerView = null;
        adapter = null;
        viewModel = null;
        emptyStub = null;
    }

    /**
     * mediaPair.first is matched against item ids and mediaPair.second against that item's media
     * ids. For example, the pair (12, 5) finds the item with id 12 at index i and marks its media
     * with id 5 as fired. Row i is then notified even if no media matched.
     */
    @Subscribe(tags = {@Tag(value = "EVENT_STATION_MEDIA_BURN")})
    public void onEventMediaBurned(Pair<Long,Integer> mediaPair){
        // debug message, built but not logged
        new StringBuilder("onEventMediaBurned --- stationid:").append(mediaPair.first).append("mediaid:").append(mediaPair.second).toString();

        try{
            if(adapter == null){
                return;
            }
            // With no list submitted, getCurrentList gives null. size() then throws into the
            // catch, and the event is ignored.
            PagedList<DynamicItem> items = adapter.getCurrentList();
            int targetIndex = -1;
            for(int i=0;i<items.size();i++){
                DynamicItem dynamicItem = items.get(i);
                if(dynamicItem.getId() == mediaPair.first){
                    List<StationMediaBean> imageBeans = dynamicItem.getDynamicImageVos();
                    if(imageBeans!=null&&imageBeans.size() > 0){
                        for(StationMediaBean mediaBean:imageBeans){
                            if(mediaBean.getId() == mediaPair.second){
                                mediaBean.setFired(true);
                                break;
                            }
                        }
                    }
                    targetIndex = i;
                    break;
                }
            }

            if(targetIndex >= 0){
                adapter.notifyItemChanged(targetIndex);
            }
        }catch (Exception e){
            new StringBuilder("FragmentDynamic onEventMediaBurned occur excption:").append(e.toString()).toString();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the view model has no paged list, nothing is observed and the adapter stays empty.
        LiveData<PagedList<DynamicItem>> pagedList = viewModel.getPagedList();
        if (pagedList == null) {
            return;
        }
        pagedList.observe(getViewLifecycleOwner(), new DynamicListObserver(this));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews must already have found recyclerView and refreshLayout, since these calls
        // dereference them.
        adapter = new DynamicAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(new DynamicRefreshListener(this));
        viewModel.networkState.observe(getViewLifecycleOwner(), new DynamicStateObserver(this));
    }

    public void initViews(View view, int gender) {
        // Gender 2 picks station_dynamic2 as the title and any other value picks station_dynamic3.
        // The same split chooses the empty hint text.
        Toolbar toolbar = view.findViewById(R.id.dynamic_list_toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        /**
         * 设置标题
         */
        if (gender == 2) {
            title.setText(R.string.station_dynamic2);
        } else {
            title.setText(R.string.station_dynamic3);
        }

        toolbar.setNavigationOnClickListener(new DynamicBackClickListener(this));
        /**
         * 初始化内容容器
         */
        container = view.findViewById(R.id.user_dynamic_container);
        emptyStub = view.findViewById(R.id.dynamic_list_empty_stub);
        refreshLayout = view.findViewById(R.id.dynamic_list_refresh_layout);
        recyclerView = view.findViewById(R.id.dynamic_list_recyclerView);
    }

    public static void showEmptyText(UserDynamicFragment fragment, int gender) {
        // An inflated ViewStub leaves its parent, so only the first empty list inflates and fills
        // the hint.
        if (fragment.emptyStub.getParent() != null) {
            View emptyView = fragment.emptyStub.inflate();
            TextView emptyText = emptyView.findViewById(R.id.dynamic_empty_text);
            if (gender == 2) {
                emptyText.setText("她还没有发布动态");
            } else {
                emptyText.setText("他还没有发布动态");
            }
        }
    }

    public static DynamicAdapter getAdapter(UserDynamicFragment fragment) {
        return fragment.adapter;
    }

    public static DynamicViewModel2 getViewModel(UserDynamicFragment fragment) {
        return fragment.viewModel;
    }

    public static SwipeRefreshLayout getRefreshLayout(UserDynamicFragment fragment) {
        return fragment.refreshLayout;
    }

    /**
     * Both container helpers do nothing until initViews has set the container.
     */
    public static void hideContainer(UserDynamicFragment fragment) {
        if (fragment.container != null) {
            fragment.container.setVisibility(View.GONE);
        }
    }


    public static void retryLoad(UserDynamicFragment fragment) {
        fragment.showExpiredDialog();
    }

    public static void showContainer(UserDynamicFragment fragment) {
        if (fragment.container != null) {
            fragment.container.setVisibility(View.VISIBLE);
        }
    }

    public static int getGender(UserDynamicFragment fragment) {
        return fragment.gender;
    }

    public static ViewStub getEmptyStub(UserDynamicFragment fragment) {
        return fragment.emptyStub;
    }
}
