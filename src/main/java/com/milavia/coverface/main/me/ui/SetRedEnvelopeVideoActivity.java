/*
 * Mirrors the photo screen for albums of file type 2. The user picks or unpicks one item in a
 * three-column grid and then sends the change to the server. The grid is reloaded on each resume
 * through viewModel.searchAlbums into RedEnvelopeVideoListObserver. Taps move
 * GiftCardAdapter.selectedGiftId, and the send button turns the difference between that value and
 * selectedPosition into a modifyAlbum call observed by RedEnvelopeVideoCallback. Those observers
 * get this activity and can use its public loading dialog, adapter and selectedPosition.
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

import app.chat.adapter.GiftCardAdapter;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.chat.session.AppServices;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.me.callback.RedEnvelopeVideoCallback;
import app.me.callback.RedEnvelopeVideoListObserver;
import app.model.AlbumBean;
import app.model.ItemStatus;
import app.model.MyAlbumParm;
import app.model.User;
import app.text.StringHelpers;
import app.ui.dialog.LoadingDialog2;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.LMRecyclerView;

public class SetRedEnvelopeVideoActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public ImageView backButton;
    public LMRecyclerView recyclerView;
    public TextView sendButton;
    public GiftCardAdapter adapter;
    public AqsViewModel viewModel;
    public LoadingDialog2 loadingDialog;

    /**
     * Position treated as already marked; -1 means no item is marked, so any positive selection
     * becomes a mark request.
     */
    public int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_red_envelope_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton = findViewById(R.id.back_button);
        recyclerView = findViewById(R.id.video_recycler_view);
        sendButton = findViewById(R.id.send_button);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GiftCardAdapter(this, this);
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

            // Example with selectedPosition -1: choosing item 0 yields action 1 (mark item 0), and
            // clearing the selection yields -1, which closes the screen.
            int redAction = getSetRedAction();
            Logger.logError(tag, "getSetRedAction-redAction = " + redAction);
            Logger.logError(tag, "sendModifyAlbumRequest()......redAction == -1");

            if (redAction == -1) {
                finish();
                return;
            }

            // Action 0 can only happen while selectedGiftId is negative, so the item to unmark is
            // taken from selectedPosition.
            int selectedIndex = redAction == 1 ? adapter.selectedGiftId : selectedPosition;
            AlbumBean item = (AlbumBean) adapter.getItem(selectedIndex);

            AppServices service = AppServices.getInstance();
            User user = service.store;
            String token = user.getAqsToken();
            // The token is checked after the item lookup; if it is empty the confirm dialog from
            // the base class replaces the request.
            if (TextUtils.isEmpty(token)) {
                showConfirmDialog();
                return;
            }

            if (loadingDialog != null) {
                loadingDialog.show();
            }
            ItemStatus parm = new ItemStatus();
            parm.id = item.id;
            // Only action 1 marks; action 0 sends red false for the previously marked item.
            parm.red = redAction == 1 ? true : false;
            // The callback is handed the request object, so it knows which item and which flag
            // were sent when the reply arrives.
            viewModel.modifyAlbum(token, parm).observe(this,
                    new RedEnvelopeVideoCallback(this, parm));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumBean item = (AlbumBean) adapter.getItem(position);
        // Items that do not belong to the owner are refused with the video-specific toast.
        if (!item.markOwner) {
            ToastUtils.show(R.string.text_select_prohibit_red_envelope_video_tips);
            return;
        }
        // Tapping the selected cell again deselects it (value -2). Tapping any other owned cell
        // moves the selection, and the whole grid is redrawn.
        if (adapter.selectedGiftId == position) {
            adapter.selectedGiftId = -2;
            adapter.notifyDataSetChanged();
        } else {
            adapter.selectedGiftId = position;
            adapter.notifyDataSetChanged();
        }
    }

    // 1: mark the newly selected item, 0: unmark the current one, -1: nothing changed
    private int getSetRedAction() {
        // A non-negative selection equal to selectedPosition means no change; a cleared selection
        // while an item is marked means unmark.
        if (adapter.selectedGiftId >= 0) {
            return adapter.selectedGiftId != selectedPosition ? 1 : -1;
        } else if (selectedPosition >= 0) {
            return 0;
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload on every resume, guarded by the network and token checks; if either fails, no
        // request is sent and the loading dialog is not shown.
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
        // File type 2 restricts the search to this screen's items.
        parm.fileType = 2;
        parm.userId = user.getId();
        viewModel.searchAlbums(token, parm).observe(this,
                new RedEnvelopeVideoListObserver(this));
    }

    @Override
    public void onDestroy() {
        // The loading dialog is closed before destruction so a pending request cannot leave it on
        // screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();

    }

    /**
     * Opens the screen with no extras; a null activity does nothing.
     */
    public static void start(Activity activity) {
        if (null == activity) {
            return;
        }
        Intent intent = new Intent(activity, SetRedEnvelopeVideoActivity.class);
        activity.startActivity(intent);
    }

}
