/*
 * Hosts a UserDynamicFragment for one user, copying the user id and gender from the launching
 * intent into the fragment's arguments. The fragment is looked up by tag before one is created, so
 * when the activity is recreated a fragment the manager restored is reused instead of a second
 * being added.
 */
package com.milavia.coverface.main.station.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.session.SessionActivity;
import app.station.dynamic.UserDynamicFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.milavia.coverface.R;

public class StationUserDynamicActivity extends SessionActivity {

    public long userId;
    public int gender;

    /**
     * Both values travel as intent extras under "userId" and "gender".
     */
    public static void start(Context context, long userId, int gender) {
        Intent intent = new Intent(context, StationUserDynamicActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("gender", gender);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_user_dynamic);

        // Missing extras leave both fields at 0.
        if (getIntent() != null) {
            userId = getIntent().getLongExtra("userId", 0);
            gender = getIntent().getIntExtra("gender", 0);
        }

        Fragment preferencedFragment = getSupportFragmentManager().findFragmentByTag("fragment_station_user_dynamic");
        // Only the first creation adds the fragment; after recreation the manager has already
        // restored it under this tag.
        if (preferencedFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            long userId = StationUserDynamicActivity.this.userId;
            int gender = StationUserDynamicActivity.this.gender;
            preferencedFragment = new UserDynamicFragment();
            Bundle arguments = new Bundle();
            arguments.putLong("userId", userId);
            arguments.putInt("gender", gender);
            preferencedFragment.setArguments(arguments);
            transaction.add(R.id.fl_container, preferencedFragment, "fragment_station_user_dynamic");
            transaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the key; other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
