/*
 * Shows the fixed activity_test layout on top of the shared base activity and does nothing else.
 */
package com.milavia.coverface;

import android.os.Bundle;

import com.milavia.coverface.base.BaseActivity;

public class TestAcvitiy extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

}
