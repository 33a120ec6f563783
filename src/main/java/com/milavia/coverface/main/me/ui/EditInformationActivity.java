/*
 * Edits the signed-in user's profile. onCreate fills the form from the cached user in AppServices.
 * Picker dialogs and child activities then write their choices into the activity's fields: cities,
 * programme and expectation ids, birthday, height, weight, profession and avatar. The save button
 * checks those fields and sends them as one UserProfileParm through the AqsViewModel, and
 * EditInformationObserver watches the result. Tag rows are rebuilt by posting label tasks to the
 * two FlowLayouts. The public static helpers hand the flows, the loading dialog and the tag
 * factories to outside code that receives the activity.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import app.model.RegionItem;
import app.model.User;
import app.model.UserProfile2;
import app.model.UserProfileParm;
import app.chat.core.UploadHelper;
import app.chat.im.NimMessageManager;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.DatePickerDialog2;
import app.ui.dialog.ExpectationDialog;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.PickerDialog;
import app.ui.dialog.ProgrammeDialog;
import app.me.callback.EditInformationLabelsRefreshTask;
import app.me.callback.EditInformationLabelsTask;
import app.me.callback.EditInformationObserver;
import app.chat.ui.base.AqsViewModel;
import app.upload.UploadedImage;
import app.chat.util.DateUtils;
import app.chat.util.ImageLoader;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import common.util.ApiClient;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.FlowLayout;
import com.milavia.coverface.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements each dialog's listener and the upload callback, so every picker and the uploader
 * report back to this same instance.
 */
public class EditInformationActivity extends BaseActivity
    implements View.OnClickListener,
        ProgrammeDialog.ProgrammeSelectListener,
        ExpectationDialog.ExpectationSelectListener,
        PickerDialog.PickListener,
        DatePickerDialog2.DateSelectListener,
        UploadHelper.UploadCallback {
    public ImageView backIcon;
    public RoundRectImageView headImageView;
    public EditText nickNameEdit;
    public TextView birthdayText;
    public TextView occupationText;
    /**
     * Starts from the cached user and is replaced by the sub_code chosen under request code 8; it
     * is sent unchanged on save.
     */
    public int professionType; // 职业
    public TextView changeAvatarText;
    public FlowLayout datingFlow;
    public FlowLayout expectationFlow;
    public TextView heightText;
    public TextView weightText;
    public TextView saveText;
    public ProgrammeDialog datingDialog;
    public ExpectationDialog expectationDialog;
    public PickerDialog sizeDialog;
    public TextView cityText;
    public EditText wechatEdit;
    public Switch hideWechatSwitch;
    public EditText introductionEdit;
    /**
     * Starts as an empty list so it is never null before the user loads. onCreate swaps in the
     * user's list, and request code 6 clears and refills whichever list it then holds.
     */
    public List<Integer> cityIds = new ArrayList<>();
    /**
     * Stays null until loaded from the user or set by the dating dialog; save refuses a null or
     * empty list.
     */
    public List<Integer> programmeTypes;
    public List<Integer> expectTypes;
    /**
     * Kept in the pattern yyyy-MM-dd HH:mm:ss, which is what save sends; the text view shows a
     * separately formatted copy.
     */
    public String birthday;
    /**
     * A value of 0 or less is shown as the waiting-to-be-filled placeholder rather than as a
     * number.
     */
    public int height; // 身高
    public int weight; // 体重
    /**
     * Set by onResult after an upload succeeds; at save its URL overrides headImg.
     */
    public UploadedImage selectedAvatar; // 选择上传的头像
    public String headImg; // 头像

    public AqsViewModel userInfoViewModel;
    public LoadingDialog2 loadingDialog;
    public UploadHelper pictureHelper;
    /**
     * Holds only the latest pick: it is cleared before each picker opens and refilled from the
     * picker result before upload.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();

    public static FlowLayout getDatingFlow(EditInformationActivity activity) {
        return activity.datingFlow;
    }

    public static FlowLayout getExpectationFlow(EditInformationActivity activity) {
        return activity.expectationFlow;
    }

    public static LoadingDialog2 getLoadingDialog(EditInformationActivity activity) {
        return activity.loadingDialog;
    }

    public static ImageView inflateImageTag(EditInformationActivity activity, int category) {
        return activity.createImageTag(category);
    }

    public static TextView inflateTextTag(EditInformationActivity activity, int category) {
        return activity.createTextTag(category);
    }

    /**
     * A null activity is ignored. No extras are passed, because the form reads everything from
     * AppServices.
     */
    public static void launch(Activity act) {
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, EditInformationActivity.class);
        act.startActivity(intent);
    }

    /**
     * Inflated with a null parent, so the caller must add the view to a flow. Categories 1 to 6
     * each set text, colour and background; for example, 4 gives the travel label in red. Any
     * other value returns the view with only the layout's defaults.
     */
    public final TextView createTextTag(int category) {
        TextView view =
                (TextView)
                        LayoutInflater.from(this)
                                .inflate(R.layout.label_dating_item, null);
        switch (category) {
            case 1:
                view.setText(R.string.dinner);
                view.setTextColor(ApiClient.getColor(R.color.labelGreenTextColor));
                view.setBackgroundResource(R.drawable.label_dating_green_shape);
                break;
            case 2:
                view.setText(R.string.wonderland);
                view.setTextColor(ApiClient.getColor(R.color.labelYellowTextColor));
                view.setBackgroundResource(R.drawable.label_dating_yellow_shape);
                break;
            case 3:
                view.setText(R.string.swimming_pool);
                view.setTextColor(ApiClient.getColor(R.color.labelPurpleTextColor));
                view.setBackgroundResource(R.drawable.label_dating_purple_shape);
                break;
            case 4:
                view.setText(R.string.travel);
                view.setTextColor(ApiClient.getColor(R.color.labelRedTextColor));
                view.setBackgroundResource(R.drawable.label_dating_red_shape);
                break;
            case 5:
                view.setText(R.string.emotional_consulting);
                view.setTextColor(ApiClient.getColor(R.color.labelOrangeColor));
                view.setBackgroundResource(R.drawable.label_dating_orange_color_shape);
                break;
            case 6:
                view.setText(R.string.movie);
                view.setTextColor(ApiClient.getColor(R.color.labelPurpleColor));
                view.setBackgroundResource(R.drawable.label_dating_purple_color_shape);
                break;
        }

        return view;
    }

    /**
     * Categories 1 to 8 each pick one label image; any other value leaves the layout's default
     * image.
     */
    public final ImageView createImageTag(int category) {
        ImageView view =
                (ImageView)
                        LayoutInflater.from(this).inflate(R.layout.label_expectation_item,
                                null);
        switch (category) {
            case 1:
                view.setImageResource(R.mipmap.expectation_label_fat_man_img);
                break;
            case 2:
                view.setImageResource(R.mipmap.expectation_label_oral_sex_img);
                break;
            case 3:
                view.setImageResource(R.mipmap.expectation_label_miss_img);
                break;
            case 4:
                view.setImageResource(R.mipmap.expectation_label_lj_img);
                break;
            case 5:
                view.setImageResource(R.mipmap.expectation_label_treat_img);
                break;
            case 6:
                view.setImageResource(R.mipmap.expectation_label_swarthy_img);
                break;
            case 7:
                view.setImageResource(R.mipmap.expectation_label_pretty_girl_img);
                break;
            case 8:
                view.setImageResource(R.mipmap.expectation_label_sexually_img);
                break;
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backIcon = findViewById(R.id.backIcon);
        NestedScrollView scrollView = findViewById(R.id.scrollView);
		headImageView = findViewById(R.id.headImageView);
        nickNameEdit = findViewById(R.id.nick_name);
        birthdayText = findViewById(R.id.birthdayText);
        occupationText = findViewById(R.id.occupationText);
        changeAvatarText = findViewById(R.id.changeAvatarText);
        datingFlow = findViewById(R.id.datingFlow);
        expectationFlow = findViewById(R.id.expectation_flow);
        saveText = findViewById(R.id.saveText);
        cityText = findViewById(R.id.cityText);
        wechatEdit = findViewById(R.id.wechatEdit);
        hideWechatSwitch = findViewById(R.id.hideWechatSwitch);
        heightText = findViewById(R.id.heightText);
        weightText = findViewById(R.id.weightText);
        introductionEdit = findViewById(R.id.introductionEdit);

        backIcon.setOnClickListener(this);
        changeAvatarText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        datingFlow.setOnClickListener(this);
        expectationFlow.setOnClickListener(this);
        heightText.setOnClickListener(this);
        weightText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        occupationText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        headImageView.setOnClickListener(this);

        // Scoped to this activity through ViewModelProvider, so the same AqsViewModel instance
        // survives configuration changes.
        userInfoViewModel = new ViewModelProvider(this).get(AqsViewModel.class);

        datingDialog = new ProgrammeDialog();
        datingDialog.setOnSelectedListener(this);
        expectationDialog = new ExpectationDialog();
        expectationDialog.setOnSelectedListener(this);

        loadingDialog = new LoadingDialog2(this);
        // Upload results come back through onResult, which this activity implements as its
        // UploadHelper.UploadCallback.
        pictureHelper = new UploadHelper(this, this, this, this);

        // When myInfo is null the form stays blank, cityIds stays empty and both type lists stay
        // null, so save stops at its first list check.
        User user = AppServices.getInstance().myInfo;
        if (user != null) {
            cityIds = user.getCityIds();
            programmeTypes = user.getProgrammeTypes();
            expectTypes = user.getExpectTypes();
            birthday = user.getBirthday();
            height = user.getHeight();
            weight = user.getWeight();
            professionType = user.getProfessionType();
			headImg = user.getHeadImg();

            nickNameEdit.setText(user.getNickName());
            // Converts the stored full timestamp into the localized pattern, with the year, month
            // and day strings placed after each part. For example, 1995-03-08 10:00:00 is shown as
            // 1995, the year word, 03, the month word, 08, the day word.
            birthdayText.setText(DateUtils.formatDate(user.getBirthday(),
                "yyyy-MM-dd HH:mm:ss",
                "yyyy" +
                ApiClient.getString(R.string.year)
                + "MM" + ApiClient.getString(R.string.month)
                + "dd" + ApiClient.getString(R.string.day)));
            showOccupation(user.getProfessionType());
            int placeId;
            // Gender 1 gets one placeholder image and every other gender the other one. Without a
            // thumbnail URL, the placeholder itself is loaded.
            if (user.getGender() == 1) placeId = R.mipmap.lxt_img;
            else placeId = R.mipmap.faker_header_icon;
            if (!TextUtils.isEmpty(user.getThumHeadImg())) {
            ImageLoader.getInstance()
                            .loadImageWithSizes(
                                    this,
                                    headImageView,
                                    user.getThumHeadImg(),
                                    placeId,
                                    R.mipmap.default_avatar_img);
			} else {
				ImageLoader.getInstance().loadResourceImage(this, headImageView, placeId);
			}
            wechatEdit.setText(user.getWechatId());
            // The switch means hide, so it is the inverse of isShowWechat; save inverts it back
            // when building the request.
            hideWechatSwitch.setChecked(!user.isShowWechat());
            showHeightWeight(user.getHeight(), user.getWeight());
            introductionEdit.setText(user.getIntroduction());

            // The tags are queued with post, so they are drawn later on the main thread rather
            // than inside onCreate.
            showDatingTags(user.getProgrammeTypes());
            showExpectTags(user.getExpectTypes());
            showCities(user.getCityIds());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changeAvatarText:
            case R.id.headImageView: // 设置头像
                openAvatarPicker();
                break;
            case R.id.datingFlow: // 选择约会场景
                // The dialog instances are created once in onCreate, so each one keeps the ids it
                // was last given through setSelectedIds.
                datingDialog.show(getSupportFragmentManager(), "DatingShowDialog");
                break;
            case R.id.expectation_flow: // 选择期望
                expectationDialog.show(getSupportFragmentManager(), "ExpectationDialog");
                break;
            case R.id.heightText: // 选择身高
                // A new PickerDialog is built on each tap. true selects height mode and false
                // weight mode, and the choice returns through onHeightSelected or
                // onWeightSelected.
                sizeDialog = new PickerDialog(this, true);
                sizeDialog.listener = this;
                sizeDialog.show();
                break;
            case R.id.weightText: // 选择体重
                sizeDialog = new PickerDialog(this, false);
                sizeDialog.listener = this;
                sizeDialog.show();
                break;
            case R.id.cityText: // 城市
                // onActivityResult reads city picks under request code 6 and occupation picks
                // under request code 8.
                CitySelectActivity.start(this);
                break;
            case R.id.occupationText: // 选择职业
                OccupationSelectActivity.start(this);
                break;
            case R.id.birthdayText: // 生日
                DatePickerDialog2 datePicker = new DatePickerDialog2(this);
                // Gets the stored full-pattern birthday, which can be null when no user was
                // loaded.
                datePicker.initialDate = birthday;
                datePicker.listener = this;
                datePicker.show();
                break;
            case R.id.saveText: // 保存资料
                sendModifyUserInfoRequest();
                break;
            case R.id.backIcon: // 返回
                // Hides the keyboard and drops focus from the introduction box before finishing,
                // so the soft keyboard does not stay on screen after the activity closes.
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(introductionEdit.getWindowToken(), 0);
                introductionEdit.clearFocus();
                finish();
                break;
        }
    }

    public void openAvatarPicker() {
        // Drops the previous pick so the new selection replaces it rather than adding to it.
        if (selectedMedia != null && selectedMedia.size() > 0) {
            selectedMedia.clear();
        }
        ApiClient.openPicker(
                this, false, true, 1);
    }

    public final void showOccupation(int pos) {
        String occupation = ToastUtils.getOccupationName(pos);
        occupationText.setText(occupation);
    }

    /**
     * Joins city names with a slash, adding none after the last one. For example, ids [3, 7] give
     * name(3)/name(7). A null or empty list clears the text.
     */
    public final void showCities(List<Integer> cityIds) {
        StringBuffer buffer = new StringBuffer();
        if (cityIds != null && cityIds.size() > 0) {
            for (int i = 0; i < cityIds.size(); i++) {
                if (i < cityIds.size() - 1){
                    buffer.append(ToastUtils.getCityName(cityIds.get(i)) + "/");
                } else {
                    buffer.append(ToastUtils.getCityName(cityIds.get(i)));
                }
            }
        }
        cityText.setText(buffer.toString());
    }

    /**
     * Expectation tags use the refresh task and dating tags use the labels task; both take this
     * activity and the id list.
     */
    public final void showExpectTags(List<Integer> ids) {
        expectationFlow.post(new EditInformationLabelsRefreshTask(this, ids));
    }

    public final void showDatingTags(List<Integer> ids) {
        datingFlow.post(new EditInformationLabelsTask(this, ids));
    }

    /**
     * Called from ProgrammeDialog. It stores the ids in the dialog so reopening shows them, keeps
     * the same list reference for save, and queues a redraw of the dating tags.
     */
    @Override
    public void onSelected2(List<Integer> ids) {
        datingDialog.setSelectedIds(ids);
        this.programmeTypes = ids;
        datingFlow.post(new EditInformationLabelsTask(this, ids));
    }

    /**
     * Same pattern for expectations: the dialog remembers the ids, the field keeps the list, and
     * the flow is redrawn.
     */
    @Override
    public void onSelected(List<Integer> ids) {
        expectationDialog.setSelectedIds(ids);
        this.expectTypes = ids;
        expectationFlow.post(new EditInformationLabelsRefreshTask(this, expectTypes));
    }

    @Override
    public void onHeightSelected(int height) {
        // The raw value is stored even when it is 0 or less; only the display falls back to the
        // placeholder.
        this.height = height;
        if (height > 0) heightText.setText(height + "cm");
        else heightText.setText(R.string.waiting_to_be_filled);
    }

    @Override
    public void onWeightSelected(int weight) {
        this.weight = weight;
        if (weight > 0) weightText.setText(weight + "KG");
        else weightText.setText(R.string.waiting_to_be_filled);
    }

    @Override
    public void onDateSelected(String date) {
        // The picker delivers yyyy-MM-dd. The stored copy is converted to the full pattern that
        // save sends, and the text gets the localized pattern.
        Logger.logError(TAG, "OnDatePicker-date = " + date);
        birthday = DateUtils.formatDate(date,
                "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
        birthdayText.setText(DateUtils.formatDate(date, "yyyy-MM-dd",
                "yyyy" +
                ApiClient.getString(R.string.year)
                + "MM" + ApiClient.getString(R.string.month)
                + "dd" + ApiClient.getString(R.string.day)));
    }

    /**
     * A null or empty list only shows the message and keeps the previous avatar. Otherwise the
     * first image wins: the cached user's thumbnail is updated and the preview loads right away,
     * before save is pressed.
     */
    @Override
    public void onResult(List<UploadedImage> pictures, String message) {
        if (pictures == null) {
            ToastUtils.showMessage((CharSequence)message);
            return;
        }
        if (pictures.size() == 0) {
            ToastUtils.showMessage((CharSequence)message);
            return;
        }
        selectedAvatar = pictures.get(0);
        AppServices.getInstance().myInfo
                        .setThumHeadImg(selectedAvatar.finalUrl);
        ImageLoader.getInstance().loadImage(this, headImageView, selectedAvatar.finalUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave every field unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 8:
                RegionItem mOccupationInfo =
                        (RegionItem) data.getSerializableExtra("SELECT_OCCUPATION_KEY");
                if (mOccupationInfo != null) {
                    Logger.logError(
                            TAG, "mOccupationInfo-json = " + ApiClient.toJson(mOccupationInfo));
                    // The occupation's sub_code is both stored for save and used to look up the
                    // displayed name.
                    professionType = mOccupationInfo.sub_code;
                    showOccupation(mOccupationInfo.sub_code);
                }
                break;
            case 6:
                // The map keys are city ids written as strings. Every non-empty key is added,
                // whatever its Boolean value; for example, {"12": true, "30": true} gives 12 and
                // 30 in HashMap iteration order.
                HashMap<String, Boolean> checkedCity =
                        (HashMap<String, Boolean>) data.getSerializableExtra("SELECT_CITY_KEY");
                Logger.logError(TAG, "onActivityResult-checkedCity = " + checkedCity.toString());
                // Cleared in place before parsing. If a key is not a number, parsing stops, the
                // ids read so far remain and showCities is skipped.
                cityIds.clear();
                try {
                    for (Map.Entry<String, Boolean> entry : checkedCity.entrySet()) {
                        if (!TextUtils.isEmpty(entry.getKey())){
                            int position = Integer.valueOf(entry.getKey());
                            cityIds.add(position);
                        }
                    }
                    showCities(cityIds);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                break;
            case 188: // 相册选择
                // The picked media are copied into selectedMedia and handed to the uploader; the
                // upload result returns in onResult.
                List<LocalMedia> picResult2 = PictureSelector.obtainMultipleResult(data);
                selectedMedia.clear();
                selectedMedia.addAll(picResult2);
                pictureHelper.startUpload(1, 11, selectedMedia);
                PictureSelector.obtainMultipleResult(data).clear();
                break;
        }
    }

    /**
     * Checks run in this order: nickname, city, programme, expectation, the WeChat id for gender
     * 2, then the network. The first failure shows a toast and returns without sending anything.
     */
    private void sendModifyUserInfoRequest() {
        Logger.logError(TAG, "sendModifyUserInfoRequest()......");

        UserProfileParm param = new UserProfileParm();
        String nickName = nickNameEdit.getText().toString();
        String introduction = introductionEdit.getText().toString();
        String wechatId = wechatEdit.getText().toString();
        boolean showWechat = !hideWechatSwitch.isChecked();

        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showToast(R.string.fill_in_nickname);
            return;
        }
        if (cityIds == null || cityIds.size() == 0) {
            ToastUtils.showToast(R.string.select_city);
            return;
        }
        if (programmeTypes == null || programmeTypes.size() == 0) {
            ToastUtils.showToast(R.string.select_right_program);
            return;
        }
        if (expectTypes == null || expectTypes.size() == 0) {
            ToastUtils.showToast(R.string.select_what_you_like);
            return;
        }
        // For gender 2 a WeChat id is required and must be at least 6 characters; for example,
        // abc12 is rejected because it has 5.
        User user = AppServices.getInstance().myInfo;
        if (user != null && user.getGender() == 2) {
            if (TextUtils.isEmpty(wechatId)) {
                ToastUtils.showToast(R.string.wechat_no_is_empty);
                return;
            } else {
                if (wechatId.length() < 6) {
                    ToastUtils.showToast(R.string.wechat_no_is_error);
                    return;
                }
            }
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.error_internet);
            return;
        }
        // A freshly uploaded avatar replaces the cached headImg URL; otherwise the user's existing
        // one is sent.
        if (selectedAvatar != null) {
            headImg = selectedAvatar.finalUrl;
        }
        param.headImg = headImg;
        // These messaging updates run before the token check, so they happen even when the request
        // below is not sent.
        NimMessageManager.getInstance().updateAvatar(headImg);
        NimMessageManager.getInstance().updateName(nickName);
        NimMessageManager.getInstance().updateGender(user.getGender());
        param.nickName = nickName;
        param.professionType = professionType;
        param.birthday = birthday;
        param.cityIds = cityIds;
        param.programmeTypes = programmeTypes;
        param.expectTypes = expectTypes;
        param.wechatId = wechatId;
        param.showWechat = showWechat;
        param.height = height;
        param.weight = weight;
        param.introduction = introduction;

        // With no token, a confirm dialog is shown instead of the request.
        String aqsToken = user.getAqsToken();
        if (TextUtils.isEmpty(aqsToken)) {
            showConfirmDialog();
            return;
        }

        // The loading dialog is shown before the call; the observer receives this activity and
        // handles the response under its lifecycle.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        userInfoViewModel.updateBaseInfo(aqsToken, param).observe(this, new EditInformationObserver(this));
    }

    public static void applyUserInfoTo(EditInformationActivity activity, UserProfile2 userInfo) {
        activity.applyUserInfo(userInfo);
    }

    /**
     * Refills the views from a server profile and ignores null. It writes only to views: the
     * fields that save sends keep their current values.
     */
    public final void applyUserInfo(UserProfile2 userInfo) {
        if (userInfo == null) {
            return;
        }
        nickNameEdit.setText(userInfo.nickName);
        birthdayText.setText(DateUtils.formatDate(userInfo.birthday, "yyyy-MM-dd HH:mm:ss",
                "yyyy" + ApiClient.getString(R.string.year)
                        + "MM"
                        + ApiClient.getString(R.string.month)
                        + "dd"
                        + ApiClient.getString(R.string.day)));
        occupationText.setText(ToastUtils.getOccupationName(userInfo.professionType));
        int placeId;
        if (userInfo.gender == 1) placeId = R.mipmap.lxt_img;
        else placeId = R.mipmap.faker_header_icon;

        if (!TextUtils.isEmpty(userInfo.thumHeadImg)) {
            ImageLoader.getInstance()
                        .loadImageWithSizes(
                                this, headImageView, userInfo.thumHeadImg, placeId, R.mipmap.default_avatar_img);
        } else {
            ImageLoader.getInstance().loadResourceImage(this, headImageView, placeId);
        }
        if (userInfo.cityIds != null && userInfo.cityIds.size() > 0) {
            cityText.setText(String.valueOf(userInfo.cityIds.get(0)));
        }
        wechatEdit.setText(userInfo.wechatId);
        hideWechatSwitch.setChecked(!userInfo.showWechat);
        showHeightWeight(userInfo.height, userInfo.weight);
        introductionEdit.setText(userInfo.introduction);

        showDatingTags(userInfo.programmeTypes);
        showExpectTags(userInfo.expectTypes);
        showCities(userInfo.cityIds);
    }

    /**
     * Each value falls back to the placeholder on its own; for example, (170, 0) shows 170cm and a
     * placeholder for weight.
     */
    public final void showHeightWeight(int height, int weight) {
        if (height > 0) heightText.setText(height + "cm");
        else heightText.setText(R.string.waiting_to_be_filled);
        if (weight > 0) weightText.setText(weight + "KG");
        else weightText.setText(R.string.waiting_to_be_filled);
    }

    @Override
    public void onDestroy() {
        // Releases the upload helper, then empties and nulls each list.
        super.onDestroy();

        if (pictureHelper != null) {
            pictureHelper.clear();
            pictureHelper = null;
        }

        if (programmeTypes != null) {
            programmeTypes.clear();
            programmeTypes = null;
        }
        if (expectTypes != null) {
            expectTypes.clear();
            expectTypes = null;
        }
        if (cityIds != null) {
            cityIds.clear();
            cityIds = null;
        }
        if (selectedMedia != null) {
            selectedMedia.clear();
            selectedMedia = null;
        }
    }
}
