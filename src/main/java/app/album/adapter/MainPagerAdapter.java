/*
 * Backs a four-page ViewPager2 for the main screen. It builds a fresh fragment for each position
 * when the pager asks for one. Position 1 chooses between two feed fragments using a flag from the
 * shared app config.
 */
package app.album.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.appraise.dialog.NearbyFragment;
import app.chat.session.AppConfig;
import app.chat.ui.listener.MessageTabFragment;
import app.me.callback.MeFragment;
import app.station.dynamic.DynamicHomeFragment;
import app.station.dynamic.ProgramFeedFragment;

public class MainPagerAdapter extends FragmentStateAdapter {

    public FragmentManager fragmentManager;

    public MainPagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
        fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    @Override
    public int getItemCount() {
        // A fixed four pages, matching positions 0 to 3 in createFragment.
        return 4;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new NearbyFragment();
        } else if (position == 1) {
            // The flag is read only when the pager creates this page, so a later change shows up
            // only after the page is created again.
            if (AppConfig.getInstance().previewEnabled)
                return new ProgramFeedFragment();
            return new DynamicHomeFragment();
        } else if (position == 2) {
            return new MessageTabFragment();
        } else if (position == 3) {
            return  new MeFragment();
        }
        // Reached only for positions outside 0 to 3, which getItemCount never reports.
        return null;
    }
}
