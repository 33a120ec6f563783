/*
 * Shows the signed-in user's albums of file type 1 in a three-column grid and lets the user mark
 * one of them as the red-envelope item, or unmark the current one, then sends that change to the
 * server. Every onResume reloads the list through viewModel.searchAlbums into
 * RedEnvelopePhotoListObserver. Taps in the grid move adapter.selectedCouponId. The send button
 * compares that selection with selectedPosition in getSetRedAction and issues at most one
 * modifyAlbum call, observed by RedEnvelopeSubmitObserver. Both observers receive this activity,
 * so they can reach its public fields such as the loading dialog, the adapter and
 * selectedPosition.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.chat.adapter.CouponAdapter;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.chat.session.AppServices;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.me.callback.RedEnvelopePhotoListObserver;
import app.me.callback.RedEnvelopeSubmitObserver;
import app.model.AlbumBean;
import app.model.ItemStatus;
import app.model.MyAlbumParm;
import app.model.User;
import app.text.StringHelpers;
import app.ui.dialog.LoadingDialog2;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.LMRecyclerView;

public class SetRedEnvelopePhotoActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public ImageView backButton;
    public LMRecyclerView recyclerView;
    public TextView sendButton;
    public CouponAdapter adapter;
    public AqsViewModel viewModel;
    public LoadingDialog2 loadingDialog;

    /**
     * Position of the item that counts as already marked, with -1 meaning none; the send button
     * compares it with the adapter's selection to decide whether anything changed.
     */
    public int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_red_envelope_photo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton = findViewById(R.id.back_button);
        recyclerView = findViewById(R.id.recycler_view);
        sendButton = findViewById(R.id.send_button);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CouponAdapter(this, this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.color_9C9CAA);
        recyclerView.setAdapter(adapter);

        loadingDialog = new LoadingDialog2(this);
        viewModel = StringHelpers.createProvider(this, AqsViewModel.class);

        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.send_button) {
            Logger.logError(tag, "sendModifyAlbumRequest()......");
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.show(R.string.text_network_unavailable);
                return;
            }

            // Worked example with selectedPosition 2: picking item 5 gives 1 and marks item 5;
            // tapping item 2 off (selection -2) gives 0 and unmarks item 2; leaving item 2
            // selected gives -1.
            int redAction = getSetRedAction();
            Logger.logError(tag, "getSetRedAction-redAction = " + redAction);
            Logger.logError(tag, "sendModifyAlbumRequest()......redAction == -1");

            // Nothing differs from the marked state, so the screen closes without a request.
            if (redAction == -1) {
                finish();
                return;
            }

            // Marking uses the new selection, while unmarking must use the previously marked
            // position because the adapter's selection is negative in that case.
            int selectedIndex = redAction == 1 ? adapter.selectedCouponId : selectedPosition;
            AlbumBean item = (AlbumBean) adapter.getItem(selectedIndex);

            AppServices service = AppServices.getInstance();
            User user = service.store;
            String token = user.getAqsToken();
            // Without a token no request is sent and the base class's confirm dialog is shown
            // instead.
            if (TextUtils.isEmpty(token)) {
                showConfirmDialog();
                return;
            }

            if (loadingDialog != null) {
                loadingDialog.show();
            }
            ItemStatus parm = new ItemStatus();
            parm.id = item.id;
            // Only action 1 sets red; action 0 sends the same item id with red false to clear it.
            parm.red = redAction == 1;
            viewModel.modifyAlbum(token, parm).observe(this,
                    new RedEnvelopeSubmitObserver(this, parm));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumBean item = (AlbumBean) adapter.getItem(position);
        // Items whose markOwner is false cannot be picked; a toast explains why and the selection
        // stays unchanged.
        if (!item.markOwner) {
            ToastUtils.show(R.string.text_select_prohibit_red_envelope_tips);
            return;
        }
        // A second tap on the selected cell clears it to -2. getSetRedAction treats any negative
        // value as no selection. The full-grid refresh redraws both the old and the new cell.
        if (adapter.selectedCouponId == position) {
            adapter.selectedCouponId = -2;
            adapter.notifyDataSetChanged();
        } else {
            adapter.selectedCouponId = position;
            adapter.notifyDataSetChanged();
        }
    }

    // 1: mark the newly selected item, 0: unmark the current one, -1: nothing changed
    private int getSetRedAction() {
        if (adapter.selectedCouponId >= 0) {
            return adapter.selectedCouponId != selectedPosition ? 1 : -1;
        } else if (selectedPosition >= 0) {
            return 0;
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is fetched on every resume, so returning to this screen shows current server
        // data; with no network or no token nothing is fetched and the grid keeps what it had.
        Logger.logError(tag, "sendMyAlbumRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(R.string.text_network_unavailable);
            return;
        }
        AppServices service = AppServices.getInstance();
        User user = service.store;
        String token = user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }
        MyAlbumParm parm = new MyAlbumParm();
        // File type 1 selects this screen's items; the video screen sends 2 through the same call.
        parm.fileType = 1;
        parm.userId = user.getId();
        viewModel.searchAlbums(token, parm).observe(this,
                new RedEnvelopePhotoListObserver(this));
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left showing on a window
        // that is going away.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();

    }

    /**
     * A null activity is ignored instead of starting anything.
     */
    public static void start(Activity activity) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, SetRedEnvelopePhotoActivity.class);
        activity.startActivity(intent);
    }

}
