package com.milavia.coverface.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout with text tabs added by title and position.
 */
public class StressTabLayout extends TabLayout {

    public StressTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTab(String title, int position, boolean selected) {
        addTab(newTab().setText(title), position, selected);
    }

    public void clearTabs() {
        removeAllTabs();
    }

    /**
     * The tab at position; the caller selects it.
     */
    public Tab selectTab(int position) {
        return getTabAt(position);
    }

    public void setOnTabSelectListener(OnTabSelectedListener listener) {
        setOnTabSelectedListener(listener);
    }
}
