/*
 * Supplies a pager with fragments and tab titles from two public fields. The caller must fill both
 * before the pager asks for pages. Titles are matched to fragments by index.
 */
package app.chat.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentTabAdapter2 extends FragmentPagerAdapter {
    public String[] titles;
    public List<Fragment> fragments;

    public FragmentTabAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond the titles array yield an empty title rather than an exception.
        if ( position < titles.length ) {
            return titles[position];
        }

        return "";
    }
}
