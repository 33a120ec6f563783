/*
 * Shows the activity_knowmore layout, whose only wired control is the back button, and that button
 * closes the screen. MemberCenterActivity opens it from its know-more button.
 */
package com.milavia.coverface.main.me.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.chat.ui.common.BaseActivity;

import com.milavia.coverface.R;

public class KnowMoreActivity extends BaseActivity implements View.OnClickListener{
    public ImageView backButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowmore;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }
}
