/*
 * Builds the dynamic feed home screen: a banner of selected media, a three-tab strip, a ViewPager2
 * of feed list fragments, and a floating publish button. Tab selection goes to TabSelectListener
 * and page changes go to PageChangeCallback. The selectedTab LiveData is observed by
 * FeedRefreshObserver from onStart. When AppConfig's shared selected media list is empty at start,
 * a background FetchProgramListTask is launched, and refreshBanner re-reads that list to show or
 * hide the banner. View references are dropped in onDestroyView and rebuilt by initViews on the
 * next onCreateView.
 */
package app.station.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.chat.session.AppConfig;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.dynamic.model.BannerBean;
import app.program.list.holder.ProgramImageAdapter;
import app.session.BaseRetryFragment;
import app.ui.transform.CornerTransform;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.PublishDynamicActivity;
import com.milavia.coverface.widget.MovableFloatingActionButton;
import com.milavia.coverface.widget.StressTabLayout;
import com.milavia.coverface.widget.banner.Banner;

import java.util.List;

public class DynamicHomeFragment extends BaseRetryFragment implements View.OnClickListener {

    public StressTabLayout tabLayout;
    public ViewPager2 viewPager;
    public DynamicPagerAdapter pagerAdapter;
    public MovableFloatingActionButton fab;
    public Banner banner;
    /**
     * Created anew in each onCreateView and observed in onStart only while it has no observers, so
     * it holds one FeedRefreshObserver per view.
     */
    public MutableLiveData<Integer> selectedTab;

    /**
     * Static accessors let other classes reach the pager, the tab strip and the tab LiveData of a
     * given fragment.
     */
    public static ViewPager2 getViewPager(DynamicHomeFragment fragment) {
        return fragment.viewPager;
    }

    public static StressTabLayout getTabLayout(DynamicHomeFragment fragment) {
        return fragment.tabLayout;
    }

    public static MutableLiveData getSelectedTab(DynamicHomeFragment fragment) {
        return fragment.selectedTab;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.station_dynamic_fab) {
            publishDynamic();
        }
    }

    /**
     * Maps pager positions to feed list types. Position 1 gives newInstance(2), position 2 gives
     * newInstance(3), and position 0 or any other index gives newInstance(1).
     */
    private class DynamicPagerAdapter extends FragmentStateAdapter {

        public DynamicPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if(position == 1){
                return StationDynamicListFragment.newInstance(2);
            }else if(position == 2){
                return StationDynamicListFragment.newInstance(3);
            }else{
                return StationDynamicListFragment.newInstance(1);
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at three pages to match the three tabs added in initViews at indexes 0 to 2.
            return 3;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        selectedTab = new MutableLiveData<Integer>();
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_station_dynamic, null);
        /**
         * 初始化控件
         */
        initViews(layout);
        // A clickable root absorbs touches, so they do not fall through to views beneath the
        // fragment.
        layout.setClickable(true);
        return layout;
    }

    public void publishDynamic() {
        // Repeated rapid taps are ignored, so duplicate dialogs or publish screens are not opened.
        if (ToastUtils.isFastClick()) { //快速点击无效
            return;
        }
        // A muted user gets a warning dialog whose single confirm action is handled by
        // CancelDialogAction. Everyone else goes straight to the publish screen.
        if (AppServices.getInstance().store.isMute()) {
            QMUIDialogBuilder builder =
                new QMUIDialog.MessageDialogBuilder(getContext())
                    .setTitle("温馨提示")
                    .setMessage("你已被系统禁言")
                    .addAction(0, R.string.confirm, 0, new CancelDialogAction(this));

            ((QMUIDialog.MessageDialogBuilder) builder).create(R.style.BL_Dialog_warn).show();
        } else {
            PublishDynamicActivity.start(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        banner = null;
        tabLayout = null;
        viewPager = null;
        fab = null;
        pagerAdapter = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fetch runs only while the shared list is empty, so returning with a filled list
        // starts no new thread.
        if (AppConfig.getInstance().selectedMedia.size() == 0) {
            new Thread(new FetchProgramListTask(this)).start();
        }

        // onStart runs on every return to the foreground, and this check keeps a second observer
        // off the same LiveData.
        if (!selectedTab.hasObservers()) {
            selectedTab.observe(getViewLifecycleOwner(), new FeedRefreshObserver(this));
        }
    }

    /**
     * Uses the same visibility rule as initViews and needs banner to be non-null, so it must not
     * run after onDestroyView.
     */
    public void refreshBanner() {
        if (AppConfig.getInstance().selectedMedia.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            showBanner(AppConfig.getInstance().selectedMedia);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    public void initViews(View view) {
        banner = view.findViewById(R.id.station_dynamic_banner);
        if (AppConfig.getInstance().selectedMedia.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            showBanner(AppConfig.getInstance().selectedMedia);
        } else {
            banner.setVisibility(View.GONE);
        }

        fab = view.findViewById(R.id.station_dynamic_fab);
        fab.setOnClickListener(this);
        tabLayout = view.findViewById(R.id.station_dynamic_indicator);
        // Tab indexes 0 to 2 line up with pager positions, and only the first tab starts selected.
        tabLayout.addTab("推荐",0,true);
        tabLayout.addTab("同城",1,false);
        tabLayout.addTab("关注",2,false);

        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));


        pagerAdapter = new DynamicPagerAdapter(this);
        viewPager = view.findViewById(R.id.station_dynamic_container);
        // The pager neither saves its own state nor is saved with its parent, so its current page
        // is not restored from saved instance state.
        viewPager.setSaveEnabled(false);
        viewPager.setSaveFromParentEnabled(false);
        viewPager.setAddStatesFromChildren(false);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new PageChangeCallback(this));
    }

    public final void showBanner(List<BannerBean> bannerBeans) {
        // Each call builds a new adapter over the given list and applies the corner transform and
        // a radius of 8 before start is called.
        banner.setAdapter(new ProgramImageAdapter(bannerBeans, this))
                .setTransform(new CornerTransform(getContext()))
                .setRadius(8)
                .start();
        banner.setOnBannerClickListener(new LinkClickAction2(this));
    }
}
