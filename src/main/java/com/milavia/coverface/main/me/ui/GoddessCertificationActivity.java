/*
 * Lets the user pick certification photos or a single video, compresses and uploads them, and
 * submits the uploaded URLs through AqsViewModel.applyGoddess with opType 1. A pick lands in
 * onActivityResult and goes to CompressManager. Its onCompressed starts UploadHelper, whose
 * onResult appends to uploadedImages. The loading dialog spans that whole chain and closes in
 * onResult. Submission is refused until at least one upload has arrived. onCreate also colours
 * each occurrence of a keyword string inside the description text.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.adapter.LocalMediaAdapter;
import app.upload.UploadedImage;
import app.model.ImageListOpRequest;
import app.model.User;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.LoadingDialog2;
import app.me.callback.GoddessCertificationObserver;
import app.chat.ui.base.AqsViewModel;
import app.chat.core.UploadHelper;
import app.upload.compress.CompressCallback;
import app.upload.compress.CompressManager;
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
 * 女神认证
 */
public class GoddessCertificationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        UploadHelper.UploadCallback, CompressCallback {
    public TextView authStatusText;
    public TextView descriptionText;
    public TextView submitButton;
    public LMRecyclerView photoRecycler;

    /**
     * Shows the picked items plus a blank LocalMedia while images leave room; a picked video fills
     * it alone.
     */
    public LocalMediaAdapter mediaAdapter;
    public AqsViewModel viewModel3;
    public LoadingDialog2 loadingDialog;
    public UploadHelper uploader;
    /**
     * Compressor for each batch; its result reaches onCompressed.
     */
    public CompressManager uploadHelper;
    /**
     * Accumulates upload results across picks; submission needs it non-empty and sends every
     * finalUrl in it.
     */
    public List<UploadedImage> uploadedImages = new ArrayList<>();
    /**
     * Latest batch only: showPicker empties it, it is refilled from the picker, and it is then
     * replaced by the compressed list.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    public static LoadingDialog2 getLoadingDialog(GoddessCertificationActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * A null activity is ignored.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, GoddessCertificationActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goddess_certification;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel3 = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);

        loadingDialog = new LoadingDialog2(this);

        // All four arguments are this activity, which receives upload results in onResult.
        uploader = new UploadHelper(this, this, this, this);
        uploadHelper = new CompressManager(null, this);

        authStatusText = findViewById(R.id.text_goddess_certification_skip);
        submitButton = findViewById(R.id.button_submit);
        photoRecycler = findViewById(R.id.recycler_photos);
        descriptionText = findViewById(R.id.text_goddess_certification_description);

        authStatusText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        photoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mediaAdapter = new LocalMediaAdapter(this, this);
        mediaAdapter.setHeaderEnabled(false);
        mediaAdapter.setFooterEnabled(false);
        mediaAdapter.setTextColorRes(2131099814);
        photoRecycler.setAdapter(mediaAdapter);
        // The row starts with one blank LocalMedia before anything is picked.
        mediaAdapter.addItem(new LocalMedia());
        mediaAdapter.notifyDataSetChanged();

        String text = getResources().getString(2131886484);
        String keyword = getResources().getString(2131886483);
        int color = ApiClient.getColor(2131099884);
        int oneLength = countChineseAsOne(keyword);
        SpannableString spannableString = new SpannableString(text);
        int index = 0;

        // 为描述中每处关键字着色
        while (index != -1) {
            // Searching resumes just past each match, so matches don't overlap. Example: text
            // "xkeyxkey" with keyword "key" colours [1, 4) and [5, 8), then indexOf returns -1.
            index = text.indexOf(keyword, index);
            if (index == -1) break;

            // SPAN_INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the start of a span
            // but not at its end.
            spannableString.setSpan(new ForegroundColorSpan(color), index, index + oneLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            index = index + oneLength;
        }

        descriptionText.setText(spannableString);

    }

    /**
     * Each character in U+4E00 to U+9FA5 is one UTF-16 unit replaced by one asterisk, so the
     * returned count equals str.length().
     */
    public int countChineseAsOne(String str) {
        String s = str.replaceAll("[\\u4e00-\\u9fa5]", "*");
        return s.length();
    }

    /**
     * Releases both helpers and empties and nulls both lists.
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

        // Acts only on an OK result for request code 188.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);

            selectedMedia.clear();
            selectedMedia.addAll(localMediaList);

            // The last picked item decides the layout. A video replaces the whole grid with that
            // one item and no add slot.
            LocalMedia media = selectedMedia.get(selectedMedia.size() - 1);

            if (ApiClient.isVideo(media)) {
                mediaAdapter.items.clear();
                mediaAdapter.addItem(media);
                mediaAdapter.setSelectMode(false);
            } else {

                // For images, the entry at the selected position is removed first and the counts
                // below are taken after that. Example: [A, blank, C] with the blank selected and
                // one pick D drops to two entries, so D goes in at that position, giving [A, D,
                // C].
                mediaAdapter.removeItem(mediaAdapter.getSelectedPosition());

                if (localMediaList.size() == 1 && mediaAdapter.getItemCount() == 2) {
                    mediaAdapter.insertItem(mediaAdapter.getSelectedPosition(), localMediaList.get(0));
                } else {
                    mediaAdapter.addItems(localMediaList);
                }

                // Below three entries a blank is appended and select mode turns on; otherwise
                // select mode turns off without adding a blank.
                if (mediaAdapter.getItemCount() < 3) {
                    mediaAdapter.addItem(new LocalMedia());
                    mediaAdapter.setSelectMode(true);
                } else {
                    mediaAdapter.setSelectMode(false);
                }
            }

            mediaAdapter.notifyDataSetChanged();

            // The dialog opens only when the compressor exists and is closed in onResult, so it
            // spans compression and upload.
            if (uploadHelper != null) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                uploadHelper.compress(selectedMedia);
            }

            // selectedMedia keeps its own references from addAll, so clearing this list leaves the
            // batch intact.
            PictureSelector.obtainMultipleResult(data).clear();


        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // The skip text closes the screen without submitting.
            case R.id.text_goddess_certification_skip:
                finish();
                break;
            case R.id.button_submit:
                sendGoddessAuthRequest();
                break;
        }
    }

    /**
     * Refuses to submit without network or without at least one finished upload, then needs a
     * non-empty token; with an empty token the confirm dialog is shown instead.
     */
    private void sendGoddessAuthRequest() {
        Logger.logError(tag, "sendGoddessAuthRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(2131886686);
            return;
        }
        if (uploadedImages == null) {
            ToastUtils.showToast(2131886922);
            return;
        }
        if (uploadedImages.size() == 0) {
            ToastUtils.showToast(2131886922);
            return;
        }
        User user = AppServices.getInstance().user;
        final String token = user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        ImageListOpRequest params = new ImageListOpRequest();
        List<String> images = new ArrayList<>();
        // Every accumulated upload is sent, including ones from earlier picks.
        if (uploadedImages != null && uploadedImages.size() != 0) {
            for (UploadedImage image : uploadedImages) {
                images.add(image.finalUrl);
            }
        }
        params.imgUrls = images;
        // opType is 1 for every submission from this screen.
        params.opType = 1;
        viewModel3.applyGoddess(token, params).observe(this, new GoddessCertificationObserver(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch ((int) id) {
            // 添加
            case 0:
                int itemCount = mediaAdapter.getItemCount();
                // selectState 0 blocks the picker. With one or two items, that happens when the
                // first item is a video. With three items, the picker always opens, asking for 4
                // minus itemCount.
                boolean isImage = ApiClient.isVideo((LocalMedia) mediaAdapter.getItem(0));
                int selectState = 0;
                if (itemCount == 1) {
                    selectState = !isImage ? 1 : 0;
                } else if (itemCount == 2) {
                    selectState = !isImage ? 1 : 0;
                } else if (itemCount == 3) {
                    selectState = 1;
                }
                // Only a tap on the adapter's selected position opens the picker. Example: two
                // entries with a non-video first item ask for 4 - 2 = 2 more.
                if (position == mediaAdapter.getSelectedPosition()) {
                    if (selectState == 0) return;
                    showPicker(4 - itemCount);
                }

                break;
            // 删除
            case 1:

                // The delete matches by fileName, and the loop keeps the last equal entry; an
                // empty name or no match leaves uploadedImages unchanged.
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
                // When a pick had filled the row without a blank, the deleted item's slot gets a
                // blank that becomes the selected position. Example: deleting B from [A, B, C]
                // gives [A, blank, C].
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
     * As on the feedback screen, finished uploads stay, so a new pick adds to them.
     */
    public void showPicker(int count) {
        // Emptied here so the coming batch is the only one it holds; the picker is always opened
        // with false for its second and third arguments.
        if (selectedMedia != null && selectedMedia.size() > 0) {
            selectedMedia.clear();
        }
        ApiClient.openPicker(this, false, false, count);
    }

    @Override
    public void onResult(List<UploadedImage> result, String error) {
        // Closes the dialog opened after picking. New results are appended, and an error is shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (result == null || result.size() == 0) {
            ToastUtils.showToast((CharSequence) error);
        }
        if (result != null && result.size() > 0) {
            // File names are copied by index only when the counts match, for example two
            // compressed files and two results; onItemClick later removes uploads by that name.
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
     * Does not touch the dialog, which onResult closes. A null or empty list shows a message and
     * starts no upload.
     */
    @Override
    public void onCompressed(List<LocalMedia> compressedFiles, String error) {
        if (compressedFiles == null) {
            ToastUtils.showToast(2131886277);
            return;
        }
        if (compressedFiles.size() == 0) {
            ToastUtils.showToast(2131886277);
            return;
        }
        // The compressed items replace selectedMedia, so onResult maps file names from them.
        selectedMedia = compressedFiles;
        Logger.logError(tag, StringHelpers.builder("upLoad-selectList.size() = ").append(selectedMedia.size()).toString());

        if (selectedMedia != null && selectedMedia.size() > 0) {
            // Uploads with the constants 1 and 31.
            uploader.startUpload(1, 31, selectedMedia);
        }
    }
}
