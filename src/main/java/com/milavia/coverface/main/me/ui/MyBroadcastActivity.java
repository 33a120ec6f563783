/*
 * Hosts the user's broadcast pages in a tabbed pager: a DynamicListFragment always, plus a
 * MyProgramFragment and visible tabs only when AppConfig's previewEnabled is set. The start page
 * comes from PAGE_INDEX_KEY, read both in onCreate and in onNewIntent. The activity is registered
 * on RxBus from onCreate to onDestroy, so its tagged handlers can jump to the matching tab after
 * something new is released. The publish button first checks for a fast repeat tap and a muted
 * user, then opens PublishDynamicActivity directly or an action sheet.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import app.chat.adapter.PageTitleAdapter;
import app.model.User;
import app.chat.session.AppConfig;
import app.chat.session.AppServices;
import app.station.dynamic.ActionSheetBuilder;
import app.me.callback.BroadcastDialogAction;
import app.me.callback.BroadcastDialogListener;
import app.me.callback.DynamicListFragment;
import app.me.callback.MyProgramFragment;
import app.chat.util.ToastUtils;

import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.milavia.coverface.R;

import java.util.ArrayList;
import java.util.List;

public class MyBroadcastActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextView titleText;
    public TextView publishButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public PageTitleAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();
    public String[] titles;
    public int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration must match the unregister in onDestroy, or the bus keeps delivering events
        // to a destroyed activity.
        RxBus.get().register(this);
        setContentView(R.layout.activity_my_broadcast);

        backButton = findViewById(R.id.backButton);
        titleText = findViewById(R.id.mainTitle);
        publishButton = findViewById(R.id.publishButton);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPagerBroadcast);

        AppConfig config = AppConfig.getInstance();
        boolean isPreview = config.previewEnabled;

        // Without preview the tab strip is hidden, the title uses the no-preview string, and the
        // pager gets a single page.
        tabLayout.setVisibility(isPreview? View.VISIBLE: View.GONE);
        titleText.setText(isPreview? R.string.my_dynamic: R.string.my_dynamic_no_preview);

        pagerAdapter = new PageTitleAdapter(getSupportFragmentManager());

        fragments.add(new DynamicListFragment());

        if (isPreview) {
            fragments.add(new MyProgramFragment());
        }

        // The same title array is handed to the adapter whichever page count is used.
        titles = getResources().getStringArray(R.array.array_my_broadcast_titles);

        pagerAdapter.titles = titles;
        pagerAdapter.fragments = fragments;

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);

        // startWithPage sets this extra; when it is missing, page 0 is shown.
        pageIndex = getIntent().getIntExtra("PAGE_INDEX_KEY", 0);
        viewPager.setCurrentItem(pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RxBus.get().unregister(this);

        if (titles != null) {
            titles = null;
        }

        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    public static void startWithPage(Activity activity, int pageIndex) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, MyBroadcastActivity.class);
        intent.putExtra("PAGE_INDEX_KEY", pageIndex);

        activity.startActivity(intent);
    }

    /**
     * Returns to the first page after a new dynamic is released, but only in preview mode; any
     * exception thrown inside is caught and dropped.
     */
    @Subscribe(tags = {
            @Tag("EVENT_RELEASE_NEW_DYNAMIC")
    })
    public void onEventReleaseNewDynamic(Boolean var) {
        try {
            if (AppConfig.getInstance().previewEnabled) {
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Moves to the second page after a new program is released. This happens only in preview mode,
     * the only mode in which that page exists.
     */
    @Subscribe(tags = {
            @Tag("EVENT_RELEASE_NEW_PROGRAM")
    })
    public void onEventReleaseNewProgram(Boolean var) {
        try {
            if (AppConfig.getInstance().previewEnabled) {
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                }
            }
        } catch (Exception e) {}
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reads the same extra as onCreate, so an intent delivered to an existing instance moves
        // its pager.
        pageIndex = intent.getIntExtra("PAGE_INDEX_KEY", 0);
        viewPager.setCurrentItem(pageIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;

            case R.id.publishButton:
                onPublishClick();
                break;
        }
    }

    public void onPublishClick() {
        // Fast repeat taps are ignored. A muted user gets a dialog with one action handled by
        // BroadcastDialogAction, and nothing is published. Without preview the publish screen
        // opens directly; with preview, an action sheet with a cancel button lets
        // BroadcastDialogListener decide.
        if (ToastUtils.isFastClick()) {
            return;
        }

        User user = AppServices.getInstance().user;

        if(user.isMute()){
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setTitle(R.string.gag_title);
            builder.setMessage(R.string.gag_msg);
            builder.addAction(0, R.string.gag_ok, 0, new BroadcastDialogAction(this));
            builder.create(R.style.AlertDialogTheme).show();
            return;
        }

        AppConfig config = AppConfig.getInstance();

        if (!config.previewEnabled) {
            PublishDynamicActivity.start(this);
            return;
        }

        ActionSheetBuilder sheet = new ActionSheetBuilder(this);

        sheet.setAddCancelBtn(true);
        sheet.listener = new BroadcastDialogListener(this);
        sheet.build().show();
    }

}
