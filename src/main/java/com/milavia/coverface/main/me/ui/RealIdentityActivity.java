/*
 * Hosts the certification flow: it chooses one page fragment from an optional status extra, or
 * else from the stored user's face-auth state and gender, and shows it in the R.id.fl_fill
 * container. initData runs from both onCreate and onNewIntent, so a reused instance chooses its
 * page again from the new intent. switchFragment keeps the current page in statusFragment and
 * hides the page it replaces.
 */
package com.milavia.coverface.main.me.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.model.FaceAuthInfo;
import app.model.User;
import app.me.callback.GoddessCertificationFragment;
import app.me.callback.IdentityRuleFragment;
import app.me.callback.GoddessCertificationPendingFragment;
import app.me.callback.RealIdentityActionFragment;
import app.me.callback.MaleRealIdentityPhotoFragment;
import app.me.callback.RealIdentityFragment3;
import app.me.callback.RealIdentityPhotoFragment;
import app.chat.ui.common.BaseActivity;
import app.chat.session.AppServices;
import app.chat.util.Logger;
import app.chat.ui.listener.BaseNoticeFragment;

import com.milavia.coverface.R;

/**
 * 实名认证流程
 */
public class RealIdentityActivity extends BaseActivity implements View.OnClickListener {
    public int goddessCertificationStatus;
    public TextView titleView;
    public TextView closeView;
    public ImageView backIcon;
    public Fragment statusFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_realidentitly;
    }

    /**
     * Starts without the status extra, so initData reads -1 and chooses the page from the user
     * data.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent stayIntent = new Intent(context, RealIdentityActivity.class);
        context.startActivity(stayIntent);
    }

    /**
     * Passes status under the key that initData reads; a status of 4 opens the pending page
     * directly.
     */
    public static void startWithStatus(Context context, int status) {
        if (context == null) {
            return;
        }
        Intent stayIntent = new Intent(context, RealIdentityActivity.class);
        stayIntent.putExtra("GODDESS_CERFICTION_STATUS_KEY", status);
        context.startActivity(stayIntent);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setCloseVisibility(int v) {
        closeView.setVisibility(v);
    }

    @Override
    public void onClick(final View view) {
        // The back icon and the close text both just finish the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_closed:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backIcon = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        closeView = findViewById(R.id.tv_closed);

        backIcon.setOnClickListener(this);
        closeView.setOnClickListener(this);

        initData(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
    }

    public final void initData(Intent intent) {
        // The extra defaults to -1 when absent, which falls through to the choice based on user
        // data.
        goddessCertificationStatus = intent.getIntExtra("GODDESS_CERFICTION_STATUS_KEY", -1);
        Logger.logDebug(tag, "initData-goddessCertificationStatus = " + goddessCertificationStatus);
        setTitleText("认证中心");
        BaseNoticeFragment fragment = null;
        // Status 4 shows GoddessCertificationPendingFragment no matter what the user data holds.
        if (goddessCertificationStatus == 4) {
            fragment = GoddessCertificationPendingFragment.newInstance();
        } else {
            User user = AppServices.getInstance().store;
            // Without a stored user the method returns before switchFragment, so any page already
            // shown stays.
            if (user == null) {
                return;
            }
            Logger.logDebug(tag, "initData-user.getGender() = " + user.getGender());
            // 按认证状态和性别选择要显示的页面
            if (user.getFaceAuth() == 1) {
                if (user.getGender() == 1) {
                    fragment = new IdentityRuleFragment();
                } else if (user.getGender() == 2) {
                    fragment = new GoddessCertificationFragment();
                }
            } else if (user.getFaceAuth() == 2) {
                if (user.getGender() == 1) {
                    fragment = new MaleRealIdentityPhotoFragment();
                } else if (user.getGender() == 2) {
                    fragment = new RealIdentityPhotoFragment();
                }
            } else {
                if (user.getGender() == 1) {
                    fragment = new RealIdentityActionFragment();
                } else if (user.getGender() == 2) {
                    fragment = new RealIdentityFragment3();
                }
            }
        }

        switchFragment(fragment);
    }

    public void switchFragment(Fragment fragment) {
        //Fragment的操作：显示和隐藏，同一类的Fragment只添加一次
        Fragment current = statusFragment;
        // Fragments are compared by class name, so a new instance of the class already shown is
        // dropped. Pages that are replaced are hidden; an earlier hidden page of the same class is
        // removed when a new instance of that class is shown.
        if (fragment != null && (current == null || !current.getClass().getName().equals(fragment.getClass().getName()))) {
            statusFragment = fragment;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            //设置fragment替换动画
            ft.setCustomAnimations(R.anim.push_left_in, R.anim.push_right_out);
            // The lookup tag is the class name, the same key that the add below uses.
            Fragment existing = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
            if (existing != null && existing != fragment) {
                ft.remove(existing);
            }
            // A fragment that is already attached is only shown again; a new one is added to
            // R.id.fl_fill under its class-name tag.
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.fl_fill, fragment, fragment.getClass().getName());
            }
            if (current != null) {
                ft.hide(current);
            }
            // commit only schedules the transaction, so the page changes after this method
            // returns, not during it.
            ft.commit();
        }
    }

    public void onSubmitResult(FaceAuthInfo info) {

    }
}
