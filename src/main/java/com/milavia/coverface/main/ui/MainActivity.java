/*
 * Hosts four pages in a ViewPager2 that only the tab bar can switch, keeps each tab's selected
 * state in step with the page, and shows the message badge. On creation it opens tab 0 and passes
 * any Map payload extra to PushMessageHandler. Later, an observed Bundle with action 9 switches to
 * the message tab and its page 1, and any other update goes to the superclass.
 */
package com.milavia.coverface.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.album.adapter.MainPagerAdapter;
import app.chat.core.PushMessageHandler;
import app.chat.ui.listener.MessageTabFragment;
import app.session.SessionActivity;

import com.milavia.coverface.R;

import java.util.Map;
import java.util.Observable;

/**
 * The four-tab home: park, station, messages, me. A push payload handed on from the welcome
 * screen opens its chat, or the message tab at the notice page of its msgType.
 */
public class MainActivity extends SessionActivity implements View.OnClickListener {

    public ViewPager2 viewPager;
    public TextView[] tabs;
    public TextView msgHintView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.main_pager);
        // Swiping is turned off, so pages change only through selectTab.
        viewPager.setUserInputEnabled(false);
        // A limit of 3 with four pages keeps every page alive, whichever one is shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MainPagerAdapter(this));
        tabs = new TextView[]{findViewById(R.id.tab_park), findViewById(R.id.tab_station),
                findViewById(R.id.tab_msg), findViewById(R.id.tab_me)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        msgHintView = findViewById(R.id.tv_msg_hint);
        selectTab(0);
        Object payload = getIntent().getSerializableExtra("PAYLOAD_KEY");
        if (payload instanceof Map) {
            new PushMessageHandler(this).handlePayload((Map<String, String>) payload);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int position) {
        // Passing false jumps without the slide animation; every tab is then marked selected or
        // not, so only the tab at position shows as selected.
        viewPager.setCurrentItem(position, false);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    /** The message tab's badge: unread chat messages plus unread system notices. */
    public void updateMsgHint(int count) {
        // Counts above 99 show as "99+", so 150 gives "99+"; zero or less hides the badge.
        msgHintView.setText(count > 99 ? "99+" : String.valueOf(count));
        msgHintView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof Bundle && ((Bundle) arg).getInt("INTENT_ACTION_KEY") == 9) {
            selectTab(2);
            // ViewPager2's FragmentStateAdapter tags its pages "f" + item id.
            Fragment page = getSupportFragmentManager().findFragmentByTag("f2");
            if (page instanceof MessageTabFragment) {
                ((MessageTabFragment) page).selectPage(1, ((Bundle) arg).getInt("INTENT_DATA_KEY"));
            }
            return;
        }
        super.update(o, arg);
    }
}
