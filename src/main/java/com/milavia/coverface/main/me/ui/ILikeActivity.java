/*
 * Shows a paged list of user profiles and lets the user open a profile or flip its favorite flag.
 * Creation, pull-to-refresh and a new intent all call reload, which clears the rows and asks for
 * page 1 through viewModel4.listUsers. ILikeListObserver gets that result, and the recycler's
 * load-more events also go to an ILikeListObserver. showLikes uses the shared page field to choose
 * between showing the empty view, replacing the rows, appending them, or ending paging. Tapping a
 * row either opens DetailActivity or sends an updateFavorite request, whose result goes to
 * LikeCancelObserver along with the row index.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.adapter.ServiceAdapter;
import app.model.FavoriteToggle;
import app.model.User;
import app.model.UserProfile;
import app.model.UserSearchQuery;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.LoadingDialog2;
import app.me.callback.ILikeListObserver;

import app.me.callback.LikeCancelObserver;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.text.StringHelpers;

import com.milavia.coverface.R;
import com.milavia.coverface.main.park.ui.DetailActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

public class ILikeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout refreshLayout;
    public ImageView backButton;
    public LMRecyclerView recyclerView;
    public LinearLayout emptyView;
    public ServiceAdapter adapter;
    public LoadingDialog2 loadingDialog;
    /**
     * Serves both the list request and the favorite toggle; it is created in onCreate before the
     * first reload uses it.
     */
    public AqsViewModel viewModel4;
    /**
     * Sent as query.pn; reload sets it back to 1, and showLikes compares it with 1 to decide how a
     * page is applied.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_i_like;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog2(this);
        viewModel4 = StringHelpers.createProvider(this, AqsViewModel.class);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        backButton = (ImageView) findViewById(R.id.back_button);

        recyclerView = (LMRecyclerView) findViewById(R.id.list_view);
        emptyView = (LinearLayout) findViewById(R.id.emptyview);
        backButton.setOnClickListener(this);
        refreshLayout.setColorSchemeResources(R.color.colorRefreshProgress1);
        refreshLayout.setOnRefreshListener(this);

        // Header and footer start disabled; showLikes turns the footer on only once a non-empty
        // page arrives.
        adapter = new ServiceAdapter(this, this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.common_label);
        recyclerView.setAdapter(adapter);
        // The same observer class is the load-more listener here and the result observer in
        // sendLikeRequest2, and each instance is built with this activity.
        recyclerView.setLoadMoreListener(new ILikeListObserver(this));

        // The first load runs after the adapter is attached, because reload clears and notifies
        // adapter.items.
        reload();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
        }
    }

    /**
     * Rows are cleared and the view is notified before the request, so old rows do not stay on
     * screen while page 1 loads; true turns the refresh spinner on.
     */
    public final void reload() {
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        sendLikeRequest2(true);
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onNewIntent(Intent i) {
        super.onNewIntent(i);

        reload();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The id carries the action that was clicked on the item
        int tag = (int) id;
        switch (tag) {
            case 0:
                // Action 0 opens the detail screen for the clicked profile's id.
                DetailActivity.start(this, ((UserProfile) adapter.getItem(position)).id);
                break;
            case 1:
                sendUnFavoriteRequest(position);
                break;
        }
    }

    private void sendUnFavoriteRequest(final int index) {
        Logger.logError(tag, "sendUnFavoriteRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.tip_network_error);
            return;
        }
        User user = AppServices.getInstance().user;
        // With no signed-in user the tap is dropped silently, with no toast.
        if (user == null) {
            return;
        }
        String token = user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        final FavoriteToggle favoriteToggle = new FavoriteToggle();
        // The request asks for the opposite of the row's current flag, so a row with favorite true
        // sends false. LikeCancelObserver gets this same toggle object and the row index.
        favoriteToggle.favorite = !((UserProfile) adapter.getItem(index)).favorite;
        favoriteToggle.otherUserId = ((UserProfile) adapter.getItem(index)).id;
        viewModel4.updateFavorite(token, favoriteToggle).observe(this, new LikeCancelObserver(this, favoriteToggle, index));
    }

    /**
     * A null caller is ignored; otherwise the screen opens with a plain intent that carries no
     * extras.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ILikeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A null result or an empty first page shows the empty view and drops every row; an empty
     * later page only ends paging.
     */
    public final void showLikes(List<UserProfile> data) {
        if (data == null) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        if (data.size() == 0) {
            if (page > 1) {
                recyclerView.setHasMore(false);
                adapter.loadState = 3;
                adapter.notifyDataSetChanged();
                return;
            }
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Page 1 replaces the current rows, and any later page appends to them.
        if (page == 1) {
            adapter.items.clear();
        }
        // Once any row exists, the footer is shown so the adapter can display its load state.
        adapter.setFooterEnabled(true);
        adapter.addItems(data);
        // A page shorter than 20 items means there is nothing more to load
        if (data.size() < 20) {
            recyclerView.setHasMore(false);
            adapter.loadState = 3;
            adapter.notifyDataSetChanged();
        } else {
            // For example, 20 rows set hasMore true with loadState 1, while 7 rows set hasMore
            // false with loadState 3.
            recyclerView.setHasMore(true);
            adapter.loadState = 1;
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * need only decides whether the spinner is switched on; the offline path switches it off
     * either way. The checks run in this order: network, user, token. Each one that fails stops
     * the request.
     */
    public final void sendLikeRequest2(boolean need) {
        Logger.logError(tag, "sendLikeRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.tip_network_error);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        User user = AppServices.getInstance().user;
        if (user == null) {
            return;
        }
        String token = AppServices.getInstance().user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }
        if (need && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        // The query takes the signed-in user's city and gender, the current page and the shared
        // location info; type is sent as 6.
        UserSearchQuery query = new UserSearchQuery();
        query.cityId = user.getCityId();
        query.gender = user.getGender();
        query.pn = page;
        query.type = 6;
        query.locationInfo = AppServices.getInstance().locationInfo;
        viewModel4.listUsers(token, query).observe(this, new ILikeListObserver(this));
    }
}
