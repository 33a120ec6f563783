/*
 * Shows one user's detail page. start puts the user id in the intent extras under "USERID", and
 * onCreate reads it back, marks the window secure and adds a UserDetailFragment carrying the id,
 * but only when no fragment with TAG_PARK_DETAIL is present yet.
 */
package com.milavia.coverface.main.park.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import app.session.SessionActivity;
import app.appraise.dialog.UserDetailFragment;

import com.milavia.coverface.R;

public class DetailActivity extends SessionActivity {

    public long userId;

    static public void start(Context context, long userId) {
        Intent intent = new Intent(context, DetailActivity.class);
        Bundle bundle = new Bundle();
        /**
         * 页和页之间传Id
         */
        bundle.putLong("USERID", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        userId = getIntent().getExtras().getLong("USERID");
        // After recreation the fragment manager restores the fragment under the same tag, so this
        // check keeps a second copy from being added.
        if (getSupportFragmentManager().findFragmentByTag(TAG_PARK_DETAIL) == null) {
            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            UserDetailFragment fragment = new UserDetailFragment();
            Bundle args = new Bundle();
            args.putLong("", userId); // UserDetailFragment reads its id under this key
            fragment.setArguments(args);
            ft.add(R.id.container_detail, fragment, TAG_PARK_DETAIL);
            // Back does not pop this entry: the fragment handles Back itself and closes the
            // activity.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The add and the lookup both use this tag, so the two must stay the same.
     */
    public static final String TAG_PARK_DETAIL = "fragment_park_detail";
}
