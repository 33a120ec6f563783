/*
 * Hosts the detail screen for one DynamicInfo item. The static launcher packs the item into an
 * Intent under RADIO_DATA_KEY. onCreate or onNewIntent reads it back and puts a new
 * DynamicDetailFragment into fl_container, with the same item in the fragment's arguments. The key
 * string must match in all three places, or the fragment receives null.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.milavia.coverface.R;
import com.milavia.coverface.ui.me.dynamic.DynamicDetailFragment;
import java.util.Observable;

import app.chat.ui.common.BaseActivity;
import app.model.DynamicInfo;

public class DynamicDetailActivity extends BaseActivity {

    public DynamicInfo radioData;

    public static void launch(Activity activity, DynamicInfo radioData) {
        // With no activity there is nothing to start from, so the call quietly does nothing.
        if (activity == null) {
            return;
        }

        Intent launch = new Intent(activity, DynamicDetailActivity.class);
        launch.putExtra("RADIO_DATA_KEY", radioData);
        activity.startActivity(launch);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        radioData = getIntent().getParcelableExtra("RADIO_DATA_KEY");

        showDetailFragment();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets the new item here rather than in onCreate. Since setIntent is not
        // called, getIntent() still returns the first Intent, so the field is the only place that
        // holds the new item.
        radioData = intent.getParcelableExtra("RADIO_DATA_KEY");
        showDetailFragment();
    }

    private void showDetailFragment() {
        Fragment fragment = new DynamicDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("RADIO_DATA_KEY", radioData);
        fragment.setArguments(arguments);

        FragmentTransaction supportFragment = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is already in the container, so repeated calls leave a
        // single detail fragment. commitAllowingStateLoss lets the commit run even after the
        // activity's state has been saved.
        supportFragment.replace(R.id.fl_container, fragment, null);
        supportFragment.commitAllowingStateLoss();
    }

    @Override
    public void update(Observable o, Object arg) {

    }
}
