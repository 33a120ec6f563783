/*
 * Shows the certification result by reading a status and a reason from the launching intent and
 * placing one fragment in the container. Status 1 uses
 * GoddessCertificationPendingFragment.newInstance(), while status 3 builds the same fragment type
 * with the reason in its arguments under REASON_KEY. showFragment switches the visible fragment
 * with a slide animation.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.model.User;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.me.callback.GoddessCertificationPendingFragment;
import app.chat.util.Logger;
import app.chat.util.ToastUtils;
import app.text.StringHelpers;

import com.milavia.coverface.R;

/**
 * 女神认证结果
 */
public class GoddessCertificationResultActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    /**
     * The fragment now shown; showFragment compares against it by class name.
     */
    public Fragment currentFragment;

    /**
     * Unlike the other starters, a null activity shows a toast before returning. The extras
     * STATUS_KEY and REASON_KEY are read back in onCreate.
     */
    public static void start(Activity activity, int status, String reason) {
        if (activity == null)
        {
            ToastUtils.showText("act == null");
            return;
        }
        Intent intent = new Intent(activity, GoddessCertificationResultActivity.class);
        intent.putExtra("STATUS_KEY", status);
        intent.putExtra("REASON_KEY", reason);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goddess_certification_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton = findViewById(R.id.back_button);

        backButton.setOnClickListener(this);

        // A missing status reads as 0, which matches neither branch below.
        int status = getIntent().getIntExtra("STATUS_KEY", 0);
        String reason = getIntent().getStringExtra("REASON_KEY");
        User user = AppServices.getInstance().user;
        // Without a logged-in user no fragment is chosen or shown.
        if (user == null) return;

        Fragment fragment = null;

        Logger.logError(tag, StringHelpers.builder("initData-user.getGender() = ").append(user.getGender()).toString());
        Logger.logError(tag, "initData-status = " + status);
        StringHelpers.logConcat("initData-reason = ", reason, tag);
        if (status == 1) {
            fragment = GoddessCertificationPendingFragment.newInstance();
        } else if (status == 3) {
            fragment = new GoddessCertificationPendingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("REASON_KEY", reason);
            fragment.setArguments(bundle);
        }


        showFragment(fragment);

    }

    /**
     * Does nothing when the current fragment has the same class as the new one, so both pending
     * variants count as one screen. Otherwise it shows an already added fragment or adds it, hides
     * the previous one, and commits even after state has been saved.
     */
    public void showFragment(Fragment fragment) {
        Fragment previous = currentFragment;
        if (previous == null || !previous.getClass().getName().equals(fragment.getClass().getName())) {
            currentFragment = fragment;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // 切换动画，显示新页面并隐藏旧页面
            ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_out);
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.fragment_container, fragment);
            }
            if (previous != null) {
                ft.hide(previous);
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_button:
                finish();
                break;
        }
    }
}
