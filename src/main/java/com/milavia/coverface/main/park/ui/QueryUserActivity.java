/*
 * Searches users by nickname. onCreate sets up the back button and a search box whose hint depends
 * on the stored gender value, and hands the box's editor actions to SearchActionListener.
 * SearchTask runs one search: it builds a nickname-query filter and replaces the content frame
 * with a new UserListFragment that holds that filter.
 */
package com.milavia.coverface.main.park.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.session.StatusBarActivity;
import app.social.request.UserFilter;
import app.social.request.UserListType;
import app.appraise.dialog.QueryUserBackListener;
import app.appraise.dialog.SearchActionListener;
import app.appraise.dialog.UserListFragment;
import app.chat.session.AppServices;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.milavia.coverface.R;

import androidx.annotation.NonNull;

public class QueryUserActivity extends StatusBarActivity{

    public ImageButton backButton;
    public EditText    searchInput;
    /**
     * Replaced on each SearchTask run, so it holds the fragment for the latest search.
     */
    public UserListFragment userListFragment;

    /**
     * Holds a FragmentManager in the field activity, plus the keyword; run does nothing for a null
     * or empty keyword, so the previous result list stays on screen.
     */
    public class SearchTask implements Runnable {

        public FragmentManager activity;
        public String keyword;

        public SearchTask(@NonNull FragmentManager activity, String keyword) {
            this.activity = activity;
            this.keyword = keyword;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(keyword)) {
                return;
            }

            UserFilter filter = new UserFilter();
            filter.type = UserListType.USER_LIST_TYPE_NIKENAME_QUERY;
            filter.online = false;
            filter.keyword = keyword;
            filter.cityId = 0;
            filter.gender = 0;

            // Each search gets a new fragment that receives the filter before it is added; replace
            // removes the previous result fragment from the frame, and commit carries out the swap
            // on a later main-thread pass.
            userListFragment = new UserListFragment();
            userListFragment.saveParams(filter);
            FragmentTransaction fragmentTransaction = activity.beginTransaction();
            fragmentTransaction.replace(R.id.frame_search_content, userListFragment, "fragment_user_list");
            fragmentTransaction.commit();
        }
    }

//----------------------------------------Override

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_query_user);

        backButton = findViewById(R.id.button_search_user_back);
        searchInput = findViewById(R.id.input_search_user_box);
        FrameLayout contentView = findViewById(R.id.frame_search_content);

        int gender = AppServices.getInstance().store.getGender();
        if (gender == 2) {
            searchInput.setHint("请输入男士昵称关键字进行搜索");
        } else {
            searchInput.setHint("请输入女士昵称关键字进行搜索");
        }

        backButton.setOnClickListener(new QueryUserBackListener(this));
        searchInput.setOnEditorActionListener(new SearchActionListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
