/*
 * Shows one program's detail by placing a fragment, built from program data passed in the intent,
 * into the main frame. A fresh launch and a new intent delivered to the running activity both read
 * the data and replace the fragment.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.common.BaseActivity;
import app.chat.util.Logger;
import app.me.callback.ProgramDetailFragment;
import app.model.ProgrammeComment;

import com.milavia.coverface.R;

/**
 * 节目收听详情
 */
public class ProgramDetailActivity extends BaseActivity {

    public ProgrammeComment radioData;

    public static void start(Activity activity, ProgrammeComment data) {
        if(activity==null){
            return;
        }
        Intent intent = new Intent(activity, ProgramDetailActivity.class);
        intent.putExtra("RADIO_DATA_KEY", data);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_program_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        Logger.logError(TAG, "initData()......");
        //节目广播数据
        radioData = intent.getParcelableExtra("RADIO_DATA_KEY");
        showProgramFragment();
    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        Logger.logError(TAG, "initData()......");
        //节目广播数据
        radioData = intent.getParcelableExtra("RADIO_DATA_KEY");
        showProgramFragment();
    }

    /**
     * Builds a new fragment on each call; if the extra was missing, the fragment receives a null
     * argument.
     */
    private void showProgramFragment() {

        ProgrammeComment data = this.radioData;
        Fragment fragment = new ProgramDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("RADIO_DATA_KEY", data);
        fragment.setArguments(args);
        //碎片管理器和事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_frame_layout, fragment, null);
        // Allowing state loss lets the replace go through even after the activity state has been
        // saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }
}
