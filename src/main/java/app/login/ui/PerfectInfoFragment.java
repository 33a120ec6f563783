/*
 * Profile-completion form shown after gender selection. It collects nickname, avatar, birthday,
 * resident cities, profession, programme and expectation tags, height and weight, and, for gender
 * 2, a required WeChat id, then sends them in one register3 request. Choices arrive from picker
 * and tag dialogs through listener objects, from activity results for cities, occupation and the
 * image picker, and from text inputs read at submit time. Selected values are kept in the public
 * fields until submit, where onClick checks them in a fixed order and sends only when every check
 * passes.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import app.chat.core.GlideImageEngine;
import app.chat.session.AppServices;
import app.chat.util.DateUtils;
import app.chat.util.ToastUtils;
import app.login.api.AuthApi;
import app.login.model.PerfectInfo;
import app.model.LocationInfo;
import app.model.LogBean;
import app.model.PhoneInfo;
import app.model.RegionItem;
import common.util.ApiClient;
import app.session.BaseRetryFragment;
import app.text.StringHelpers;
import app.widget.ToastUtil;
import app.ui.dialog.DatePickerDialog2;
import app.ui.dialog.ExpectationDialog;
import app.ui.dialog.PickerDialog;
import app.ui.dialog.ProgrammeDialog;
import app.upload.FileType;
import app.upload.MediaType;
import app.upload.Uploader;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.CitySelectActivity;
import com.milavia.coverface.main.me.ui.OccupationSelectActivity;
import com.milavia.coverface.main.ui.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完善个人信息
 */
public class PerfectInfoFragment extends BaseRetryFragment implements View.OnClickListener {

    public QMUIRadiusImageView avatarView;

    public EditText nicknameInput;
    public TextView cityText;
    public TextView birthdayText;

    public TextView professionText;
    public QMUIFloatLayout programmeLayout;

    public QMUIFloatLayout expectLayout;
    public ViewGroup wechatLayout;
    public EditText wechatInput;

    public Switch showWechatSwitch;
    public TextView cityPickerText;

    public TextView hometownText;
    public EditText introductionInput;

    public Button submitButton;
    // 用户协议
    public TextView agreementText;

    /**
     * Assigned only through setHeadImg. bindViews loads a preview into avatarView without touching
     * this field, so submit sends null unless it was set.
     */
    public String headImg;

    /**
     * Gender code from the fragment arguments. 1 hides the WeChat section, and 2 makes the WeChat
     * id required at submit.
     */
    public int gender;

    /**
     * Kept in "yyyy-MM-dd HH:mm:ss" form, the pattern the birthday click converts from.
     */
    public String birthday;

    /**
     * Region ids parsed from the city-selection result. Each new result replaces the list rather
     * than adding to it.
     */
    public List<Integer> cityIds = new ArrayList<>();

    /**
     * 0 means no profession has been chosen, and validation rejects it.
     */
    public int professionType;

    public List<Integer> programmeTypes = new ArrayList<>();

    public List<Integer> expectTypes = new ArrayList<>();

    /**
     * Both default to 0 and are not checked before submit.
     */
    public int height;
    public int weight;

    /**
     * Sent as is, so it is true unless something changes it before submit.
     */
    public boolean showWechat = true;

    /**
     * One listener object shared by both the city picker and the hometown picker dialogs.
     */
    public PickerDialog.PickListener cityPickerCallback = new HeightWeightListener(this);

    /**
     * The static pass-throughs take the fragment as their first argument, and each setter returns
     * the value it stored.
     */
    public static boolean setShowWechat(PerfectInfoFragment fragment, boolean showWechat) {
        fragment.showWechat = showWechat;
        return showWechat;
    }

    public static List getExpectTypes(PerfectInfoFragment fragment) {
        return fragment.expectTypes;
    }

    public static void dismissLoading(PerfectInfoFragment fragment) {
        fragment.dismissLoading();
    }

    public static List getProgrammeTypes(PerfectInfoFragment fragment) {
        return fragment.programmeTypes;
    }

    public static int setWeight(PerfectInfoFragment fragment, int weight) {
        fragment.weight = weight;
        return weight;
    }

    public static int setHeight(PerfectInfoFragment fragment, int height) {
        fragment.height = height;
        return height;
    }

    public static void observeUserInfo(PerfectInfoFragment fragment, LogBean userInfo) {
        fragment.observeUserInfo(userInfo);
    }

    public static String setHeadImg(PerfectInfoFragment fragment, String headImg) {
        fragment.headImg = headImg;
        return headImg;
    }

    public static void navigateToMain(PerfectInfoFragment fragment, Context context) {
        fragment.navigateToMain(context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated from the activity's inflater with no parent, so root layout_ attributes are
        // ignored.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dl_fragment_perfect_info, null);
        // The default of 1 applies when the key is absent. getArguments() must be non-null, so
        // this fragment has to be created with a bundle, as OpenPerfectInfoAction does.
        gender = getArguments().getInt("gender", 1);
        bindViews(view, gender);
        view.setClickable(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped: the switch runs only when isFastClick() returns false.
        if (!ToastUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.dl_perfect_info_head_img: {
                    openImagePicker();
                    break;
                }
                case R.id.dl_perfect_info_submit: {
                    // The PhoneInfo and LocationInfo objects held by AppServices are attached to
                    // the request unchanged.
                    PhoneInfo phoneInfo = AppServices.getInstance().network;
                    LocationInfo locationInfo = AppServices.getInstance().settings;
                    PerfectInfo info = new PerfectInfo();
                    info.setBirthday(birthday);
                    info.setGender(gender);
                    info.setHeadImg(headImg);
                    info.setHeight(height);
                    // Text inputs are read only at this point, so edits made up to the tap are
                    // included.
                    info.setIntroduction(introductionInput.getText().toString());
                    info.setNickName(nicknameInput.getText().toString());
                    info.setProfessionType(professionType);
                    info.setWeight(weight);
                    // The ids are copied into the request's own lists, so later changes to these
                    // fields do not alter the built request.
                    info.getCityIds().addAll(cityIds);
                    info.getExpectTypes().addAll(expectTypes);
                    info.getProgrammeTypes().addAll(programmeTypes);
                    info.setLocationInfo(locationInfo);
                    info.setPhoneInfo(phoneInfo);
                    info.setWechatId(wechatInput.getText().toString());
                    info.setShowWechat(showWechat);
                    int selectedGender = gender;
                    // 校验必填项
                    boolean valid = false;
                    // Checks stop at the first failure, in this order: nickname, city, birthday,
                    // profession, programmes, expectations, then the WeChat id. For example, a
                    // filled nickname with an empty cityIds shows the city toast and sends
                    // nothing.
                    if (TextUtils.isEmpty(info.getNickName())) {
                        ToastUtil.makeToast(getContext(), "昵称不能为空", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                    } else if (info.getCityIds() == null || info.getCityIds().size() == 0) {
                        ToastUtil.makeToast(getContext(), "请填写常驻城市", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                    } else if (info.getBirthday() == null || info.getBirthday().length() == 0) {
                        ToastUtil.makeToast(getContext(), "请选择生日", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                    } else if (info.getProfessionType() == 0) {
                        ToastUtil.makeToast(getContext(), "请选择职业", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                    } else if (info.getProgrammeTypes() == null || info.getProgrammeTypes().size() == 0) {
                        ToastUtil.makeToast(getContext(), "请选择交友节目", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                    } else if (info.getExpectTypes() == null || info.getExpectTypes().size() == 0) {
                        ToastUtil.makeToast(getContext(), "请选择期望对象", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                    } else if (selectedGender == 2 && TextUtils.isEmpty(info.getWechatId())) {
                        ToastUtil.makeToast(getContext(), "需填写微信账号,我们会保护你的账号隐私", ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                    } else {
                        valid = true;
                    }
                    if (!valid) {
                        break;
                    }
                    // Disabling the button prevents a second request while this one runs. Nothing
                    // in this method enables it again.
                    submitButton.setEnabled(false);
                    showLoading("正在提交");
                    String aqsToken = AppServices.getInstance().store.getAqsToken();
                    // The request carries the stored token and is observed with the fragment
                    // itself as lifecycle owner. LoginObserver handles the response.
                    ApiClient.getInstance().create(AuthApi.class).register3(aqsToken, info).observe(this, new LoginObserver(this));
                    break;
                }

                case R.id.dl_perfect_info_birthday: {
                    // 生日选择
                    DatePickerDialog2 datePicker = new DatePickerDialog2(getContext());
                    datePicker.setListener(new BirthdayPickListener(this));
                    datePicker.show();
                    // setInitDate runs after show(). The stored full timestamp is converted to the
                    // picker's "yyyy/MM/dd" form, and with no birthday yet no start date is
                    // passed.
                    if (!TextUtils.isEmpty(birthday)) {
                        datePicker.setInitDate(DateUtils.convertFormat(birthday, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
                    }
                    break;
                }
                case R.id.dl_perfect_info_city_address: {
                    // 常驻城市
                    CitySelectActivity.startFromFragment(this);
                    break;
                }
                case R.id.dl_perfect_info_city_picker:
                case R.id.dl_perfect_info_hometown_picker: {
                    // The boolean records which view opened the dialog: true for the city picker,
                    // false for the hometown picker.
                    PickerDialog pd = new PickerDialog(getContext(), v.getId() == R.id.dl_perfect_info_city_picker);
                    pd.listener = cityPickerCallback;
                    pd.show();
                    break;
                }
                case R.id.dl_perfect_info_profession_select: {
                    // 职位选择
                    OccupationSelectActivity.startFromFragment(this);
                    break;
                }

                case R.id.dl_perfect_info_programme: {
                    // 节目选择
                    ProgrammeDialog pd = new ProgrammeDialog();
                    pd.setOnSelectedListener(new TagsSelectListener(this));
                    // Both tag dialogs are shown through the parent fragment manager under fixed
                    // tags.
                    pd.show(getParentFragmentManager(), "DatingShowDialog");
                    break;
                }

                case R.id.dl_perfect_info_expection: {
                    // 期望对象
                    ExpectationDialog pd = new ExpectationDialog();
                    pd.setOnSelectedListener(new HobbyListener(this));
                    pd.show(getParentFragmentManager(), "ExpectationDialog");
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void openImagePicker() {
        // Single-image pick with camera and preview, a fixed square crop output at 1000x1000 and
        // full crop quality, then compression. The result returns to onActivityResult with request
        // code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(2)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .isCompress(true)
                .synOrAsy(true)
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .withAspectRatio(1000, 1000)  //裁剪比例
                .cutOutQuality(100)     //裁剪输出质量 [0..100]
                .cropImageWideHigh(1000, 1000)
                .circleDimmedLayer(false)    // 是否圆形裁剪
                .showCropFrame(true)     // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)  // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(1)
                .forResult(188);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 6: {
                    // 常驻城市选择
                    HashMap<String, String> selectMap = (HashMap<String, String>) data.getSerializableExtra("SELECT_CITY_KEY");
                    if (selectMap != null) {
                        // Cleared before parsing so a new selection replaces the old one. Entries
                        // with empty keys are skipped.
                        cityIds.clear();
                        try {
                            // HashMap iteration order is unspecified, so the order of ids, and of
                            // names in cityText, follows the map rather than the user's selection
                            // order.
                            for (Map.Entry<String, String> m : selectMap.entrySet()) {
                                if (TextUtils.isEmpty(m.getKey())) {
                                    continue;
                                }
                                int regionId = Integer.valueOf(m.getKey());
                                cityIds.add(regionId);
                            }
                            updateCityText(cityIds);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                case 8: {
                    // 职位选择
                    RegionItem regionItem = (RegionItem) data.getSerializableExtra("SELECT_OCCUPATION_KEY");
                    if (regionItem != null) {
                        // The item's sub_code becomes the profession type, and the display name is
                        // looked up from that code.
                        professionType = regionItem.sub_code;
                        professionText.setText(ToastUtils.getOccupationName(professionType));
                    }
                    break;
                }
                case 188: {
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // Only the last item of the result list is used.
                    LocalMedia media = result.get(result.size() - 1);
                    // result Success
                    String compressPath = media.getCompressPath();
                    if (TextUtils.isEmpty(compressPath)) {
                        // 裁剪过
                        compressPath = media.getCutPath();
                    }
                    if (TextUtils.isEmpty(compressPath)) {
                        compressPath = media.getPath();
                    }
                    PictureSelector.obtainMultipleResult(data).clear();
                    File file = new File(compressPath);
                    // A missing file ends the flow with no upload and no message.
                    if (file.exists()) {
                        // 上传
                        QMUITipDialog dialog = new QMUITipDialog.Builder(getContext())
                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                                .setTipWord("正在上传")
                                .create();
                        // The uploader is bound to the view lifecycle owner. The request is marked
                        // as an image of the head type and sent with a JPEG media type.
                        Uploader uploader = new Uploader(getViewLifecycleOwner());
                        Uploader.UploadRequest request = uploader.new UploadRequest();
                        request.fileType = FileType.UP_LOAD_TYPE_IMG;
                        request.tagType = MediaType.TYPE_HEAD;
                        request.mediaType = okhttp3.MediaType.parse("image/jpeg;");
                        request.file = file;
                        request.callback = new HeadImgUploadCallback(this, dialog, compressPath);
                        uploader.upload(request);
                    }
                    break;
                }
            }
        }
    }

    public void bindViews(View contentView, int gender) {
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) contentView.findViewById(R.id.dl_perfect_info_toolbar);

        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        avatarView = contentView.findViewById(R.id.dl_perfect_info_head_img);

        nicknameInput = contentView.findViewById(R.id.dl_perfect_info_nickname);
        cityText = contentView.findViewById(R.id.dl_perfect_info_city_address);
        birthdayText = contentView.findViewById(R.id.dl_perfect_info_birthday);

        professionText = contentView.findViewById(R.id.dl_perfect_info_profession_select);
        programmeLayout = contentView.findViewById(R.id.dl_perfect_info_programme);

        expectLayout = contentView.findViewById(R.id.dl_perfect_info_expection);
        wechatLayout = contentView.findViewById(R.id.dl_perfect_info_wechat_layout);
        wechatInput = contentView.findViewById(R.id.dl_perfect_info_wechat_input);

        showWechatSwitch = contentView.findViewById(R.id.show_wechat_switch);

        cityPickerText = contentView.findViewById(R.id.dl_perfect_info_city_picker);
        hometownText = contentView.findViewById(R.id.dl_perfect_info_hometown_picker);

        introductionInput = contentView.findViewById(R.id.dl_perfect_info_introduction);

        submitButton = contentView.findViewById(R.id.dl_perfect_info_submit);
        agreementText = contentView.findViewById(R.id.dl_perfect_info_agreement_tip);

        avatarView.setOnClickListener(this);

        birthdayText.setOnClickListener(this);
        cityPickerText.setOnClickListener(this);

        professionText.setOnClickListener(this);
        programmeLayout.setOnClickListener(this);

        expectLayout.setOnClickListener(this);
        cityText.setOnClickListener(this);
        hometownText.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Only gender 1 hides the WeChat section; any other value shows it.
        if (gender == 1) {
            wechatLayout.setVisibility(View.GONE);
        } else {
            wechatLayout.setVisibility(View.VISIBLE);
        }

        showWechatSwitch.setOnCheckedChangeListener(new AgreementCheckListener(this));

        // This local variable shadows the field. It only feeds the avatar preview and leaves the
        // headImg field untouched.
        String headImg = AppServices.getInstance().store.getThumHeadImg();
        if (!TextUtils.isEmpty(headImg)) {
            // The default head drawable shows until the stored thumbnail finishes loading.
            Glide.with(this).load(headImg).placeholder(R.drawable.default_head).into(avatarView);
        }

        // The entities &#60 and &gt show as angle brackets around the agreement title.
        agreementText.setText(Html.fromHtml("点击进入表示你已阅读并同意<font color='#5B9CFC'> <b> &#60用户协议&gt </b> </font>"));
        agreementText.setOnClickListener(new UserAgreementClickListener(this));
    }

    /**
     * Joins city names with "/". For ids [3, 7] the text is name(3) + "/" + name(7), and a null or
     * empty list clears the text.
     */
    public final void updateCityText(List<Integer> cityIds) {
        StringBuffer sb = new StringBuffer();
        if (cityIds != null && cityIds.size() > 0) {
            for (int i = 0; i < cityIds.size(); i++) {
                if (i < cityIds.size() - 1) {
                    sb.append(ToastUtils.getCityName(cityIds.get(i)) + "/");
                } else {
                    sb.append(ToastUtils.getCityName(cityIds.get(i)));
                }
            }
        }
        cityText.setText(sb.toString());
    }

    /**
     * Builds a small single-line tag for a profession type: 12sp text ellipsized at the end, 10dp
     * side padding and 2dp vertical padding. Types 1 and 5, 2 and 6, 3 and 7, and 4 and 8 share
     * the same style arguments, and any other type gets the default branch.
     */
    public static TextView createProfessionTag(Context context, int type) {
        // dp2px converts density-independent units to pixels for the current screen.
        int iconPadding = QMUIDisplayHelper.dp2px(context, 10);
        int padV = QMUIDisplayHelper.dp2px(context, 2);

        TextView view = new TextView(context);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setPadding(iconPadding, padV, iconPadding, padV);
        view.setTextSize(12);
        view.setCompoundDrawablePadding(padV);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setText(ToastUtils.getProfessionTagText(type));
        switch (type) {
            case 1:
            case 5: {
                StringHelpers.styleTextView(view, 2131231323, context, 2131099922);
                break;
            }
            case 2:
            case 6: {
                StringHelpers.styleTextView(view, 2131231320, context, 2131099919);
                break;
            }
            case 3:
            case 7: {
                StringHelpers.styleTextView(view, 2131231322, context, 2131099921);
                break;
            }
            case 4:
            case 8: {
                StringHelpers.styleTextView(view, 2131231324, context, 2131099923);
                break;
            }
            default: {
                StringHelpers.styleTextView(view, 2131231321, context, 2131099920);
                break;
            }
        }

        return view;
    }

    /**
     * Same tag layout as createProfessionTag, but expectation types 1 to 5 each get their own
     * style arguments and any other value falls to the default branch.
     */
    public static TextView createExpectTag(Context context, int type) {
        int iconPadding = QMUIDisplayHelper.dp2px(context, 10);
        int padV = QMUIDisplayHelper.dp2px(context, 2);

        TextView view = new TextView(context);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setPadding(iconPadding, padV, iconPadding, padV);
        view.setTextSize(12);
        view.setCompoundDrawablePadding(padV);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setText(ToastUtils.getExpectTagText(type));
        switch (type) {
            case 1: {
                StringHelpers.styleTextView(view, 2131231320, context, 2131099919);
                break;
            }
            case 2: {
                StringHelpers.styleTextView(view, 2131231323, context, 2131099922);
                break;
            }
            case 3: {
                StringHelpers.styleTextView(view, 2131231324, context, 2131099923);
                break;
            }
            case 4: {
                StringHelpers.styleTextView(view, 2131231321, context, 2131099920);
                break;
            }
            case 5: {
                StringHelpers.styleTextView(view, 2131231322, context, 2131099921);
                break;
            }
            default: {
                StringHelpers.styleTextView(view, 2131231325, context, 2131099924);
                break;
            }
        }

        return view;
    }

    // 跳转到主页
    public final void navigateToMain(Context context) {
        // Starts MainActivity from the given context, then finishes the host activity so Back from
        // the main screen does not return to this form.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        getActivity().finish();
    }


    public final void observeUserInfo(LogBean userInfo) {
        // Observed with the view lifecycle owner, so the observation ends when this fragment's
        // view is destroyed. EmptyResultObserver receives the result.
        ApiClient.reportLog(userInfo).observe(getViewLifecycleOwner(), new EmptyResultObserver(this));
    }
}
