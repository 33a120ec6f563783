/*
 * Hosts the two-page message tab. A ViewPager shows a recent-contact page and a notification page,
 * the selected tab label is restyled, and unread and pending badges are kept up to date.
 * selectPage posts a PageSelectRunnable through MessageDispatcher. That runnable later reads the
 * pager and the page list through the static accessors and calls dispatchFragmentAction. The list
 * and adapter are rebuilt in onActivityCreated and set to null in onDestroyView, so deferred work
 * must null-check them.
 */
package app.chat.ui.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.chat.adapter.FragmentTabAdapter2;
import app.chat.im.NimMessageManager;
import app.chat.util.MessageDispatcher;

import com.google.android.material.tabs.TabLayout;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.NewMessageNotificationActivity;
import com.milavia.coverface.main.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageTabFragment extends BaseNoticeFragment implements View.OnClickListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentTabAdapter2 pagerAdapter;

    /**
     * 封装的几个文字
     */
    public String[] tabTitles;
    public TextView noticeEntry;
    public TextView unreadCountView;
    public TextView pendingCountView;

    /**
     * Pages in tab order; set to null in onDestroyView, which is why readers check it for null.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Static accessors let TabSelectionListener and PageSelectRunnable reach this fragment's
     * fields from outside.
     */
    public static TabLayout getTabLayout(MessageTabFragment fragment) {
        return fragment.tabLayout;
    }

    public static ViewPager getViewPager(MessageTabFragment fragment) {
        return fragment.viewPager;
    }

    /**
     * Returns a raw List, so callers cast its elements; it returns null after onDestroyView.
     */
    public static List getFragments(MessageTabFragment fragment) {
        return fragment.fragments;
    }

    public static void dispatchAction(MessageTabFragment fragment, NotificationFragment target, int mode) {
        fragment.dispatchFragmentAction(target, mode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_message;
    }

    @Override
    public void loadData() {

    }

    /**
     * Reads the IM unread total from NimMessageManager and hides the badge unless the total is
     * above zero, e.g. 3 shows "3" and 0 hides it.
     */
    public void updateUnreadCount() {
        int count = NimMessageManager.getInstance().getUnreadCount();
        unreadCountView.setText(String.valueOf(count));
        unreadCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // rootView is inherited, so these lookups need the fragment view to exist already.
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        noticeEntry = rootView.findViewById(R.id.tv_notice_entry);
        unreadCountView = rootView.findViewById(R.id.tv_unread);
        pendingCountView = rootView.findViewById(R.id.tv_pending);

        pagerAdapter = new FragmentTabAdapter2(getChildFragmentManager());

        //导航栏数据加载
        if (fragments == null) {
            // onDestroyView sets the list to null, so a view created again needs a fresh list.
            fragments = new ArrayList<>();
        }
        // The list is cleared first so a recreated view gets no duplicate pages. Keep
        // RecentContactFragment at index 0 and NotificationFragment at index 1, because
        // PageSelectRunnable reads index 1.
        fragments.clear();
        fragments.add(new RecentContactFragment());
        fragments.add(new NotificationFragment());
        tabTitles = getResources().getStringArray(R.array.message_fragment_top);
        // Both adapter fields are filled before setAdapter, so the pager sees titles and pages
        // from its first layout.
        pagerAdapter.titles = tabTitles;
        pagerAdapter.fragments = fragments;

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        noticeEntry.setOnClickListener(this);

        //修改字体大小，默认选中第一个
        TextView textView = (TextView) ((LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
        textView.setTextAppearance(getActivity(), R.style.message_tab_selected);
        //选中切换监听
        tabLayout.setOnTabSelectedListener(new TabSelectionListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_notice_entry) {
            NewMessageNotificationActivity.start(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only titles, pages and adapter are dropped; tabLayout and viewPager keep their
        // references.
        tabTitles = null;
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        pagerAdapter = null;
    }

    /**
     * Maps a mode code to a NotificationFragment action. 100, 600, 800, 900 and 1000 call
     * openLikeList with the mode passed through; 200, 300, 400, 500 and 700 open view
     * applications, income, evaluations, system notices and the social account. A null fragment or
     * any other code does nothing.
     */
    public final void dispatchFragmentAction(NotificationFragment fragment, int mode) {
        if (fragment == null) {
            return;
        }
        switch (mode) {
            case 100:
                fragment.openLikeList(mode);
                break;
            case 200:
                fragment.openViewApplication();
                break;
            case 300:
                fragment.openIncomeNotice();
                break;
            case 400:
                fragment.openEvaluationNotice();
                break;
            case 500:
                fragment.openSystemNotice();
                break;
            case 600:
            case 800:
            case 900:
            case 1000:
                fragment.openLikeList(mode);
                break;
            case 700:
                fragment.openSocialAccount();
                break;
            default:
                break;
        }
    }

    /**
     * Shows pending on its own badge and sends pending plus the IM unread total to MainActivity,
     * e.g. 2 pending and 5 unread gives 7. The host must be a MainActivity for the cast, and the
     * activity is null-checked for when the fragment is detached.
     */
    public void updateBadge(int pending) {
        if (pendingCountView != null) {
            pendingCountView.setText(String.valueOf(pending));
            pendingCountView.setVisibility(pending > 0 ? View.VISIBLE : View.GONE);
        }
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            int count = NimMessageManager.getInstance().getUnreadCount();
            int totalCount = count + pending;
            activity.updateMsgHint(totalCount);
        }
    }

    /**
     * Does not switch at once: the page change and mode dispatch run later as a PageSelectRunnable
     * posted through MessageDispatcher.
     */
    public void selectPage(int page, int mode) {
        MessageDispatcher.getInstance().post(new PageSelectRunnable(this, page, mode));
    }
}
