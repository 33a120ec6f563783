/*
 * Feeds a pager from a caller-set fragment list. It counts zero pages while the list is null and
 * pairs each page with the title at the same index.
 */
package app.chat.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.List;

public class PageTitleAdapter extends FragmentPagerAdapter {
    public String[] titles;
    public List<Fragment> fragments;

    public PageTitleAdapter(FragmentManager fm) {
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
        // A fragment without a matching title gets an empty string.
        if ( position < titles.length ) {
            return titles[position];
        }

        return "";
    }
}
