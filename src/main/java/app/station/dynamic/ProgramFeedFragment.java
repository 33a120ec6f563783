/*
 * Fragment with a shared banner above a ViewPager of two tabs, plus a floating button that starts
 * publishing. Banner content comes from the app-wide AppConfig.selectedMedia list. When that list
 * is empty, onStart loads it on a new thread with ProgramLoadTask and observes feedLiveData with
 * RefreshObserver, and refreshBanner redraws the banner from the list. ViewPagerTabListener and
 * PageChangeListener keep the tabs and pages in step. RxBus publish events switch pages while the
 * view exists.
 */
package app.station.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.session.BaseRetryFragment;
import app.chat.session.AppConfig;
import app.chat.session.AppServices;
import app.model.User;
import app.program.list.holder.ProgramImageAdapter;
import app.dynamic.model.BannerBean;
import app.chat.util.ToastUtils;
import app.widget.banner.decoration.SpaceDecoration;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.MovableFloatingActionButton;
import com.milavia.coverface.widget.StressTabLayout;
import com.milavia.coverface.widget.banner.Banner;

import java.util.List;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ProgramFeedFragment extends BaseRetryFragment implements View.OnClickListener {

    public MovableFloatingActionButton floatingButton;

    public StressTabLayout tabLayout;

    public ViewPager viewPager;

    public Banner bannerView;

    public FeedPagerAdapter pagerAdapter;

    /**
     * Created in onCreateView and cleared in onDestroyView; onStart observes it, so onStart relies
     * on onCreateView having run first.
     */
    public MutableLiveData<Integer> feedLiveData;

    /**
     * These static accessors let the separate listener classes reach the pager, tabs and LiveData
     * of a given fragment.
     */
    public static ViewPager getViewPager(ProgramFeedFragment fragment) {
        return fragment.viewPager;
    }

    public static StressTabLayout getTabLayout(ProgramFeedFragment fragment) {
        return fragment.tabLayout;
    }

    public static MutableLiveData getFeedLiveData(ProgramFeedFragment fragment) {
        return fragment.feedLiveData;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 注册监听rxbus
        RxBus.get().register(this);

        // 监听刷新
        feedLiveData = new MutableLiveData<>();

        // The layout is inflated with a null parent, so it is not attached here and the container
        // is not used for its layout params.
        View v = LayoutInflater.from(getActivity()).inflate(2131493076, null);
        initViews(v);
        // A clickable root consumes touches on empty areas, so they do not fall through to views
        // underneath.
        v.setClickable(true);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        RxBus.get().unregister(this);

        feedLiveData = null;
        floatingButton = null;
        tabLayout = null;
        viewPager = null;
        pagerAdapter = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The load is started only when the shared list is empty, so later starts reuse the list
        // that is already loaded.
        if (AppConfig.getInstance().selectedMedia.size() == 0) {
            Thread task = new Thread(new ProgramLoadTask(this));
            task.start();
        }
        // The observer is bound to the view lifecycle owner, so LiveData removes it when the view
        // is destroyed.
        feedLiveData.observe(this.getViewLifecycleOwner(), new RefreshObserver(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.floating_action_button) {
            showPublishDialog();
        }
    }

    public void initViews(View v)
    {
        this.bannerView = v.findViewById(R.id.program_banner);
        // The banner is shown only if the shared list already has entries; otherwise it stays
        // hidden until refreshBanner runs.
        if (AppConfig.getInstance().selectedMedia.size() > 0) {
            this.bannerView.setVisibility(View.VISIBLE);
            this.loadBanner(AppConfig.getInstance().selectedMedia);
        }
        else {
            this.bannerView.setVisibility(View.GONE);
        }

        this.floatingButton = v.findViewById(R.id.floating_action_button);
        this.floatingButton.setOnClickListener(this);

        this.tabLayout = v.findViewById(R.id.program_tabs);
        // Tab 0 ("动态") starts selected, matching page 0 of FeedPagerAdapter, which is the media
        // fragment.
        this.tabLayout.addTab("动态", 0, true);
        this.tabLayout.addTab("节目", 1, false);
        this.tabLayout.setOnTabSelectListener(new ViewPagerTabListener(this));

        this.viewPager = v.findViewById(R.id.program_feed_pager);
        // The child fragment manager ties the two page fragments to this fragment's lifecycle.
        this.pagerAdapter = new FeedPagerAdapter(this.getChildFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Each call sets a new adapter built from the given list and a new LinkClickAction, so calling
     * it again shows the updated entries.
     */
    public final void loadBanner(List<BannerBean> bannerBeans) {
        this.bannerView
                // 设置资源的适配器
                .setAdapter(new ProgramImageAdapter(bannerBeans, this))
                .addDecoration(new SpaceDecoration(this.getContext()))
                .setRound(8.0f)
                .start();
        // 设置图片的点击事件
        this.bannerView.setOnItemClickListener(new LinkClickAction(this));
    }

    public void showPublishDialog() {
        // A rapid second tap is ignored, so at most one dialog or sheet opens per burst of taps.
        if (ToastUtils.isFastClick()) {
            return;
        }

        User me = AppServices.getInstance().store;
        // A muted user gets a dialog with one dismiss action and never reaches the publish choice.
        if(me.isMute()){
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this.getContext());
            builder.setTitle(2131886996);
            builder.setMessage(2131886193);
            builder.addAction(0, 2131886541, 0, new DismissDialogAction(this));
            builder.create(2131951870).show();
            return;
        }

        // 选择发布动态还是节目
        ActionSheetBuilder builder=new ActionSheetBuilder(this.getContext());
        builder.setAddCancelBtn(true);
        builder.listener = new PublishChoiceAction(this);
        builder.build().show();
    }

    /**
     * A fixed two-page adapter whose fragments are created once per adapter, so each position
     * always returns the same instance.
     */
    private class FeedPagerAdapter extends FragmentPagerAdapter {

        public ProgramFragment programFragment = new ProgramFragment();

        public MediaTabFragment mediaFragment = new MediaTabFragment();

        public FeedPagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 returns the media fragment; any other position returns the program
            // fragment, and getCount caps pages at 2.
            if (position == 0) {
                return this.mediaFragment;
            }
            return this.programFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    // 监听事件：发布新动态
    @Subscribe(
            tags = {
                    @Tag("EVENT_RELEASE_NEW_DYNAMIC")
            }
    )
    public void onEventReleaseNewDynamic(Boolean event) {
        try {
            // After a new dynamic is published the pager moves to page 0; exceptions, such as a
            // null pager, are swallowed.
            if (this.viewPager.getCurrentItem() != 0) {
                this.viewPager.setCurrentItem(0);
            }
        }
        catch (Exception e) {
            // Nothing to do
        }
    }

    // 监听事件：发布新节目
    @Subscribe(
            tags = {
                    @Tag("EVENT_RELEASE_NEW_PROGRAM")
            }
    )
    public void onEventReleaseNewProgram(Boolean event) {
        try {
            // After a new program is published the pager moves to page 1, with exceptions
            // swallowed in the same way.
            if (this.viewPager.getCurrentItem() != 1) {
                this.viewPager.setCurrentItem(1);
            }
        }
        catch (Exception e) {
            // Nothing to do
        }
    }

    /**
     * Reads the shared list again and shows or hides the banner by the same rule as initViews; it
     * uses the bannerView set there.
     */
    public void refreshBanner() {
        // 公用的广告播放
        AppConfig config = AppConfig.getInstance();
        if (config.selectedMedia.size() > 0) {
            this.bannerView.setVisibility(View.VISIBLE);
            this.loadBanner(config.selectedMedia);
        }
        else {
            this.bannerView.setVisibility(View.GONE);
        }
    }
}
