/*
 * Restyles tab labels in MessageTabFragment's TabLayout: the newly selected label gets the
 * selected text style, the one being left gets the unselected style, and reselecting changes
 * nothing.
 */
package app.chat.ui.listener;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.milavia.coverface.R;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final MessageTabFragment owner;

    public TabSelectionListener(MessageTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The same path onActivityCreated uses is walked here: child 0 is the tab strip, the tab's
        // position picks its LinearLayout, and child 1 of that is taken as the label.
        LinearLayout tb = (LinearLayout) MessageTabFragment.getTabLayout(owner).getChildAt(0);
        LinearLayout tab4 = (LinearLayout) tb.getChildAt(tab.getPosition());
        TextView textView = (TextView) tab4.getChildAt(1);
        textView.setTextAppearance(owner.getActivity(), R.style.message_tab_selected);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LinearLayout tb = (LinearLayout) MessageTabFragment.getTabLayout(owner).getChildAt(0);
        LinearLayout tab4 = (LinearLayout) tb.getChildAt(tab.getPosition());
        TextView textView = (TextView) tab4.getChildAt(1);
        textView.setTextAppearance(owner.getActivity(), R.style.message_tab_unselected);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
