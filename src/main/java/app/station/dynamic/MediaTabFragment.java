/*
 * Hosts three tabs over a ViewPager2, each page a StationDynamicListFragment created with a type
 * value, and keeps tab and page selection in sync in both directions. TabSelectListener2 moves the
 * pager when a tab is picked, and TabPageCallback selects the tab when a page is selected. Both
 * reach the views through the static getters, so they work only while the view exists, because
 * onDestroyView sets both fields to null.
 */
package app.station.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import app.session.BaseRetryFragment;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.StressTabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class MediaTabFragment extends BaseRetryFragment {

    public StressTabLayout tabLayout;
    public ViewPager2 pager;

    public static ViewPager2 getPager(MediaTabFragment fragment) {
        return fragment.pager;
    }

    public static StressTabLayout getTabLayout(MediaTabFragment fragment) {
        return fragment.tabLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflated without a parent and made clickable, so touches on this view are consumed here
        // rather than passed to views beneath it.
        View view = LayoutInflater.from(this.getActivity()).inflate(2131493083, null);
        this.initViews(view);
        view.setClickable(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.tabLayout = null;
        this.pager = null;
    }

    public void initViews(View view) {
        this.tabLayout = view.findViewById(R.id.station_dynamic_tabs);
        this.pager = view.findViewById(R.id.layout_tab_view);
        // Tab order must match the positions 0, 1 and 2 used by createFragment; the first tab
        // starts selected.
        this.tabLayout.addTab("推荐", 0, true);
        this.tabLayout.addTab("同城", 1, false);
        this.tabLayout.addTab("关注", 2, false);
        this.tabLayout.addOnTabSelectedListener(new TabSelectListener2(this));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this);
        // Saving state is turned off for the pager, from its parent, and for its children, so the
        // pager keeps no saved state of its own.
        this.pager.setSaveEnabled(false);
        this.pager.setSaveFromParentEnabled(false);
        this.pager.setAddStatesFromChildren(false);
        this.pager.setAdapter(tabPagerAdapter);
        this.pager.registerOnPageChangeCallback(new TabPageCallback(this));
    }

    private class TabPagerAdapter extends FragmentStateAdapter {
        public TabPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        @NonNull
        public Fragment createFragment(int i) {
            // Position maps to type: 0 gives 1, 1 gives 2 and 2 gives 3; any other position also
            // falls back to 1.
            if (i == 1) {
                return StationDynamicListFragment.newInstance(2);
            }
            if (i == 2) {
                return StationDynamicListFragment.newInstance(3);
            }
            return StationDynamicListFragment.newInstance(1);
        }

        @Override
        public int getItemCount() {
            // Fixed at three pages to match the three tabs added in initViews.
            return 3;
        }
    }
}
