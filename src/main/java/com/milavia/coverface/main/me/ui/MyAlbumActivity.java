/*
 * Shows the signed-in user's album as a four-column grid, reloads it through albumApi, and lets
 * the user pick, preview and upload new photos or videos. Every onResume and every
 * swipe-to-refresh goes through refreshView, which empties the adapter and calls requestMyAlbum.
 * The answer is observed through MyAlbumObserver, and showAlbumList fills or empties the grid.
 * Uploading is a chain: the upload button opens the picker, request code 188 sends the picks to
 * AlbumPreviewActivity, request code 8 brings the confirmed list back and starts mediaPicker, and
 * onResult turns the uploaded files into one batchAddAlbums call. selectedMedia holds the
 * selection shared by these steps.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.adapter.FileMessageAdapter;
import app.chat.core.UploadHelper;
import app.model.AlbumBean;
import app.model.MediaUploadInfo;
import app.model.MyAlbumParm;
import app.model.User;
import app.upload.UploadedImage;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.ConfirmActionDialog;

import app.ui.dialog.LoadingDialog2;
import app.me.callback.MyAlbumAuthListener;
import app.me.callback.MyAlbumObserver;
import app.me.callback.MyAlbumRefreshObserver;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import common.util.ApiClient;
import app.text.StringHelpers;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UploadHelper.UploadCallback, so upload results from mediaPicker arrive in onResult
 * below.
 */
public class MyAlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, UploadHelper.UploadCallback, SwipeRefreshLayout.OnRefreshListener {
    public ImageView backButton;
    public TextView uploadButton;
    public LMRecyclerView recyclerView;
    public LinearLayout emptyView;
    public SwipeRefreshLayout refreshLayout;
    public AqsViewModel albumApi;
    public FileMessageAdapter adapter;
    public UploadHelper mediaPicker;
    /**
     * Holds the current pick between onActivityResult and onResult. onResult reads its first item
     * to decide video versus image, so it must still hold the list when the upload finishes.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Not shown anywhere in this class; getLoadingDialog gives code holding the instance access to
     * it.
     */
    public LoadingDialog2 loadingDialog;
    /**
     * Covers the upload, from request code 8 until one of onResult's exits or whatever handles the
     * batch result.
     */
    public LoadingDialog2 progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_album;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mediaPicker = new UploadHelper(this, this, this, this, false);
        progressDialog = new LoadingDialog2(this);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        emptyView = findViewById(R.id.emptyLayout);
        backButton = findViewById(R.id.backButton);
        recyclerView = findViewById(R.id.rvFileList);
        uploadButton = findViewById(R.id.tv_right);

        // Four columns, vertical: for example, 10 items fill rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FileMessageAdapter(this, this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.text_yellow);

        recyclerView.setAdapter(adapter);

        loadingDialog = new LoadingDialog2(this);
        albumApi = StringHelpers.createProvider(this, AqsViewModel.class);

        backButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.app_bar_color);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mediaPicker != null) {
            mediaPicker.clear();
            mediaPicker = null;
        }

        if (selectedMedia != null) {
            selectedMedia.clear();
            selectedMedia = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume means the grid is refetched after returning from the preview,
        // the viewer or the picker.
        refreshView();
    }

    public final void refreshView() {
        User user = AppServices.getInstance().user;

        if (user != null) {
            // Users whose getGender() returns 1 see the add-album label; everyone else sees the
            // upload label. This matches the split in onClick.
            int title = user.getGender() == 1 ? R.string.me_add_album : R.string.me_upload;
            uploadButton.setText(title);
        }

        // Clearing before the request leaves the grid blank until showAlbumList refills it.
        adapter.items.clear();
        adapter.notifyDataSetChanged();

        requestMyAlbum();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The picker's picks replace selectedMedia and go to AlbumPreviewActivity for
                // confirmation, not straight to upload.
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    selectedMedia.clear();
                    selectedMedia.addAll(selectList);

                    Logger.logError(TAG, "onActivityResult-selectList.size() = " + selectedMedia.size());

                    AlbumPreviewActivity.start(this, selectedMedia);
                    PictureSelector.obtainMultipleResult(data).clear();
                    break;

                // The confirmed list comes back under ALBUM_DATA_KEY and again replaces
                // selectedMedia. The progress dialog goes up before the upload starts and is taken
                // down by onResult's early exits.
                case 8:
                    List<LocalMedia> selectList2 = (List<LocalMedia>) data.getSerializableExtra("ALBUM_DATA_KEY");

                    selectedMedia.clear();
                    selectedMedia.addAll(selectList2);

                    if (progressDialog != null) {
                        progressDialog.show();
                    }

                    Logger.logError(TAG, "upLoad-selectList.size() = " + selectedMedia.size());

                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        // Only the first item decides the upload type for the whole batch: a video
                        // first item starts (2, 22), anything else (1, 21).
                        if(ApiClient.isVideo(selectedMedia.get(0))) {
                            mediaPicker.startUpload(2, 22, selectedMedia);
                        } else {
                            mediaPicker.startUpload(1, 21, selectedMedia);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;

            case R.id.tv_right:
                User user = AppServices.getInstance().user;

                if (user == null) {
                    return;
                }

                // Users with gender value 1 go straight to the photo picker. All others first get
                // a ConfirmActionDialog with both buttons, whose MyAlbumAuthListener receives this
                // activity and the user.
                if (user.getGender() == 1) {
                    boolean isPhoto = true;
                    openMediaPicker(isPhoto);

                } else {
                    ConfirmActionDialog dialog = new ConfirmActionDialog(this);
                    dialog.showConfirm = true;
                    dialog.showCancel = true;

                    dialog.listener = new MyAlbumAuthListener(this, user);
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the full-screen viewer on the whole current adapter list, starting at the tapped
        // position.
        MyAlbumViewerActivity.startMyAlbumViewer(this, adapter.items, position);
    }

    @Override
    public void onRefresh() {
        refreshView();
    }

    /**
     * Fetches the album for the current user. Without network it toasts and stops the spinner;
     * with an empty token it stops the spinner and hands off to showConfirmDialog. Otherwise it
     * turns the spinner on and never turns it off itself; getRefreshLayout lets outside code reach
     * it.
     */
    public final void requestMyAlbum() {
        Logger.logError(TAG, "sendMyAlbumRequest()......");

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.network_error);
            stopRefreshing();
            return;
        }

        User user = AppServices.getInstance().user;
        String authToken = user.getAqsToken();

        if (TextUtils.isEmpty(authToken)) {
            stopRefreshing();
            showConfirmDialog();
            return;
        }

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }

        MyAlbumParm parm = new MyAlbumParm();
        // Only the user id is filled into the request parameters.
        parm.userId = user.getId();

        albumApi.searchAlbums(authToken, parm).observe(this, new MyAlbumObserver(this));
    }

    public final void showAlbumList(List<AlbumBean> albumList) {
        // Null and empty lists are handled the same way: the empty view replaces the grid and the
        // adapter is cleared so no stale items remain.
        if (albumList == null) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            adapter.items.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        if (albumList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            adapter.items.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // The adapter's items are replaced wholesale rather than appended to, so a refresh never
        // duplicates entries.
        adapter.items.clear();
        adapter.addItems(albumList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Any earlier selection is dropped before the picker opens. The picker gets the inverse of
     * isPhoto, so the caller in onClick (isPhoto true) passes false.
     */
    public void openMediaPicker(boolean isPhoto) {
        if (selectedMedia != null && selectedMedia.size() > 0) {
            selectedMedia.clear();
        }

        ApiClient.openPicker(this, !isPhoto, false, 9);
    }

    @Override
    public void onResult(List<UploadedImage> images, String error) {
        if (images == null) {
            hideProgressDialog();
            ToastUtils.showToast((CharSequence) error);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            hideProgressDialog();
            ToastUtils.showToast(R.string.network_error);
            return;
        }

        if (images.size() == 0) {
            hideProgressDialog();
            return;
        }

        User user = AppServices.getInstance().user;
        String authToken = user.getAqsToken();

        if (TextUtils.isEmpty(authToken)) {
            hideProgressDialog();
            showConfirmDialog();
            return;
        }

        // selectedMedia still holds the list set by request code 8, so its first entry tells
        // whether this batch is video.
        boolean isVideo = ApiClient.isVideo(selectedMedia.get(0));
        String itemToken = AppServices.getInstance().user.getAqsToken();
        List<MediaUploadInfo> infoList = new ArrayList<>();

        // Builds one MediaUploadInfo per uploaded file, all carrying the same token. finalUrl
        // always fills imageUrl, and also fills videoUrl for a video batch; each file's fire flag
        // is copied. For example, three uploaded videos give three entries whose imageUrl and
        // videoUrl are equal.
        if (images.size() > 0) {
            for (UploadedImage image : images) {
                MediaUploadInfo info = new MediaUploadInfo();
                info.aqsToken = itemToken;
                info.imageUrl = image.finalUrl;

                if (isVideo) {
                    info.videoUrl = image.finalUrl;
                }

                info.fileType = 1;
                info.fire = image.fire;
                infoList.add(info);
            }
        }

        // The whole batch goes out in one call, observed by MyAlbumRefreshObserver with this
        // activity as owner.
        albumApi.batchAddAlbums(authToken, infoList).observe(this, new MyAlbumRefreshObserver(this));
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static void startMyAlbum(Activity activity) {
        // A null activity is ignored without starting anything.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, MyAlbumActivity.class);
        activity.startActivity(intent);
    }

    /**
     * These static helpers take an instance so code outside the activity can read its views and
     * dialogs, reload, or fill the list.
     */
    public static SwipeRefreshLayout getRefreshLayout(MyAlbumActivity activity) {
        return activity.refreshLayout;
    }

    public static LoadingDialog2 getLoadingDialog(MyAlbumActivity activity) {
        return activity.loadingDialog;
    }

    public static LoadingDialog2 getProgressDialog(MyAlbumActivity activity) {
        return activity.progressDialog;
    }

    public static void requestAlbum(MyAlbumActivity activity) {
        activity.requestMyAlbum();
    }

    public static void fillAlbumList(MyAlbumActivity activity, List<AlbumBean> albumList) {
        activity.showAlbumList(albumList);
    }
}
