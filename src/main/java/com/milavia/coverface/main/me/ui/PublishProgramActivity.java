/*
 * Drives the publish-program screen: the user picks a program type, date and time slot through
 * dialogs, writes a description, attaches photos or one video, and submits. Picked media go to
 * CompressManager, onCompressed passes the compressed list to UploadHelper, and onResult collects
 * the uploaded files in uploadResList, which buildImageList turns into the request's image
 * entries. Submitting builds publishRequest and sends it through the AqsViewModel. The payment
 * methods serialize that same request into the order, and a successful PayCallback result is
 * confirmed with recordNo. Callback classes in app.me.callback reach the activity's state through
 * the public static helpers.
 */
package com.milavia.coverface.main.me.ui;

import android.content.Context;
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

import common.util.ApiClient;
import app.chat.adapter.LocalMediaAdapter;
import app.chat.core.UploadHelper;
import app.chat.session.AppServices;
import app.chat.ui.base.AqsViewModel;
import app.chat.ui.common.BaseActivity;
import app.chat.util.DateUtils;
import app.chat.util.Logger;
import app.chat.util.MessageDispatcher;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.text.StringHelpers;
import app.me.callback.ProgramDialogListener;
import app.me.callback.ProgramMemberListener;
import app.me.callback.ProgramPositionListener;
import app.me.callback.ProgramSubmitHandler;
import app.me.callback.ProgramTypeListener;
import app.me.callback.PublishProgramDialogListener;
import app.me.callback.PublishProgramDismissTask;
import app.me.callback.PublishProgramObserver;
import app.me.callback.PublishProgramObserver2;
import app.me.callback.PublishProgramRunnable;
import app.me.callback.PublishProgramStepListener;
import app.me.callback.PublishProgramSuccessObserver;
import app.me.callback.PublishProgramTagListener;
import app.model.MediaInfo;
import app.model.PayResult;
import app.model.PaymentInfo;
import app.model.ProgrammeRemarkRequest;
import app.model.PublishRadioInfo;
import app.model.RecordNoRequest;
import app.model.User;
import app.pay.PayManager;
import app.pay.PayCallback;
import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.DatePickerDialog;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.OptionDialog;
import app.ui.dialog.PriceSelectDialog;
import app.ui.dialog.ProgramTimeSelectDialog;
import app.ui.dialog.ProgramTypeSelectDialog;
import app.upload.UploadedImage;
import app.upload.compress.CompressCallback;
import app.upload.compress.CompressManager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 发布节目
 */
public class PublishProgramActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
        , PayCallback, UploadHelper.UploadCallback, CompressCallback {
    /**
     * Does nothing when context is null; otherwise starts the screen with no extras.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent stayIntent = new Intent(context, PublishProgramActivity.class);
        context.startActivity(stayIntent);
    }

    // 供回调类读写本页面的状态
    public static LoadingDialog2 getLoadingDialog(PublishProgramActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Stores the time-slot value chosen in a dialog and returns it; onClick subtracts one from it
     * to get the index passed to isCurrentInTimeScope.
     */
    public static int setSelectedTime(PublishProgramActivity activity, int selectedTime) {
        activity.selectedTime = selectedTime;
        return selectedTime;
    }

    public static PayManager getPayManager(PublishProgramActivity activity) {
        return activity.presenter;
    }

    public static TextView getProgramNameView(PublishProgramActivity activity) {
        return activity.programNameView;
    }

    public static TextView getDateView(PublishProgramActivity activity) {
        return activity.dateView;
    }

    public static TextView getTimeSlotView(PublishProgramActivity activity) {
        return activity.timeSlotView;
    }

    /**
     * Caches the pricing read by the price and payment code; while it or its publishRadioPricing
     * is null, submitNonVip, showNonFaceAuthDialog, showPricingDialog and both pay requests return
     * without doing anything.
     */
    public static PublishRadioInfo setPublishPricing(PublishProgramActivity activity, PublishRadioInfo publishPricing) {
        activity.publishPricing = publishPricing;
        return publishPricing;
    }

    /**
     * Keeps the record number that sendSubmitPayDataRequest sends after a successful payment.
     */
    public static String setRecordNo(PublishProgramActivity activity, String recordNo) {
        activity.recordNo = recordNo;
        return recordNo;
    }

    /**
     * Lets callbacks resend the already built publishRequest, with the flag handed on to the
     * response observer.
     */
    public static void publishProgram(PublishProgramActivity activity, boolean showpayDlg) {
        activity.submitPublishProgram(showpayDlg);
    }

    public static int setProgrammeId(PublishProgramActivity activity, int programmeId) {
        activity.programmeId = programmeId;
        return programmeId;
    }

    public TextView maleOnlyView, femaleOnlyView;
    public LMRecyclerView mediaRecyclerView;
    public ImageView backIcon;
    public PayManager presenter;
    public int selectedTime;
    public UploadHelper uploadPresenter;
    public CompressManager uploadHelper;
    public String recordNo;
    public int programmeId;
    public PublishRadioInfo publishPricing;
    /**
     * Shows the picked media plus, while more may be added, one blank LocalMedia that acts as the
     * add slot at the adapter's selected position.
     */
    public LocalMediaAdapter mediaAdapter;
    /**
     * Accumulates upload results across picks: onResult appends and item deletion removes by file
     * name, so it can hold entries from several picker batches while selectedMedia holds only the
     * latest batch.
     */
    public List<UploadedImage> uploadResList = new ArrayList<>();
    /**
     * Built only by the submit click; submitPublishProgram and both pay requests return early
     * while it is null.
     */
    public ProgrammeRemarkRequest publishRequest;
    /**
     * 选择的多媒体图片
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public TextView programNameView;
    public TextView dateView;
    public TextView timeSlotView;
    public TextView submitButton;
    public EditText contentEdit;
    public Switch anonymousSwitch;
    public LoadingDialog2 loadingDialog;
    public AqsViewModel apiService;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers itself as the pay, upload and compress callback, so results
        // arrive in onPayResult, onResult and onCompressed.
        presenter = new PayManager(this, this);
        uploadPresenter = new UploadHelper(this, this, this, this);
        uploadHelper = new CompressManager(null, this);
        apiService = (AqsViewModel) StringHelpers.createProvider(this, AqsViewModel.class);
        loadingDialog = new LoadingDialog2(this);
        backIcon = findViewById(R.id.iv_back);
        programNameView = findViewById(R.id.tv_choose_program);
        dateView = findViewById(R.id.tv_choose_date);
        timeSlotView = findViewById(R.id.tv_choose_timeslot);
        mediaRecyclerView = findViewById(R.id.lm_media_list);
        contentEdit = findViewById(R.id.et_description);
        anonymousSwitch = findViewById(R.id.sw_switch);
        submitButton = findViewById(R.id.tv_submit);
        maleOnlyView = findViewById(R.id.tv_male_only);
        femaleOnlyView = findViewById(R.id.tv_female_only);

        backIcon.setOnClickListener(this);
        programNameView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        timeSlotView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        mediaRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mediaAdapter = new LocalMediaAdapter(this, this);
        mediaAdapter.setHeaderEnabled(false);
        mediaAdapter.setFooterEnabled(false);
        mediaAdapter.setTextColorRes(R.color.black_33);
        mediaRecyclerView.setAdapter(mediaAdapter);
        // The list starts with one blank LocalMedia, the add slot that onItemClick treats as its
        // tap target.
        mediaAdapter.addItem(new LocalMedia());
        mediaAdapter.notifyDataSetChanged();

        // Gender 1 shows only the male-only label and any other value shows only the female-only
        // label; with no stored user both labels keep their layout visibility.
        User user = AppServices.getInstance().store;
        if (user != null) {
            maleOnlyView.setVisibility(user.getGender() == 1 ? View.VISIBLE : View.GONE);
            femaleOnlyView.setVisibility(user.getGender() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //  返回相册、视频
            if (requestCode == 188) {
                // The new pick replaces selectedMedia, so compression and upload below cover only
                // this batch, while earlier uploads stay in uploadResList.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                selectedMedia.clear();
                selectedMedia.addAll(selectList);
                LocalMedia media = selectList.get(selectList.size() - 1);
                // Only the last picked item is tested; a video clears the adapter and becomes its
                // only item, with select mode off so no add slot remains.
                if (ApiClient.isVideo(media)) {
                    mediaAdapter.items.clear();
                    mediaAdapter.addItem(media);
                    mediaAdapter.setSelectMode(false);
                } else {
                    // For photos the add slot at the selected position is removed first, then the
                    // picks are inserted there or appended, and a new add slot is appended while
                    // fewer than three items are shown. Starting from the single add slot, picking
                    // two photos leaves two items plus a new slot; picking three leaves three and
                    // turns select mode off.
                    mediaAdapter.removeItem(mediaAdapter.getSelectedPosition());
                    if (selectList.size() == 1 && mediaAdapter.getItemCount() == 2) {
                        mediaAdapter.insertItem(mediaAdapter.getSelectedPosition(), selectList.get(0));
                    } else {
                        mediaAdapter.addItems(selectList);
                    }
                    if (mediaAdapter.getItemCount() < 3) {
                        mediaAdapter.addItem(new LocalMedia());
                        mediaAdapter.setSelectMode(true);
                    } else {
                        mediaAdapter.setSelectMode(false);
                    }
                }
                mediaAdapter.notifyDataSetChanged();
                // The loading dialog stays up through compression; onCompressed dismisses it.
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                if (uploadHelper != null) {
                    uploadHelper.compress(selectedMedia);
                }
                PictureSelector.obtainMultipleResult(data).clear();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_program_publish;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_choose_program:
                ProgramTypeSelectDialog programDlg = new ProgramTypeSelectDialog();
                programDlg.setListener(new PublishProgramDialogListener(this));
                programDlg.show(getSupportFragmentManager(), "SelectProgramDlg");
                break;
            case R.id.tv_choose_date:
                DatePickerDialog picker = new DatePickerDialog();
                picker.setListener(new PublishProgramStepListener(this));
                picker.show(getSupportFragmentManager(), "ProgramDatePickerDlg");
                break;
            case R.id.tv_choose_timeslot:
                ProgramTimeSelectDialog timeDlg = new ProgramTimeSelectDialog(this);
                // The dialog receives the text shown in dateView, which is empty if no date has
                // been picked yet.
                timeDlg.selectedTime = dateView.getText().toString();
                timeDlg.listener = new PublishProgramTagListener(this);
                timeDlg.show();
                break;
            case R.id.tv_submit:
                // The fields are checked in screen order, and the first empty one shows its hint
                // and stops the submit.
                String inputProgram = programNameView.getText().toString();
                String inputDate = dateView.getText().toString();
                String inputTime = timeSlotView.getText().toString();
                String inputContent = contentEdit.getText().toString();
                // Only media whose upload has finished appear here, since buildImageList reads
                // uploadResList.
                List<MediaInfo> images = buildImageList();
                // The switch state becomes remarked: 1 when checked, 0 otherwise.
                int isRemarked = anonymousSwitch.isChecked() ? 1 : 0;
                if (TextUtils.isEmpty(inputProgram)) {
                    ToastUtils.show(R.string.hint_choose_1st_time2);
                    return;
                }
                if (TextUtils.isEmpty(inputDate)) {
                    ToastUtils.show(R.string.hint_choose_1st_date3);
                    return;
                }
                if (TextUtils.isEmpty(inputTime)) {
                    ToastUtils.show(R.string.hint_choose_1st_period3);
                    return;
                }
                if (TextUtils.isEmpty(inputContent)) {
                    ToastUtils.show(R.string.hint_input_1st_content3);
                    return;
                }
                // selectedTime becomes a zero-based slot index: slot 2 gives index 1, which on
                // today's date passes only up to hour 12. A selectedTime of 0 gives -1, which
                // falls to the default branch and passes.
                if (!isCurrentInTimeScope(selectedTime - 1)) {
                    ToastUtils.show(R.string.tip_can_not_selected_current_time);
                    return;
                }
                publishRequest = new ProgrammeRemarkRequest();
                publishRequest.content = inputContent;
                publishRequest.date = inputDate;
                publishRequest.programImageAddDtos = images;
                publishRequest.programmeId = programmeId;
                publishRequest.remarked = isRemarked;
                publishRequest.time = selectedTime;
                publishRequest.programImageAddDtos = buildImageList();
                // The true flag is handed to PublishProgramObserver2 along with the response.
                submitPublishProgram(true);
                break;
        }
    }

    /**
     * 断判所选的时间段是不是过期(当天当前小时不能超过所选时间区间)
     * @param index 时间段索引
     * @return true：可以选，false：不能选
     */
    public boolean isCurrentInTimeScope(int index) {
        // With no date picked, the check uses today's date, so the hour limits below apply.
        String selectDate = dateView.getText().toString();
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = DateUtils.format("yyyy-MM-dd");
        }
        boolean isToday = DateUtils.isToday(selectDate);
        Logger.logDebug(tag, "isCurrentInTimeScope-isToday =" + isToday);
        // Any day other than today accepts every slot.
        if (!isToday) {
            return true;
        }
        boolean ret = false;
        int hour = DateUtils.getHour();
        // Each slot index has a last allowed hour, inclusive: 6, 12, 14 and 18 for indexes 0 to 3.
        // At hour 13, index 1 fails and index 2 passes; indexes outside 0 to 3 always pass.
        switch (index) {
            case 0:
                if (hour <= 6) {
                    ret = true;
                }
                break;
            case 1:
                if (hour <= 12) {
                    ret = true;
                }
                break;
            case 2:
                if (hour <= 14) {
                    ret = true;
                }
                break;
            case 3:
                if (hour <= 18) {
                    ret = true;
                }
                break;
            default:
                ret = true;
                break;
        }
        Logger.logDebug(tag, "isCurrentInTimeScope-result =" + ret);
        return ret;
    }

    /**
     * 构建图片列表
     */
    public final List<MediaInfo> buildImageList() {
        List<MediaInfo> medias = new ArrayList<>();
        // Returns an empty list when nothing is selected or nothing has uploaded yet.
        if (selectedMedia == null) return medias;
        if (selectedMedia.size() == 0) return medias;
        // The type of the first selected item sets the type of every entry: for video, type 2 with
        // imageUrl and videoUrl both set to the uploaded URL; for photos, type 1 with only
        // imageUrl.
        boolean isVideo = ApiClient.isVideo(selectedMedia.get(0));
        if (uploadResList != null && uploadResList.size() > 0) {
            for (UploadedImage upInfo : uploadResList) {
                MediaInfo tmp = new MediaInfo();
                tmp.imageType = isVideo ? 2 : 1;
                tmp.imageUrl = upInfo.finalUrl;
                if (isVideo) {
                    tmp.videoUrl = upInfo.finalUrl;
                }
                medias.add(tmp);
            }
        }
        return medias;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each helper is stopped through its own release, clear or cancel method and its field
        // nulled; the two media lists are emptied and nulled as well.
        if (this.presenter != null) {
            this.presenter.release();
            this.presenter = null;
        }

        if (this.uploadPresenter != null) {
            this.uploadPresenter.clear();
            this.uploadPresenter = null;
        }

        if (this.uploadHelper != null) {
            this.uploadHelper.cancel();
            this.uploadHelper = null;
        }

        if (this.uploadResList != null) {
            this.uploadResList.clear();
            this.uploadResList = null;
        }

        if (this.selectedMedia != null) {
            this.selectedMedia.clear();
            this.selectedMedia = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id argument chooses the action: 0 handles a tap that may open the add dialog, and 1
        // removes the item at position.
        switch ((int) id) {
            case 0:
                // type is the current item count, which includes the add slot when one is present.
                int type = mediaAdapter.getItemCount();
                boolean isVideo = ApiClient.isVideo((LocalMedia) mediaAdapter.getItem(0));
                boolean canAddVideo = false;
                boolean canAddPhoto = true;
                // Allowed additions by item count: 1 item allows photos and video unless that item
                // is a video; 2 items allow photos only unless the first is a video; 3 items allow
                // photos only; any other count allows nothing.
                if (type == 1) {
                    if (!isVideo) {
                        canAddVideo = true;
                        canAddPhoto = true;
                    } else {
                        canAddVideo = false;
                        canAddPhoto = false;
                    }
                } else if (type == 2) {
                    if (isVideo) {
                        canAddPhoto = false;
                    }
                } else if (type != 3) {
                    canAddPhoto = false;
                }
                // The dialog opens only for a tap on the add slot's position and only when
                // something may be added; ProgramPositionListener receives the item count.
                if (position == mediaAdapter.getSelectedPosition()) {
                    if (!canAddVideo && !canAddPhoto) {
                        return;
                    }
                    ConfirmActionDialog dialog = new ConfirmActionDialog(this);
                    dialog.canAddPhoto = canAddPhoto;
                    dialog.canAddVideo = canAddVideo;
                    dialog.positionListener = new ProgramPositionListener(this, type);
                    dialog.show();
                }
                break;
            case 1:
                Logger.logDebug(tag, "selectAlbumVideo-position = " + position);
                // The upload result whose fileName matches the removed item is dropped as well, so
                // buildImageList no longer sends it. If several match, only the last is removed,
                // and an item without a file name matches nothing.
                if (uploadResList != null && uploadResList.size() > 0) {
                    LocalMedia removeMedia = (LocalMedia) mediaAdapter.getItem(position);
                    String removeFileName = removeMedia.getFileName();
                    //删除上传成功的视频列表
                    int removeIndex = -1;
                    if (uploadResList != null && uploadResList.size() > 0) {
                        for (int i = 0; i < uploadResList.size(); i++) {
                            if (!TextUtils.isEmpty(removeFileName) && removeFileName.equals(uploadResList.get(i).fileName)) {
                                removeIndex = i;
                            }
                        }
                    }
                    if (removeIndex >= 0) {
                        uploadResList.remove(removeIndex);
                    }
                }

                mediaAdapter.removeItem(position);
                // When the list had no add slot (full, or holding a video), one is inserted where
                // the item was removed and marked selected, so the next tap can add again.
                if (!mediaAdapter.selectMode) {
                    mediaAdapter.selectedPosition = position;
                    mediaAdapter.insertItem(position, new LocalMedia());
                    mediaAdapter.setSelectMode(true);
                }
                mediaAdapter.notifyDataSetChanged();
                Logger.logDebug(tag, "selectAlbumVideo-uploadResList.size() = " + uploadResList.size());
                break;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        // Nothing is posted once the activity is finishing; integer codes other than 5 and 15 are
        // ignored, and each handled code runs its task through MessageDispatcher.post2.
        if (isFinishing()) {
            return;
        }
        if (arg instanceof Integer) {
            int code = (Integer) arg;
            switch (code) {
                case 5:
                    MessageDispatcher.post2(new PublishProgramDismissTask(this));
                    break;
                case 15:
                    MessageDispatcher.post2(new PublishProgramRunnable(this));
                    break;
            }
        }
    }

    public static void submitNonVip(PublishProgramActivity activity) {
        // Shows the option dialog with the publish price only after pricing has been loaded;
        // ProgramMemberListener receives the choice.
        if (activity.publishPricing != null && activity.publishPricing.publishRadioPricing != null) {
            OptionDialog dialog = new OptionDialog(false, activity.publishPricing.publishRadioPricing.price);
            dialog.setListener(new ProgramMemberListener(activity));
            dialog.show(activity.getSupportFragmentManager(), "NonVipDialog");
        }
    }

    public static void showNonFaceAuthDialog(PublishProgramActivity activity) {
        // Uses the same guard as submitNonVip, but shows ChoiceDialog with ProgramDialogListener.
        if (activity.publishPricing != null && activity.publishPricing.publishRadioPricing != null) {
            ChoiceDialog dialog = new ChoiceDialog(false, activity.publishPricing.publishRadioPricing.price);
            dialog.setListener(new ProgramDialogListener(activity));
            dialog.show(activity.getSupportFragmentManager(), "NonFaceAuthDialog");
        }
    }

    /**
     * 打开相册
     */
    public void selectMedia(int type, boolean canRecored) {
        // Any previous selection is cleared before the picker opens; the second picker argument is
        // the inverse of canRecored.
        if (selectedMedia != null && selectedMedia.size() > 0) {
            selectedMedia.clear();
        }
        ApiClient.openPicker(this, !canRecored, false, type);
    }

    /**
     * 显示价格选择的dialog
     */
    public static void showPricingDialog(PublishProgramActivity activity) {
        // Returns quietly until pricing has been loaded.
        if (activity.publishPricing == null || activity.publishPricing.publishRadioPricing == null) {
            return;
        }
        PriceSelectDialog priceDialog = new PriceSelectDialog(activity);
        int price = activity.publishPricing.publishRadioPricing.price;
        // The dialog gets the price plus the two fixed option values 1 and 2.
        List<Integer> tmps = new ArrayList<>();
        tmps.add(1);
        tmps.add(2);
        priceDialog.setData(price, tmps);
        priceDialog.listener = new ProgramTypeListener(activity);
        priceDialog.show();
    }

    /**
     * 发起发布节目请求
     */
    public final void submitPublishProgram(boolean showpayDlg) {
        // Requires the request built by the submit click, a network connection and a stored token;
        // a missing token shows the confirm dialog instead of sending.
        if (publishRequest == null) return;
        Logger.logDebug(tag, "sendPublishProgramRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(R.string.tip_network_err);
            return;
        }
        User body = AppServices.getInstance().store;
        String token = body.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The response is observed with this activity as lifecycle owner, and showpayDlg is passed
        // through to the observer.
        apiService.addRadioProgram(token, publishRequest).observe(this, new PublishProgramObserver2(this, showpayDlg));
    }

    @Override
    public void onResult(List<UploadedImage> uploadList, String info) {
        // The loading dialog shown in onCompressed closes whether or not the upload succeeded; an
        // empty result shows the info message.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (uploadList == null || uploadList.size() <= 0) {
            ToastUtils.showToast((CharSequence) info);
            return;
        }
        // File names are copied by index only when the counts match, for example three results for
        // three selected files. With any other count the results keep their own names, and
        // deletion may not find them.
        if (selectedMedia != null && selectedMedia.size() > 0 && uploadList.size() == selectedMedia.size()) {
            for (int i = 0; i < uploadList.size(); i++) {
                uploadList.get(i).fileName = selectedMedia.get(i).getFileName();
            }
        }
        // Results are appended rather than replaced, so uploads from earlier picks are kept.
        uploadResList.addAll(uploadList);
    }

    @Override
    public void onCompressed(List<LocalMedia> mediaList, String s) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A null or empty list shows the failure hint and nothing is uploaded.
        if (mediaList == null) {
            ToastUtils.show(R.string.hint_get_photos_failed);
            return;
        }
        if (mediaList.size() == 0) {
            ToastUtils.show(R.string.hint_get_photos_failed);
            return;
        }
        // The compressed list replaces selectedMedia, so onResult later pairs upload results with
        // the compressed items by index.
        selectedMedia = mediaList;
        Logger.logDebug(tag, "upLoad-selectList.size() = " + selectedMedia.size());
        if (selectedMedia != null && selectedMedia.size() > 0) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // The first item decides whether the whole batch uploads as video or as photos, each
            // with its own pair of type arguments.
            boolean isVideo = ApiClient.isVideo(selectedMedia.get(0));
            if (isVideo) {
                uploadPresenter.startUpload(2, 32, selectedMedia);
            } else {
                uploadPresenter.startUpload(1, 31, selectedMedia);
            }
        }
    }

    /**
     * 提交支付结果信息
     */
    private void sendSubmitPayDataRequest() {
        Logger.logDebug(tag, "sendSubmitPayDataRequest()......");
        // Runs the same network and token checks as submitPublishProgram; the body carries only
        // recordNo, which must already have been set through setRecordNo.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(R.string.tip_network_err);
            return;
        }
        User body = AppServices.getInstance().store;
        String token = body.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        RecordNoRequest request = new RecordNoRequest();
        request.recordNo = recordNo;
        apiService.payAfter(token, request).observe(this, new PublishProgramSuccessObserver(this));
    }

    /**
     * 发起支付宝支付请求
     */
    public static void sendAliPayParmRequest(PublishProgramActivity activity) {
        Logger.logDebug(activity.tag, "sendAliPayParmRequest()......");
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.show(R.string.tip_network_err);
            return;
        }
        // Needs loaded pricing and a built publishRequest; otherwise it returns without a message.
        if (activity.publishPricing == null || activity.publishPricing.publishRadioPricing == null || activity.publishRequest == null) {
            return;
        }
        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            activity.showConfirmDialog();
            return;
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
        // The order carries the pricing id, the trade type, the detail id and the whole
        // publishRequest as JSON in extInfo, so the program data travel with the payment.
        PaymentInfo request = new PaymentInfo();
        request.amountType = 1;
        request.pricingId = activity.publishPricing.publishRadioPricing.id;
        request.tradeType = activity.publishPricing.publishRadioPricing.tradeType;
        request.detailId = activity.publishPricing.id;
        request.extInfo = ApiClient.toJson(activity.publishRequest);
        activity.apiService.preAliPay(token, request).observe(activity, new ProgramSubmitHandler(activity));
    }

    /**
     * 发起微信支付请求
     */
    public static void sendWxPayParmRequest(PublishProgramActivity activity) {
        Logger.logDebug(activity.tag, "sendWxPayParmRequest()......");
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.show(R.string.tip_network_err);
            return;
        }
        if (activity.publishPricing == null || activity.publishPricing.publishRadioPricing == null || activity.publishRequest == null) {
            return;
        }
        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            activity.showConfirmDialog();
            return;
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
        // Builds the same order as sendAliPayParmRequest; only the endpoint and the response
        // observer differ.
        PaymentInfo request = new PaymentInfo();
        request.amountType = 1;
        request.pricingId = activity.publishPricing.publishRadioPricing.id;
        request.tradeType = activity.publishPricing.publishRadioPricing.tradeType;
        request.detailId = activity.publishPricing.id;
        request.extInfo = ApiClient.toJson(activity.publishRequest);
        activity.apiService.preWxPay(token, request).observe(activity, new PublishProgramObserver(activity));
    }

    @Override
    public void onPayResult(PayResult result, String msg, boolean success) {
        // A failed payment shows the message from the pay flow; a successful one is confirmed to
        // the server with recordNo.
        if (!success) {
            ToastUtils.show(msg);
            return;
        }
        sendSubmitPayDataRequest();
    }
}
