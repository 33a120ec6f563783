/*
 * Collects a feedback text plus optional pictures and submits them through
 * AqsViewModel.submitFeedback. Pictures move through three stages: the picker result lands in
 * onActivityResult, CompressManager reports back in onCompressed, and UploadHelper reports back in
 * onResult, which appends to uploadedImages. selectedMedia holds only the latest batch,
 * uploadedImages accumulates across batches, and mediaAdapter shows the picked items plus a blank
 * LocalMedia entry. Submitting does not wait for uploads, so only images whose onResult has
 * already arrived are sent.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.adapter.LocalMediaAdapter;
import app.upload.UploadedImage;
import app.model.TextImagesContent;
import app.model.User;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.LoadingDialog2;
import app.me.callback.FeedbackObserver;
import app.chat.ui.base.AqsViewModel;
import app.chat.core.UploadHelper;
import app.upload.compress.CompressCallback;
import app.upload.compress.CompressManager;
import app.chat.util.KeyboardUtil;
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
 * 用户反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, UploadHelper.UploadCallback, CompressCallback {
    public ImageView backButton;
    public LMRecyclerView photoRecycler;
    public EditText contentEdit;
    public TextView sendButton;

    /**
     * Row entries: the picked LocalMedia items plus a blank LocalMedia whenever fewer than three
     * entries remain after a pick.
     */
    public LocalMediaAdapter mediaAdapter;

    /**
     * Grows by addAll in onResult and shrinks only when a row entry is deleted by matching
     * fileName; its finalUrl values become imgUrls on submit.
     */
    public List<UploadedImage> uploadedImages = new ArrayList<>();
    /**
     * Only the most recent batch: showPicker empties it, onActivityResult refills it from the
     * picker, and onCompressed replaces it with the compressed list that onResult maps file names
     * from.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public UploadHelper uploader;
    /**
     * Compresses each picked batch; results arrive in onCompressed, which then starts the upload
     * through uploader.
     */
    public CompressManager uploadHelper;

    /**
     * Shown when a pick is handed to compression and when a submission starts; onCompressed
     * dismisses it.
     */
    public LoadingDialog2 loadingDialog;
    public AqsViewModel viewModel2;

    public static LoadingDialog2 getLoadingDialog(FeedbackActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * A null activity is ignored; the screen is opened with no extras.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog2(this);

        viewModel2 = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);

        // The activity is passed for all four arguments; as the UploadHelper.UploadCallback it
        // receives upload results in onResult.
        uploader = new UploadHelper(this, this, this, this);
        // Compression results come back through this activity's CompressCallback method
        // onCompressed.
        uploadHelper = new CompressManager(null, this);

        backButton = findViewById(R.id.back_button);
        photoRecycler = findViewById(R.id.recycler_photos);
        contentEdit = findViewById(R.id.edit_content);
        sendButton = findViewById(R.id.button_submit);

        photoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mediaAdapter = new LocalMediaAdapter(this, this);
        mediaAdapter.setHeaderEnabled(false);
        mediaAdapter.setFooterEnabled(false);
        mediaAdapter.setTextColorRes(2131099814);
        photoRecycler.setAdapter(mediaAdapter);

        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // Seeds the row with a single blank LocalMedia so it has an entry before anything is
        // picked.
        mediaAdapter.addItem(new LocalMedia());
        mediaAdapter.notifyDataSetChanged();

    }

    /**
     * Clears and nulls both helpers and both lists when the screen goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploader != null) {
            uploader.clear();
            uploader = null;
        }
        if (uploadHelper != null) {
            uploadHelper.clear();
            uploadHelper = null;
        }

        if (uploadedImages != null) {
            uploadedImages.clear();
            uploadedImages = null;
        }
        if (selectedMedia != null) {
            selectedMedia.clear();
            selectedMedia = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only an OK result for request code 188; any other result leaves the row and
        // lists untouched.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);

            selectedMedia.clear();
            selectedMedia.addAll(localMediaList);

            // The entry at the adapter's selected position is dropped before the new items go in,
            // so the counts below are taken after that removal.
            mediaAdapter.removeItem(mediaAdapter.getSelectedPosition());

            // Example: a full row [A, B, C] whose B was deleted becomes [A, blank, C] with the
            // blank selected; picking one image D removes the blank, leaves two entries, and D is
            // inserted at index 1, giving [A, D, C]. Any other case appends the picked items.
            if (localMediaList.size() == 1 && mediaAdapter.getItemCount() == 2) {
                mediaAdapter.insertItem(mediaAdapter.getSelectedPosition(), localMediaList.get(0));
            } else {
                mediaAdapter.addItems(localMediaList);
            }

            // Example: one blank entry and two picks give zero entries after removal, then two
            // appended; two is below three, so a blank is appended and select mode turns on.
            // Reaching three turns select mode off.
            if (mediaAdapter.getItemCount() < 3) {
                mediaAdapter.addItem(new LocalMedia());
                mediaAdapter.setSelectMode(true);
            } else {
                mediaAdapter.setSelectMode(false);
            }

            mediaAdapter.notifyDataSetChanged();

            if (loadingDialog != null) {
                loadingDialog.show();
            }

            if (uploadHelper != null) {
                uploadHelper.compress(selectedMedia);
            }

            // selectedMedia received its own copies of the references through addAll, so clearing
            // this returned list does not empty it.
            PictureSelector.obtainMultipleResult(data).clear();


        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_button:
                KeyboardUtil.hideKeyboard(this);
                finish();
                break;
            case R.id.button_submit:
                sendFeedbackRequest();
                break;
        }
    }

    /**
     * Each new intent delivered to a running instance appends one more blank entry to the row.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mediaAdapter.addItem(new LocalMedia());
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * Checks run in order: network, non-empty text, a logged-in user (returning silently if
     * absent), then a token, where an empty token shows the confirm dialog instead.
     */
    private void sendFeedbackRequest() {
        Logger.logError(tag, "sendFeedbackRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(2131886686);
            return;
        }
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(2131886325);
            return;
        }
        User user = AppServices.getInstance().user;
        if (user == null) return;

        final String token = user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        TextImagesContent params = new TextImagesContent();
        params.content = content;
        List<String> images = new ArrayList<>();

        // URLs are sent only if the latest batch is non-empty and some upload has finished. All of
        // uploadedImages is sent, not just the latest batch: two earlier uploads and one new one
        // send three URLs.
        if (selectedMedia != null && selectedMedia.size() != 0) {
            if (uploadedImages != null && uploadedImages.size() > 0) {
                for (UploadedImage image : uploadedImages) {
                    images.add(image.finalUrl);
                }
            }
        }

        params.imgUrls = images;

        // Observed with the activity as lifecycle owner; FeedbackObserver is given the activity.
        viewModel2.submitFeedback(token, params).observe(this, new FeedbackObserver(this));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch ((int) id) {
            // 添加
            case 0:
                int itemCount = mediaAdapter.getItemCount();
                // selectState 0 blocks the picker. With one or two items, that happens when the
                // first item is a video. With three items, the picker always opens. It asks for 4
                // minus itemCount, so 3 items allow one more pick.
                boolean isImage = ApiClient.isVideo((LocalMedia) mediaAdapter.getItem(0));
                int selectState = 0;
                if (itemCount == 1) {
                    selectState = !isImage ? 1 : 0;
                } else if (itemCount == 2) {
                    selectState = !isImage ? 1 : 0;
                } else if (itemCount == 3) {
                    selectState = 1;
                }
                // The picker opens only for a tap on the adapter's selected position. Example: a
                // row of one entry asks for 4 - 1 = 3 items.
                if (position == mediaAdapter.getSelectedPosition()) {
                    if (selectState == 0) return;
                    showPicker(4 - itemCount, true);
                }

                break;
            // 删除
            case 1:
                // The loop keeps the last uploadedImages entry whose fileName equals the tapped
                // item's; an empty name or no match removes nothing from uploadedImages.
                if (uploadedImages != null && uploadedImages.size() > 0) {
                    String fileName = ((LocalMedia) mediaAdapter.getItem(position)).getFileName();
                    int index = -1;
                    if (uploadedImages != null && uploadedImages.size() > 0) {
                        for (int i = 0; i < uploadedImages.size(); i++) {
                            if (!TextUtils.isEmpty(fileName)) {
                                if (fileName.equals(uploadedImages.get(i).fileName)) {
                                    index = i;
                                }
                            }
                        }
                    }
                    if (index >= 0) {
                        uploadedImages.remove(index);
                    }
                }
                mediaAdapter.removeItem(position);
                // Select mode is off once a pick reached three entries without adding a blank, so
                // a blank is inserted where the item was and becomes the selected position.
                // Example: deleting B from [A, B, C] gives [A, blank, C].
                if (!mediaAdapter.selectMode) {
                    mediaAdapter.selectedPosition = position;
                    mediaAdapter.insertItem(position, new LocalMedia());
                    mediaAdapter.setSelectMode(true);
                }

                mediaAdapter.notifyDataSetChanged();

                break;
        }

    }

    /**
     * Emptying selectedMedia first makes the next picker batch the only one it holds; isImage is
     * inverted into openPicker's second argument.
     */
    public void showPicker(int count, boolean isImage) {
        if (selectedMedia != null && selectedMedia.size() > 0) {
            selectedMedia.clear();
        }
        ApiClient.openPicker(this, !isImage, false, count);
    }

    @Override
    public void onResult(List<UploadedImage> result, String error) {
        // fileName is copied by index only when the counts match. That name is what a later delete
        // matches on. New results are appended to earlier uploads. A failed upload's error is
        // logged and shown.
        if (result == null || result.size() == 0) {
            Logger.logError(tag, "upload error = " + error);
            ToastUtils.showToast((CharSequence) error);
        }
        if (result != null && result.size() > 0) {
            // Example: two compressed files and two results give result 0 the name of
            // selectedMedia 0 and result 1 that of selectedMedia 1; three files and two results
            // leave both names unchanged.
            if (selectedMedia != null && selectedMedia.size() > 0 && result.size() == selectedMedia.size()) {
                for (int i = 0; i < result.size(); i++) {
                    String fileName = selectedMedia.get(i).getFileName();
                    result.get(i).fileName = fileName;
                }
            }
            uploadedImages.addAll(result);
        }
    }

    /**
     * Dismisses the dialog before anything else, so it covers compression only, not the upload
     * that follows.
     */
    @Override
    public void onCompressed(List<LocalMedia> compressedFiles, String error) {
        Logger.logError(tag, "datas = " + compressedFiles);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A null or an empty list shows the same message and starts no upload.
        if (compressedFiles == null) {
            ToastUtils.showToast(2131886277);
            return;
        }
        if (compressedFiles.size() == 0) {
            ToastUtils.showToast(2131886277);
            return;
        }
        // Replacing selectedMedia with the compressed items means onResult takes file names from
        // these items.
        selectedMedia = compressedFiles;
        Logger.logError(tag, StringHelpers.builder("upLoad-selectList.size() = ").append(selectedMedia.size()).toString());

        // 上传
        if (selectedMedia != null && selectedMedia.size() > 0) {
            // Uploads with the constants 1 and 61; the certification screen passes 31 in place of
            // 61.
            uploader.startUpload(1, 61, selectedMedia);
        }

    }
}
