/*
 * A screen whose only action, the next button, opens RealIdentityActivity with status 4 and
 * finishes this activity.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.chat.ui.common.BaseActivity;

import com.milavia.coverface.R;

/**
 * 女神认证-图片提交完成
 */
public class GoddessCertificationCompleteActivity extends BaseActivity implements View.OnClickListener {

    public TextView nextButton;

    /**
     * A null activity is ignored; no extras are sent.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, GoddessCertificationCompleteActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goddess_certification_complete;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nextButton = findViewById(R.id.button_next);

        nextButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.button_next:
                // Finishing after the start leaves RealIdentityActivity on top and takes this
                // screen off the back stack.
                RealIdentityActivity.startWithStatus(this, 4);
                finish();
                break;
        }
    }
}
