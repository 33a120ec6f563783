/*
 * Lets the user write a post, attach media and submit it, with an optional paid path. Media flows
 * from the picker (request 188) to AlbumPreviewActivity, comes back as request 8, and fills the
 * horizontal adapter. It is then compressed by CompressManager (onCompressed) and uploaded by
 * UploadHelper (onResult), which adds the results to uploadedFiles. A publish click builds
 * publishRequest from the text, the switch and buildImageList, then calls addRadioDynamic. The
 * pricing dialogs and the preWxPay, preAliPay and payAfter requests read the shared publishConfig,
 * publishRequest and recordNo, which the static helpers let outside callers set and use.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.LocalMediaAdapter;
import app.upload.UploadedImage;
import app.model.DynamicInfo2;
import app.model.MediaInfo;
import app.model.PayResult;
import app.model.PaymentInfo;
import app.model.PricingVosInfo;
import app.model.PublishRadioInfo;
import app.model.RecordNoRequest;
import app.model.User;
import app.chat.core.UploadHelper;
import app.upload.compress.CompressCallback;
import app.upload.compress.CompressManager;
import app.pay.PayCallback;
import app.pay.PayManager;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.OptionDialog;
import app.ui.dialog.PriceSelectDialog;
import app.me.callback.PublishAlbumListener;
import app.me.callback.PublishChoiceListener;
import app.me.callback.PublishOptionListener;
import app.me.callback.PublishPriceListener;
import app.me.callback.PublishDynamicDismissTask;
import app.me.callback.PublishDynamicHideRunnable;
import app.me.callback.PublishDynamicObserver;
import app.me.callback.PublishDynamicObserver2;
import app.me.callback.PublishDynamicRecordObserver;
import app.me.callback.PublishDynamicSuccessObserver;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.Logger;
import app.chat.util.MessageDispatcher;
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
import java.util.Observable;

public class PublishDynamicActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PayCallback, UploadHelper.UploadCallback, CompressCallback {

    public ImageView closeButton;
    public LMRecyclerView mediaRecyclerView;
    public EditText contentEdit;
    public Switch remarkSwitch;
    public TextView publishButton;
    public TextView femaleHint;
    public TextView maleHint;

    public LoadingDialog2 loadingDialog;
    public LocalMediaAdapter mediaAdapter;
    /**
     * Upload helper created with this activity as its callback; finished uploads arrive in
     * onResult.
     */
    public UploadHelper uploadPresenter;
    /**
     * Despite its name, this holds the CompressManager; compressed media arrive in onCompressed,
     * which starts the upload.
     */
    public CompressManager payPresenter;
    /**
     * PayManager with this activity as PayCallback; its outcome arrives in onPayResult.
     */
    public PayManager dynamicPresenter;
    public AqsViewModel publishViewModel;
    /**
     * Pricing source for the dialogs and payment requests; stays null until setPublishConfig is
     * called, and every reader returns quietly while it or its pricing is null.
     */
    public PublishRadioInfo publishConfig;
    /**
     * Built only on a publish click with non-empty text; while null, sendPublishDynamic and both
     * pre-pay requests do nothing.
     */
    public DynamicInfo2 publishRequest;
    /**
     * Upload results gathered across picks; each entry's fileName is matched when an adapter item
     * is deleted, and buildImageList turns the list into the request's media.
     */
    public List<UploadedImage> uploadedFiles = new ArrayList<>();
    /**
     * Latest pick; onCompressed replaces it with the compressed list, and its first entry decides
     * between video and image everywhere.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Sent to payAfter after a successful payment; it is written only through setRecordNo.
     */
    public String recordNo;

    /**
     * A null activity is ignored, so callers need not check.
     */
    public static void start(Activity activity) {
        if (activity == null)
            return;

        Intent intent = new Intent(activity, PublishDynamicActivity.class);
        activity.startActivity(intent);
    }

    public static LoadingDialog2 getLoadingDialog(PublishDynamicActivity activity) {
        return activity.loadingDialog;
    }

    public static PayManager getDynamicPresenter(PublishDynamicActivity activity) {
        return activity.dynamicPresenter;
    }

    /**
     * Returns the value it stored, so the call can be used as an expression.
     */
    public static PublishRadioInfo setPublishConfig(PublishDynamicActivity activity, PublishRadioInfo publishConfig) {
        activity.publishConfig = publishConfig;
        return publishConfig;
    }

    public static String setRecordNo(PublishDynamicActivity activity, String recordNo) {
        activity.recordNo = recordNo;
        return recordNo;
    }

    public static void requestPublishDynamic(PublishDynamicActivity activity, boolean showChoiceDialog) {
        activity.sendPublishDynamic(showChoiceDialog);
    }

    /**
     * Shows nothing unless both publishConfig and its pricing are set; the dialog gets the price
     * and a PublishOptionListener bound to this activity.
     */
    public static void showNonVipDialog(PublishDynamicActivity activity) {
        PublishRadioInfo publishConfig = activity.publishConfig;
        if (publishConfig != null) {
            PricingVosInfo pricing = publishConfig.publishRadioPricing;
            if (pricing != null) {
                OptionDialog dialog = new OptionDialog(true, pricing.price);
                dialog.setListener(new PublishOptionListener(activity));
                dialog.show(activity.getSupportFragmentManager(), "NonVipDialog");
            }
        }
    }

    /**
     * Same guards as showNonVipDialog, but it uses ChoiceDialog with a PublishChoiceListener.
     */
    public static void showNonFaceAuthDialog(PublishDynamicActivity activity) {
        PublishRadioInfo publishConfig = activity.publishConfig;
        if (publishConfig != null) {
            PricingVosInfo pricing = publishConfig.publishRadioPricing;
            if (pricing != null) {
                ChoiceDialog dialog = new ChoiceDialog(true, pricing.price);
                dialog.setListener(new PublishChoiceListener(activity));
                dialog.show(activity.getSupportFragmentManager(), "NonFaceAuthDialog");
            }
        }
    }

    /**
     * Passes the price and the supported pay types to the dialog, so only those pay types are
     * offered.
     */
    public static void showPriceSelectDialog(PublishDynamicActivity activity) {
        PublishRadioInfo publishConfig = activity.publishConfig;
        if (publishConfig != null && publishConfig.publishRadioPricing != null) {
            PriceSelectDialog dialog = new PriceSelectDialog(activity);
            PricingVosInfo pricing = activity.publishConfig.publishRadioPricing;
            dialog.setData(pricing.price, pricing.supportPayTypeArrays);
            dialog.listener = new PublishPriceListener(activity);
            dialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helpers are created before the views, so callbacks find them set.
        dynamicPresenter = new PayManager(this, this);
        uploadPresenter = new UploadHelper(this, this, this, this);
        payPresenter = new CompressManager(null, this);

        publishViewModel = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);

        loadingDialog = new LoadingDialog2(this);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        mediaRecyclerView = (LMRecyclerView) findViewById(R.id.rv_media_data);
        contentEdit = (EditText) findViewById(R.id.edt_dynamic_content);
        remarkSwitch = (Switch) findViewById(R.id.checkred_record);
        publishButton = (TextView) findViewById(R.id.tv_upload);
        femaleHint = (TextView) findViewById(R.id.tv_female_hint);
        maleHint = (TextView) findViewById(R.id.tv_male_hint);

        closeButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);

        mediaRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        mediaAdapter = new LocalMediaAdapter(this, this);
        mediaAdapter.setHeaderEnabled(false);
        mediaAdapter.setFooterEnabled(false);
        mediaAdapter.setTextColorRes(R.color.darkgray);
        mediaRecyclerView.setAdapter(mediaAdapter);
        // The blank LocalMedia is the "add" slot; select mode marks the adapter as still having
        // one.
        mediaAdapter.addItem(new LocalMedia());
        mediaAdapter.setSelectMode(true);
        mediaAdapter.notifyDataSetChanged();

        User user = AppServices.getInstance().user;
        if (user != null) {
            // Gender 1 shows only the female hint and any other value shows only the male hint;
            // with no user both keep their layout visibility.
            femaleHint.setVisibility(user.getGender() == 1 ? View.VISIBLE : View.GONE);
            maleHint.setVisibility(user.getGender() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Results with any code other than RESULT_OK are ignored; 188 comes from the picker and 8 from
     * the preview screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 8) {
                // Assumes data is non-null and holds a non-empty list, because the last element is
                // read right after.
                List albumData = (List) data.getSerializableExtra("ALBUM_DATA_KEY");
                selectedMedia.clear();
                selectedMedia.addAll(albumData);
                // The last item picked decides whether the whole pick is treated as video.
                LocalMedia media = selectedMedia.get(albumData.size() - 1);
                if (ApiClient.isVideo(media)) {
                    // a video replaces everything and leaves no add slot
                    mediaAdapter.items.clear();
                    mediaAdapter.addItem(media);
                    mediaAdapter.setSelectMode(false);
                } else {
                    // Takes out the add slot before the new images go in. A single image is
                    // inserted where the slot was when two items remain; otherwise the images are
                    // appended. Example: [a, slot], pick b, remove slot to get [a], append to get
                    // [a, b], and since 2 < 3 a new slot follows, giving [a, b, slot].
                    mediaAdapter.removeItem(mediaAdapter.getSelectedPosition());
                    if (albumData.size() == 1 && mediaAdapter.getItemCount() == 2) {
                        mediaAdapter.insertItem(mediaAdapter.getSelectedPosition(), (LocalMedia) albumData.get(0));
                    } else {
                        mediaAdapter.addItems(albumData);
                    }
                    // Three adapter items is the cap: below it a fresh add slot is appended, at it
                    // select mode turns off.
                    if (mediaAdapter.getItemCount() < 3) {
                        mediaAdapter.addItem(new LocalMedia());
                        mediaAdapter.setSelectMode(true);
                    } else {
                        mediaAdapter.setSelectMode(false);
                    }
                }
                mediaAdapter.notifyDataSetChanged();
                // The loading dialog stays up during compression and is dismissed in onCompressed.
                if (loadingDialog != null)
                    loadingDialog.show();
                if (payPresenter != null)
                    payPresenter.compress(selectedMedia);
            } else if (requestCode == 188) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                selectedMedia.clear();
                selectedMedia.addAll(result);
                // The picker result is copied by addAll first, so selectedMedia keeps its entries
                // when the picker's list is cleared afterwards.
                AlbumPreviewActivity.start(this, selectedMedia);
                PictureSelector.obtainMultipleResult(data).clear();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each helper is released and nulled, and both lists are nulled too, which is why other
        // methods check them for null.
        if (dynamicPresenter != null) {
            dynamicPresenter.destroy();
            dynamicPresenter = null;
        }

        if (uploadPresenter != null) {
            uploadPresenter.clear();
            uploadPresenter = null;
        }

        if (payPresenter != null) {
            payPresenter.release();
            payPresenter = null;
        }

        if (uploadedFiles != null) {
            uploadedFiles.clear();
            uploadedFiles = null;
        }

        if(selectedMedia != null) {
            selectedMedia.clear();
            selectedMedia = null;
        }
    }

    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_upload:
                String content = contentEdit.getText().toString();
                List<MediaInfo> imageList = buildImageList();
                // The switch maps to 1 when checked and 0 otherwise.
                int isRecord = remarkSwitch.isChecked() ? 1 : 0;
                // Only the text is required; a post with no media goes ahead with an empty media
                // list.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.enter_text_tips);
                } else {
                    publishRequest = new DynamicInfo2();
                    this.publishRequest.content = content;
                    this.publishRequest.dynamicImageAddDtos = imageList;
                    this.publishRequest.remarked = isRecord;
                    this.publishRequest.dynamicImageAddDtos = buildImageList();
                    // true is passed on to PublishDynamicObserver as its showChoiceDialog flag.
                    this.sendPublishDynamic(true);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
        // The adapter reports id 0 for a tap on the add slot and id 1 for deleting an item.
        switch ((int) id) {
            case 0:
                int count = mediaAdapter.getItemCount();
                LocalMedia media = (LocalMedia) mediaAdapter.getItem(0);
                boolean isVideo = ApiClient.isVideo(media);
                boolean isVip = true;
                boolean needFaceAuth = false;
                // Traced cases: one item gives both flags = not video; two items gives isVip = not
                // video; three items keeps isVip true; any other count gives false. Example:
                // [image, slot] means count 2 with no video, so isVip is true, needFaceAuth is
                // false, and a VIP-only dialog shows.
                if (count == 1) {
                    isVip = !isVideo;
                    needFaceAuth = !isVideo;
                } else if (count == 2 ? isVideo : count != 3) {
                    isVip = false;
                }

                // Taps on anything but the selected slot, or with both flags false, open no
                // dialog.
                if (position != mediaAdapter.getSelectedPosition()) {
                    return;
                }
                if (!isVip && !needFaceAuth) {
                    return;
                }

                ConfirmActionDialog dialog = new ConfirmActionDialog(this);
                dialog.isVip = isVip;
                dialog.isNeedFaceAuth = needFaceAuth;
                // The listener is given the current item count.
                dialog.listener = new PublishAlbumListener(this, count);
                dialog.show();
                break;
            case 1:
                // Finds the upload whose fileName matches the tapped item. The loop does not
                // break, so with duplicates the last match is removed; with no match nothing is
                // removed.
                if(this.uploadedFiles != null && this.uploadedFiles.size() > 0) {
                    LocalMedia localMedia = (LocalMedia) mediaAdapter.getItem(position);
                    String mediaFileName = localMedia.getFileName();
                    int pos = -1;
                    if(uploadedFiles != null && uploadedFiles.size() > 0) {
                        for(int i = 0; i < uploadedFiles.size(); i++ ) {
                            if (!TextUtils.isEmpty(mediaFileName) && mediaFileName.equals(uploadedFiles.get(i).fileName)) {
                                pos = i;
                            }
                        }
                    }

                    if(pos >= 0)
                        this.uploadedFiles.remove(pos);
                }

                mediaAdapter.removeItem(position);
                // When the adapter was full or held a video, deleting an item frees room, so a
                // blank add slot goes back at that position and select mode turns on again.
                if (!mediaAdapter.selectMode) {
                    mediaAdapter.selectedPosition = position;
                    mediaAdapter.insertItem(position, new LocalMedia());
                    mediaAdapter.setSelectMode(true);
                }
                mediaAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // Notifications that arrive while the activity is finishing are dropped.
        if (isFinishing()) {
            return;
        }

        // Only Integer payloads are handled: 5 posts a PublishDynamicDismissTask and 15 a
        // PublishDynamicHideRunnable through MessageDispatcher.
        if (data instanceof Integer) {
            switch ((Integer) data) {
                case 5:
                    MessageDispatcher.post2(new PublishDynamicDismissTask(this));
                    break;
                case 15:
                    MessageDispatcher.post2(new PublishDynamicHideRunnable(this));
                    break;
            }
        }
    }

    @Override
    public void onResult(List<UploadedImage> uploadedFiles, String s) {
        if(loadingDialog != null)
            loadingDialog.dismiss();
        // A null list means the upload failed, and s is shown as the message; an empty list adds
        // nothing.
        if(uploadedFiles == null) {
            ToastUtils.showToast((CharSequence) s);
            return;
        }
        int count = uploadedFiles.size();
        if(count <= 0) {
            return;
        }

        // File names are copied by index only when the counts match, so the delete path in
        // onItemClick can later match uploads to adapter items.
        if((this.selectedMedia != null && this.selectedMedia.size() > 0) && count == this.selectedMedia.size()) {
            for(int i = 0; i < count; i++ ) {
                uploadedFiles.get(i).fileName = this.selectedMedia.get(i).getFileName();
            }
        }

        // Appended, not replaced, so uploads from earlier picks stay part of the post.
        this.uploadedFiles.addAll(uploadedFiles);
    }

    @Override
    public void onCompressed(List<LocalMedia> resultList, String s) {
        if(loadingDialog != null)
            loadingDialog.dismiss();

        // A null or empty compression result shows the select-media tip and uploads nothing.
        if(resultList == null) {
            ToastUtils.showShort(R.string.tip_select_media);
            return;
        }

        if(resultList.size() == 0) {
            ToastUtils.showShort(R.string.tip_select_media);
            return;
        }

        // From here on selectedMedia is the compressed list, and it is what gets uploaded.
        this.selectedMedia = resultList;
        Logger.logError(tag, "upLoad-selectList.size() = " + this.selectedMedia.size());
        if(this.selectedMedia != null && this.selectedMedia.size() > 0) {
            if (this.loadingDialog != null)
                this.loadingDialog.show();
            // The first item picks which argument pair startUpload receives, one pair for video
            // and another for images; the loading dialog stays up until onResult.
            if(ApiClient.isVideo(this.selectedMedia.get(0))) {
                this.uploadPresenter.startUpload(2, 32, this.selectedMedia);
            } else {
                this.uploadPresenter.startUpload(1, 31, this.selectedMedia);
            }
        }
    }

    @Override
    public void onPayResult(PayResult payResult, String msg, boolean success) {
        // On failure the message is shown; on success the payment is confirmed through
        // sendSubmitPayDataRequest.
        if(!success) {
            ToastUtils.show((CharSequence) msg);
            return;
        }
        sendSubmitPayDataRequest();
    }

    /**
     * Clears the previous selection before opening the picker; the picker gets the negated isGif
     * flag and maxSize.
     */
    public void startAlbumSelect(int maxSize, boolean isGif) {
        if(this.selectedMedia != null && this.selectedMedia.size() > 0) {
            this.selectedMedia.clear();
        }
        ApiClient.openPicker(this, !isGif, false, maxSize);
    }

    /**
     * Runs only after a successful payment. It checks the network, and a missing token opens the
     * confirm dialog instead of sending; recordNo must already be set by setRecordNo.
     */
    private void sendSubmitPayDataRequest() {
        Logger.logError(tag, "sendSubmitPayDataRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort(R.string.message_network_error);
            return;
        }

        String token = AppServices.getInstance().user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }

        if (loadingDialog != null)
            loadingDialog.show();

        RecordNoRequest recordNoRequest = new RecordNoRequest();
        recordNoRequest.recordNo = recordNo;
        publishViewModel.payAfter(token, recordNoRequest).observe(this, new PublishDynamicSuccessObserver(this));
    }

    /**
     * Needs the network, pricing, a built publishRequest and a token; any missing one stops it,
     * and only a missing network or token gives user feedback.
     */
    public static void sendWxPayRequest(PublishDynamicActivity activity) {
        Logger.logError(activity.tag, "sendWxPayParmRequest()......");
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShort(R.string.message_network_error);
            return;
        }

        if(activity.publishConfig == null || activity.publishConfig.publishRadioPricing == null || activity.publishRequest == null)
            return;

        String token = AppServices.getInstance().user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            activity.showConfirmDialog();
            return;
        }

        if (activity.loadingDialog != null)
            activity.loadingDialog.show();

        PaymentInfo paymentInfo = new PaymentInfo();
        // amountType is fixed at 1. The pricing entry gives pricingId and tradeType, detailId is
        // the config's own id, and extInfo holds the whole publish request as JSON.
        paymentInfo.amountType = 1;
        paymentInfo.pricingId = activity.publishConfig.publishRadioPricing.id;
        paymentInfo.tradeType = activity.publishConfig.publishRadioPricing.tradeType;
        paymentInfo.detailId = activity.publishConfig.id;
        paymentInfo.extInfo = ApiClient.toJson(activity.publishRequest);

        activity.publishViewModel.preWxPay(token, paymentInfo).observe(activity, new PublishDynamicObserver2(activity));
    }

    /**
     * Same guards and payload as sendWxPayRequest; only preAliPay and PublishDynamicRecordObserver
     * differ.
     */
    public static void sendAliPayRequest(PublishDynamicActivity activity) {
        Logger.logError(activity.tag, "sendAliPayParmRequest()......");
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showShort(R.string.message_network_error);
            return;
        }

        if(activity.publishConfig == null || activity.publishConfig.publishRadioPricing == null || activity.publishRequest == null)
            return;

        String token = AppServices.getInstance().user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            activity.showConfirmDialog();
            return;
        }

        if (activity.loadingDialog != null)
            activity.loadingDialog.show();

        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.amountType = 1;
        paymentInfo.pricingId = activity.publishConfig.publishRadioPricing.id;
        paymentInfo.tradeType = activity.publishConfig.publishRadioPricing.tradeType;
        paymentInfo.detailId = activity.publishConfig.id;
        paymentInfo.extInfo = ApiClient.toJson(activity.publishRequest);

        activity.publishViewModel.preAliPay(token, paymentInfo).observe(activity, new PublishDynamicRecordObserver(activity));
    }

    /**
     * Does nothing until a publish click has built publishRequest. After the network and token
     * checks it shows the loading dialog, and the observer receives showChoiceDialog along with
     * the response.
     */
    public final void sendPublishDynamic(boolean showChoiceDialog) {
        if(publishRequest == null)
            return;

        Logger.logError(tag, "sendPublishDynamicRequest()......" + "parm = " + ApiClient.toJson(this.publishRequest));

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort(R.string.message_network_error);
            return;
        }

        String token = AppServices.getInstance().user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }

        if (loadingDialog != null)
            loadingDialog.show();

        publishViewModel.addRadioDynamic(token, this.publishRequest).observe(this, new PublishDynamicObserver(this, showChoiceDialog));
    }

    /**
     * Returns an empty list when nothing is selected or nothing is uploaded yet, so a text-only
     * post is sent with empty media.
     */
    public final List<MediaInfo> buildImageList() {
        List<MediaInfo> mediaInfos = new ArrayList<>();
        if(this.selectedMedia == null)
            return mediaInfos;
        if (this.selectedMedia.size() == 0)
            return mediaInfos;

        LocalMedia localMedia = this.selectedMedia.get(0);
        boolean isVideo = ApiClient.isVideo(localMedia);
        if(this.uploadedFiles == null || this.uploadedFiles.size() <= 0)
            return mediaInfos;

        MediaInfo info;
        // The type comes from the first selected item: 2 for video, 1 for images. Example: two
        // uploaded images give two MediaInfo entries of type 1, each with imageUrl set to its
        // finalUrl.
        int type = isVideo ? 2 : 1;
        for(UploadedImage img : this.uploadedFiles) {
            info = new MediaInfo();
            info.imageType = type;
            info.imageUrl = img.finalUrl;
            info.fire = img.fire;
            // Video entries also carry the same URL in videoUrl.
            if(isVideo)
                info.videoUrl = img.finalUrl;
            mediaInfos.add(info);
        }

        return mediaInfos;
    }
}
