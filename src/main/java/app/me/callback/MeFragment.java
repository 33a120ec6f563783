/*
 * Shows the signed-in user's own profile screen and routes its taps to other screens, dialogs and
 * server requests. On each resume it posts a user-detail request with the stored token.
 * showUserInfo renders a User by copying it into the shared AppServices store and toggling views
 * by gender, face authentication, goddess flag, counts and AppConfig flags. Picked media flows
 * through openAlbumPicker, onActivityResult, uploadSelectedMedia and the upload callback onResult,
 * where avatarMode decides whether uploaded URLs become the head image or album entries. Most
 * request methods check the network, read the token, show the loading dialog, then observe a
 * view-model result through a small callback object holding this fragment.
 */
package app.me.callback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.AlbumPreviewActivity;
import com.milavia.coverface.main.me.ui.BlackListActivity;
import com.milavia.coverface.main.me.ui.EditInformationActivity;
import com.milavia.coverface.main.me.ui.FeedbackActivity;
import com.milavia.coverface.main.me.ui.ILikeActivity;
import com.milavia.coverface.main.me.ui.MemberCenterActivity;
import com.milavia.coverface.main.me.ui.MyAlbumActivity;
import com.milavia.coverface.main.me.ui.MyAlbumViewerActivity;
import com.milavia.coverface.main.me.ui.MyBroadcastActivity;
import com.milavia.coverface.main.me.ui.RealIdentityActivity;
import com.milavia.coverface.main.me.ui.SettingActivity;
import com.milavia.coverface.main.me.ui.WalletActivity;
import com.milavia.coverface.main.me.ui.WebActivity;
import com.milavia.coverface.main.ui.MainActivity;
import com.milavia.coverface.widget.FlowLayout;
import com.milavia.coverface.widget.LMRecyclerView;
import com.milavia.coverface.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

import app.chat.adapter.PhotoGridAdapter;
import app.login.model.AutoLoginReq;
import app.login.api.AuthApi;
import app.upload.UploadedImage;
import app.model.AlbumPrivacyParm;
import app.model.HeadImgInfo;
import app.model.MediaUploadInfo;
import app.model.ReadStatus;
import app.model.ShareCardInfo;
import app.model.ShareOperation;
import app.model.User;
import app.chat.core.UploadHelper;
import app.client.core.service.share.ShareHelper;
import app.client.core.service.share.ShareImage;
import app.client.core.service.share.ShareInfo;
import app.client.core.service.share.ShareListener;
import app.chat.session.AppConfig;
import app.chat.session.AppServices;
import app.chat.ui.listener.BaseNoticeFragment;
import app.chat.ui.base.AqsViewModel;
import app.ui.dialog.ActionDialog2;
import app.ui.dialog.ActionSheetDialog;
import app.ui.dialog.ChoiceDialog2;
import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.InputDialog;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.PromptDialog;
import app.chat.util.DateUtils;
import app.chat.util.ImageLoader;
import app.chat.util.Logger;
import app.chat.util.MessageDispatcher;
import app.chat.util.NetworkUtils;
import app.chat.util.SharedPreferencesUtil;
import app.chat.util.ToastUtils;
import common.util.ApiClient;

/**
 * Acts as the item-click listener for the album grid adapter, the click listener for every profile
 * entry, the share listener registered on the ShareHelper singleton and the callback handed to
 * UploadHelper.
 */
public class MeFragment extends BaseNoticeFragment implements
        AdapterView.OnItemClickListener, View.OnClickListener, ShareListener, UploadHelper.UploadCallback {
    private static final String TAG = "FragmentMe";
    /**
     * Request code checked in onActivityResult for the album edit step, whose result carries the
     * edited media list under ALBUM_DATA_KEY and triggers an upload.
     */
    private static final int REQUEST_ALBUM_EDIT = 8;
    /**
     * Request code checked in onActivityResult for the media picker result; avatarMode then
     * decides between previewing the album choice and uploading an avatar right away.
     */
    private static final int REQUEST_CHOOSE_MEDIA = 188;
    /**
     * Request code for the camera permission asked before face authentication;
     * onRequestPermissionsResult matches it and re-checks the grant before opening the identity
     * screen.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1537;

    /**
     * Taken from ShareHelper.getInstance() in onActivityCreated, released and nulled in
     * onDestroyView.
     */
    public ShareHelper shareHelper;
    /**
     * Built in onActivityCreated with this fragment passed as context owner and callback; onResult
     * receives its outcome. Nulled in onDestroyView.
     */
    public UploadHelper uploadManager;
    public RoundRectImageView avatarView;
    public ImageView goddessIcon;
    public ImageView faceAuthIcon;
    public ImageView vipIcon;
    public TextView editInfoText;
    public TextView vipTimeText;
    public TextView settingsText;
    public TextView albumStatusText;
    public TextView albumPrivacyText;
    public TextView appraiseText;
    public TextView customerServiceText;
    public TextView goddessText;
    public TextView blackListText;
    public TextView nicknameText;
    public TextView versionText;
    public TextView onlineStatusText;
    public TextView feedbackSettingText;
    public TextView firedAlbumCountText;
    public TextView firedAlbumTipText;
    public TextView hisVisitorCountText;
    public TextView hisVisitorTipText;
    public TextView faceAuthText;
    public TextView inviteRewardText;
    public TextView invitationCodeText;
    public View inviteRewardView;
    public TextView albumEmptyText;
    public TextView albumEmptyHint;
    public TextView walletText;
    public TextView likeText;
    public TextView feedbackText;
    public LMRecyclerView albumRecycler;
    public RelativeLayout albumContainer;
    /**
     * Shown by the request methods before a view-model call; each response callback object
     * receives this fragment and can reach it.
     */
    public LoadingDialog2 loadingDialog;
    /**
     * Separate dialog shown while album media uploads after the edit step; onResult dismisses it
     * on failure, no network or an empty result in album mode.
     */
    public LoadingDialog2 uploadDialog;
    public AqsViewModel viewModel;
    public FlowLayout tagLayout;
    /**
     * Media chosen in the picker or returned from the album edit step; cleared before each new
     * pick and read by uploadSelectedMedia and onResult to decide video versus image.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public PhotoGridAdapter albumAdapter;
    /**
     * Cast from getActivity() in onActivityCreated, so the fragment is expected to sit inside
     * MainActivity; also passed to ApiClient.setPageVisible on resume and pause.
     */
    public MainActivity mainActivity;
    /**
     * True after an avatar tap and false after the album privacy tap; it chooses the picker mode,
     * the upload kind and which request onResult sends.
     */
    public boolean avatarMode;
    public View femaleOnlyView;
    public View maleOnlyView;
    public GridLayoutManager gridLayoutManager;
    public TextView vipTagText;

    /**
     * Left empty; profile data arrives instead through sendUserDetailRequest2 on every onResume.
     */
    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Wires the fragment once its activity exists: helpers, dialogs, every view lookup from
     * rootView, the album grid and the click listeners. Any method that touches these fields needs
     * this to have run first.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        // The fragment is passed three times, as the parameter types require; the trailing false
        // is forwarded unchanged.
        uploadManager = new UploadHelper(mainActivity, this, this, this, false);
        shareHelper = ShareHelper.getInstance();
        // Registering here means this fragment receives share results until onDestroyView releases
        // the helper.
        shareHelper.setShareListener(this);
        uploadDialog = new LoadingDialog2(mainActivity);
        tagLayout = rootView.findViewById(R.id.fragment_me_tag_layout);
        albumStatusText = rootView.findViewById(R.id.my_profile_fragment_album_status_text);
        nicknameText = rootView.findViewById(R.id.my_profile_fragment_nickname_text);
        avatarView = rootView.findViewById(R.id.my_profile_fragment_avatar_view);
        faceAuthText = rootView.findViewById(R.id.my_profile_fragment_face_auth_text);
        goddessIcon = rootView.findViewById(R.id.fragment_me_goddess_photo_view);
        faceAuthIcon = rootView.findViewById(R.id.fragment_me_face_auth_ok_icon);
        editInfoText = rootView.findViewById(R.id.my_profile_fragment_edit_info_text);
        versionText = rootView.findViewById(R.id.fragment_me_about_text);
        settingsText = rootView.findViewById(R.id.my_profile_fragment_settings_text);
        albumPrivacyText = rootView.findViewById(R.id.my_profile_fragment_album_privacy_text);
        firedAlbumTipText = rootView.findViewById(R.id.my_profile_fragment_fired_album_tip_text);
        goddessText = rootView.findViewById(R.id.my_profile_fragment_goddess_text);
        vipIcon = rootView.findViewById(R.id.fragment_me_vip_icon);
        vipTimeText = rootView.findViewById(R.id.fragment_me_vip_time);
        firedAlbumCountText = rootView.findViewById(R.id.my_profile_fragment_fired_album_count_text);
        onlineStatusText = rootView.findViewById(R.id.my_profile_fragment_online_status_text);
        walletText = rootView.findViewById(R.id.my_profile_fragment_wallet_text);
        likeText = rootView.findViewById(R.id.my_profile_fragment_i_like_text);
        blackListText = rootView.findViewById(R.id.my_profile_fragment_black_list_text);
        appraiseText = rootView.findViewById(R.id.my_profile_fragment_my_appraise_text);
        feedbackSettingText = rootView.findViewById(R.id.my_profile_fragment_feedback_settings_text);
        hisVisitorCountText = rootView.findViewById(R.id.my_profile_his_visitor_count_text);
        hisVisitorTipText = rootView.findViewById(R.id.my_profile_his_visitor_tip_text);
        inviteRewardText = rootView.findViewById(R.id.my_profile_fragment_invite_reward_text);
        inviteRewardView = rootView.findViewById(R.id.my_profile_fragment_invite_reward_layout);
        vipTagText = rootView.findViewById(R.id.fragment_me_vip_tags);
        maleOnlyView = rootView.findViewById(R.id.my_profile_fragment_male_only_layout);
        invitationCodeText = rootView.findViewById(R.id.my_profile_invitation_code_text);
        femaleOnlyView = rootView.findViewById(R.id.my_profile_fragment_female_only_layout);
        customerServiceText = rootView.findViewById(R.id.my_profile_fragment_customer_service_text);
        albumEmptyText = rootView.findViewById(R.id.my_profile_fragment_album_empty_text);
        albumEmptyHint = rootView.findViewById(R.id.my_profile_fragment_album_empty_hint);
        feedbackText = rootView.findViewById(R.id.my_profile_fragment_feedback_text);
        albumContainer = rootView.findViewById(R.id.my_profile_album_container);
        albumRecycler = rootView.findViewById(R.id.my_profile_fragment_album_recycler_record);

        // Four columns, vertical, not reversed; with this width the album preview fills rows of
        // four cells, which onItemClick relies on for its position 7 case.
        gridLayoutManager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
        albumRecycler.setLayoutManager(gridLayoutManager);
        // The adapter receives this fragment, which implements AdapterView.OnItemClickListener, so
        // grid taps reach onItemClick.
        albumAdapter = new PhotoGridAdapter(getContext(), this);
        // Header and footer rows are turned off so adapter positions map straight onto album
        // items.
        albumAdapter.setHeaderEnabled(false);
        albumAdapter.setFooterEnabled(false);
        albumAdapter.setTextColorRes(R.color.app_black_text_color);
        albumRecycler.setAdapter(albumAdapter);

        // Every listener below points to onClick, which dispatches on the view id; a new entry
        // needs both a listener here and a case there.
        editInfoText.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        settingsText.setOnClickListener(this);
        albumPrivacyText.setOnClickListener(this);
        albumStatusText.setOnClickListener(this);
        firedAlbumTipText.setOnClickListener(this);
        goddessText.setOnClickListener(this);
        vipTimeText.setOnClickListener(this);
        onlineStatusText.setOnClickListener(this);
        walletText.setOnClickListener(this);
        likeText.setOnClickListener(this);
        blackListText.setOnClickListener(this);
        appraiseText.setOnClickListener(this);
        faceAuthText.setOnClickListener(this);
        feedbackSettingText.setOnClickListener(this);
        hisVisitorTipText.setOnClickListener(this);
        inviteRewardText.setOnClickListener(this);
        invitationCodeText.setOnClickListener(this);
        customerServiceText.setOnClickListener(this);
        feedbackText.setOnClickListener(this);

        // Scoped to this fragment, so the same view model survives configuration changes for as
        // long as the fragment does.
        viewModel = new ViewModelProvider(this).get(AqsViewModel.class);
        loadingDialog = new LoadingDialog2(getActivity());
    }

    /**
     * Renders one User onto the screen; a null user leaves every view as it was. It also stores
     * the user in AppServices, which later taps and requests read their token and flags from.
     */
    public final void showUserInfo(User user) {
        if (user == null) {
            return;
        }

        Logger.logError(TAG, "initData-getGender = " + user.getGender());
        Logger.logError(TAG, "initData-faceAuth = " + user.getFaceAuth());
        Logger.logError(TAG, "initData-goddess = " + user.getGoddess());

        // Sets fixed text rather than reading any build value.
        versionText.setText("1.3.0");
        // Later onClick branches and every request method read AppServices.getInstance().store, so
        // this copy is what keeps them in step with the shown profile.
        AppServices.getInstance().store.copy(user);

        // The count view and its tip are shown or hidden together; for a count of 3 the
        // fired_album_text format receives 3, while 0 or less hides both.
        if (user.getFiredAlbumCount() > 0) {
            firedAlbumCountText.setText(String.format(ApiClient.getString(R.string.fired_album_text), user.getFiredAlbumCount()));
            firedAlbumCountText.setVisibility(View.VISIBLE);
            firedAlbumTipText.setVisibility(View.VISIBLE);
        } else {
            firedAlbumCountText.setVisibility(View.GONE);
            firedAlbumTipText.setVisibility(View.GONE);
        }

        // Same pairing as the fired-album block: the visitor count and the tip that opens the
        // clear-visitors message appear only for a positive count.
        if (user.getHisVisitorCount() > 0) {
            hisVisitorCountText.setText(String.format(ApiClient.getString(R.string.his_visitor_count_text), user.getHisVisitorCount()));
            hisVisitorCountText.setVisibility(View.VISIBLE);
            hisVisitorTipText.setVisibility(View.VISIBLE);
        } else {
            hisVisitorCountText.setVisibility(View.GONE);
            hisVisitorTipText.setVisibility(View.GONE);
        }

        // Gender 1 gets the male default avatar below and the male-only layout; only for it are
        // the VIP icon and expiry text filled.
        if (user.getGender() == 1) {
            vipIcon.setVisibility(user.isVip() ? View.VISIBLE : View.GONE);
            if (user.isVip()) {
                // Reformats the server date; for example a VIP time of 2024-05-01 10:00:00 becomes
                // 2024/05/01, followed by the expiry suffix string.
                String vipTimeString = DateUtils.formatDate(user.getVipTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
                vipTimeText.setText(vipTimeString + ApiClient.getString(R.string.dao_qi));
            }
        }
        // VIP tag and expiry text depend on gender alone, so a gender 1 user who is not VIP still
        // sees the expiry text, with whatever it held before.
        vipTagText.setVisibility(user.getGender() == 1 ? View.VISIBLE : View.GONE);
        vipTimeText.setVisibility(user.getGender() == 1 ? View.VISIBLE : View.GONE);

        // Gender 1 and 2 each show only their own layout; any other value hides both.
        maleOnlyView.setVisibility(user.getGender() == 1 ? View.VISIBLE : View.GONE);
        femaleOnlyView.setVisibility(user.getGender() == 2 ? View.VISIBLE : View.GONE);

        albumPrivacyText.setText(user.getGender() == 1 ? R.string.private_album_text : R.string.set_album_privacy_text);
        albumEmptyHint.setText(user.getGender() == 1 ? R.string.upload_detail_img_text : R.string.add_photo_text);

        // Records whether the grid got items, since the goddess entry below is shown only when
        // albums exist.
        boolean albumVisible = false;
        // A null or empty album list falls to the else branch, which clears the adapter so stale
        // photos from an earlier user do not remain.
        if (user.getAlbums() != null && user.getAlbums().size() > 0) {
            albumRecycler.setVisibility(View.VISIBLE);
            albumEmptyText.setVisibility(View.GONE);
            albumEmptyHint.setVisibility(View.GONE);

            // totalCount comes from the server album count and may exceed the items handed over;
            // the adapter keeps both.
            albumAdapter.totalCount = user.getAlbumCount();
            albumAdapter.items.clear();
            albumAdapter.addItems(user.getAlbums());
            albumAdapter.notifyDataSetChanged();
            albumVisible = true;
        } else {
            albumRecycler.setVisibility(View.GONE);
            albumEmptyText.setVisibility(View.VISIBLE);
            albumEmptyHint.setVisibility(View.VISIBLE);
            albumAdapter.items.clear();
            albumAdapter.notifyDataSetChanged();
        }

        // Only a face-authenticated female user with photos sees the goddess entry
        if (user.getGender() == 2) {
            // Each failed condition ends in GONE, so the entry is visible only when every check
            // passes and isGoddess is true.
            if (user.isFaceAuth()) {
                if (albumVisible) {
                    goddessText.setVisibility(user.isGoddess() ? View.VISIBLE : View.GONE);
                } else {
                    goddessText.setVisibility(View.GONE);
                }
            } else {
                goddessText.setVisibility(View.GONE);
            }

        } else {
            goddessText.setVisibility(View.GONE);
        }

        // Converts the status code and price into a label; an unknown status yields null and the
        // text view shows nothing.
        String albumStatus = getAlbumStatusLabel(user.getAlbumStatus(), user.getAlbumPrice());
        albumStatusText.setText(albumStatus);
        nicknameText.setText(user.getNickName());

        // Fallback image used as the placeholder when a thumbnail URL exists, and loaded directly
        // when it is empty.
        int headRes = user.getGender() == 1 ? R.mipmap.male_default_avatar : R.mipmap.female_default_avatar;

        // An empty or null thumbnail URL counts as missing via TextUtils.isEmpty.
        if (!TextUtils.isEmpty(user.getThumHeadImg())) {
            ImageLoader.getInstance().loadImageWithSizes(getActivity(), avatarView, user.getThumHeadImg(), headRes, R.mipmap.general_round_rect_shape_2);
        } else {
            ImageLoader.getInstance().loadResourceImage(getActivity(), avatarView, headRes);
        }

        // A city id of -1 keeps the unknown label; any other id is looked up by name.
        String strCity = ApiClient.getString(R.string.unknown_text);
        if (user.getCityId() != -1) {
            strCity = ToastUtils.getCityName(user.getCityId());
        }
        // Tags are rebuilt from scratch each call; without this clear every resume would append
        // another city, age and profession tag.
        tagLayout.removeAllViews();
        // Inflated with a null parent, so the tag's layout params come from the FlowLayout when it
        // is added.
        TextView cityView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flowlayout_tag, null);
        cityView.setText(strCity);
        tagLayout.addView(cityView);
        TextView ageView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flowlayout_tag, null);
        // Joins the age number, the age suffix string and the birthday label taken from the same
        // birthday value.
        ageView.setText((ToastUtils.getAge(user.getBirthday())) + ApiClient.getString(R.string.person_age_suffix) + ToastUtils.getBirthdayLabel(user.getBirthday()));
        tagLayout.addView(ageView);
        TextView professionView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flowlayout_tag, null);
        professionView.setText(ToastUtils.getProfessionName(user.getProfessionType()));
        tagLayout.addView(professionView);

        // A goddess shows the goddess icon instead, so the two badges never appear together.
        if (user.isGoddess()) {
            faceAuthIcon.setVisibility(View.GONE);
        } else {
            faceAuthIcon.setVisibility(user.isFaceAuth() ? View.VISIBLE : View.GONE);
        }
        goddessIcon.setVisibility(user.isGoddess() ? View.VISIBLE : View.GONE);

        // Only users neither authenticated nor goddess get a prompt; face auth state 2 shows the
        // failed text in the refuse colour, every other state the plain authenticate prompt.
        if (!user.isFaceAuth() && !user.isGoddess()) {
            switch (user.getFaceAuth()) {
                case 2:
                    faceAuthText.setText(R.string.failed_text);
                    faceAuthText.setTextColor(ApiClient.getColor(R.color.refuse_color));
                    break;
                default:
                    faceAuthText.setText(R.string.face_auth_text);
                    faceAuthText.setTextColor(ApiClient.getColor(R.color.title_item_color1));
                    break;
            }
        } else {
            // Authenticated or goddess users see empty text beside the badge.
            faceAuthText.setText("");
        }

        // The introduction guide is shown once per user
        String key = "SHOW_INTRODUCTION_GUID:" + user.getId();
        // Missing keys read as true, so a user id never seen before gets the guide.
        boolean showIntroduction = SharedPreferencesUtil.getBoolean2(getActivity(), key, true);
        if (showIntroduction) {
            // The flag is cleared before the dialog shows, so even a dismissed or interrupted
            // guide is not shown again for this user id.
            SharedPreferencesUtil.putBoolean2(getContext(), key, false);
            String title = ApiClient.getString(R.string.edit_info_guid_title);
            String message = ApiClient.getString(R.string.edit_info_guid_message);
            String confirmText = ApiClient.getString(R.string.know_text);
            PromptDialog promptDialog = new PromptDialog(getContext());
            promptDialog.titleText = title;
            promptDialog.messageText = message;
            promptDialog.confirmText = confirmText;
            promptDialog.listener = new EditInfoClickListener(this);
            promptDialog.show();
        }

        // AppConfig flags are applied on every render, so a flag change shows on the next resume
        // without further code.
        if (AppConfig.getInstance().showGif) {
            albumContainer.setVisibility(View.VISIBLE);
        } else {
            albumContainer.setVisibility(View.GONE);
        }

        // The invite reward label, its layout and the invitation code entry are switched together
        // by this one flag.
        if (AppConfig.getInstance().showCamera) {
            inviteRewardText.setVisibility(View.VISIBLE);
            inviteRewardView.setVisibility(View.VISIBLE);
            invitationCodeText.setVisibility(View.VISIBLE);
        } else {
            inviteRewardText.setVisibility(View.GONE);
            inviteRewardView.setVisibility(View.GONE);
            invitationCodeText.setVisibility(View.GONE);
        }

        // With previewEnabled true the text reads as hidden, otherwise as visible; tapping it
        // opens the broadcast screen on page 0.
        boolean previewEnabled = AppConfig.getInstance().previewEnabled;
        onlineStatusText.setText(previewEnabled ? R.string.online_status_hidden_text : R.string.online_status_visible_text);
    }

    /**
     * Maps a status code to a display string; codes 1 to 6 each have a string and any other code
     * returns null.
     */
    public String getAlbumStatusLabel(int albumStatus, int albumPrice) {
        Logger.logError(TAG, "getAlbumStatus-status = " + albumStatus);
        String result = null;
        switch (albumStatus) {
            case 1:
                result = ApiClient.getString(R.string.everyone_see_album_text);
                break;
            case 2:
                // The price arrives in cents and integer division drops the remainder: 1999
                // becomes 19 and 50 becomes 0.
                String priceInCent = ApiClient.getString(R.string.album_price_format);
                result = String.format(priceInCent, albumPrice / 100);
                break;
            case 3:
                result = ApiClient.getString(R.string.album_private_text);
                break;
            case 4:
                result = ApiClient.getString(R.string.album_invisible_text);
                break;
            case 5:
                result = ApiClient.getString(R.string.album_visible_to_match_text);
                break;
            case 6:
                result = ApiClient.getString(R.string.album_visible_for_god_text);
                break;
        }

        return result;
    }

    /**
     * Each return to this tab marks the page visible and re-fetches the profile, so edits made on
     * other screens appear here.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.logError(TAG, "onResume()......");
        // Paired with the false call in onPause, so visibility tracks exactly the resumed span of
        // this fragment.
        ApiClient.setPageVisible(mainActivity, true);
        sendUserDetailRequest2();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.logError(TAG, "onPause()......");
        ApiClient.setPageVisible(mainActivity, false);
    }

    /**
     * Every result reaches the share helper first, whatever its request code; media handling
     * follows only for RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The null check guards against results arriving after onDestroyView released the helper.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOSE_MEDIA:
                    // Replaces selectedMedia with the picker result so uploadSelectedMedia and
                    // onResult read the latest choice.
                    final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    selectedMedia.clear();
                    selectedMedia.addAll(selectList);
                    // Album picks go to the preview screen, whose result returns under
                    // REQUEST_ALBUM_EDIT; avatar picks upload at once.
                    if (!avatarMode) {
                        AlbumPreviewActivity.startFromFragment(this, selectedMedia);
                    } else {
                        uploadSelectedMedia();
                    }
                    PictureSelector.obtainMultipleResult(data).clear();
                    break;
                case REQUEST_ALBUM_EDIT:
                    // The edited list comes back as a serialized extra; the upload dialog is shown
                    // before the upload begins and onResult dismisses it on failure.
                    List<LocalMedia> dataList = (List<LocalMedia>) data.getSerializableExtra("ALBUM_DATA_KEY");
                    selectedMedia.clear();
                    selectedMedia.addAll(dataList);
                    if (uploadDialog != null) {
                        uploadDialog.show();
                    }
                    uploadSelectedMedia();
                    break;
            }
        }
    }

    /**
     * Clears any earlier selection, then opens the picker; single allows one item, otherwise up to
     * nine, and withCamera is passed inverted as the second argument.
     */
    public void openAlbumPicker(boolean single, boolean withCamera) {
        if (selectedMedia != null && selectedMedia.size() > 0) {
            selectedMedia.clear();
        }
        // avatarMode is forwarded too, so it must be set before this call, as both onClick callers
        // do.
        ApiClient.openPicker(this, !withCamera, avatarMode, !single ? 9 : 1);
    }

    /**
     * Dispatches on the tapped view id; user is read once from the shared store, and the branches
     * that need it return early when it is null.
     */
    @Override
    public void onClick(View v) {
        User user = AppServices.getInstance().store;
        switch (v.getId()) {
            case R.id.my_profile_fragment_avatar_view:
                // Set before opening the picker so onActivityResult and onResult treat the result
                // as a new head image.
                avatarMode = true;
                openAlbumPicker(true, true);
                break;
            case R.id.my_profile_fragment_album_status_text:
                if (user == null) {
                    return;
                }

                // Re-reads the store although user was checked just above; both must be non-null
                // for the choice dialog to open.
                if (AppServices.getInstance().store != null) {
                    ChoiceDialog2 dialog = new ChoiceDialog2(getActivity());
                    dialog.fragmentManager = getChildFragmentManager();
                    dialog.listener = new PhotoActionListener(this);
                    dialog.show();
                }
                break;
            case R.id.my_profile_fragment_black_list_text:
                getActivity();
                BlackListActivity.start(getActivity());
                break;
            case R.id.my_profile_fragment_face_auth_text:
                // Without the camera permission the request is raised and this tap ends;
                // onRequestPermissionsResult opens the identity screen once granted.
                if (!ApiClient.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    return;
                }
                RealIdentityActivity.start(getActivity());
                break;
            // The confirm dialog's callback holds this fragment, so its handling can call back
            // into the fragment.
            case R.id.my_profile_fragment_fired_album_tip_text: {
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.setListener(new ConfirmCallback(this));
                confirmDialog.show(getChildFragmentManager(), "ResumeAlbumTipDialog");
                break;
            }
            case R.id.my_profile_his_visitor_tip_text: {
                final MessageDialog dialog = new MessageDialog(getActivity());
                dialog.setMessage(R.string.hint_text1);
                dialog.confirmListener = new MessageConfirmCallback(this);
                dialog.show();
                break;
            }
            case R.id.my_profile_fragment_customer_service_text:
                sendCustomerServiceRequest();
                break;
            case R.id.my_profile_fragment_feedback_text:
                FeedbackActivity.start(getActivity());
                break;
            case R.id.my_profile_invitation_code_text: {
                InputDialog inputDialog = new InputDialog();
                inputDialog.setListener(new InputSubmitCallback(this));
                inputDialog.show(getChildFragmentManager(), "FillInvitationCodeDialog");
                break;
            }
            case R.id.my_profile_fragment_invite_reward_text:
                sendInviteRewardUrlRequest();
                break;
            case R.id.my_profile_fragment_i_like_text:
                getActivity();
                ILikeActivity.start(getActivity());
                break;
            case R.id.fragment_me_vip_time:
                MemberCenterActivity.start(getActivity());
                break;
            case R.id.my_profile_fragment_my_appraise_text:
                sendMyAppraiseRequest();
                break;
            // Opens the broadcast screen at page 0.
            case R.id.my_profile_fragment_online_status_text:
                MyBroadcastActivity.startWithPage(getActivity(), 0);
                break;
            case R.id.my_profile_fragment_edit_info_text:
                EditInformationActivity.launch(getActivity());
                break;
            // A user without the goddess flag gets a prompt; one with it gets the action sheet,
            // each with a callback holding this fragment.
            case R.id.my_profile_fragment_goddess_text: {
                if (user == null) {
                    return;
                }

                if (!user.isGoddess()) {
                    PromptDialog promptDialog = new PromptDialog(getActivity());
                    promptDialog.setTitle(R.string.prompt_text);
                    promptDialog.setMessage(R.string.open_red_envelope_photo_tip);
                    promptDialog.setConfirmText(R.string.ok);
                    promptDialog.listener = new OpenIdentityCallback(this);
                    promptDialog.show();
                    return;
                }

                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
                actionSheetDialog.listener = new OpenRedEnvelopePhotoCallback(this);
                actionSheetDialog.show();
                break;
            }
            case R.id.my_profile_fragment_settings_text:
                SettingActivity.start(getActivity());
                break;
            case R.id.my_profile_fragment_feedback_settings_text: {
                ActionDialog2 dialog2 = new ActionDialog2(getActivity());
                dialog2.listener = new ActionSelectCallback(this, 1);
                dialog2.show();
                break;
            }
            // avatarMode is reset first so any later upload from this entry is treated as album
            // media.
            case R.id.my_profile_fragment_album_privacy_text: {
                avatarMode = false;
                if (user == null) {
                    return;
                }

                // Gender 1 goes straight to a multi-pick picker with up to nine items; other
                // genders first see the confirm dialog gated on the current user.
                if (user.getGender() == 1) {
                    openAlbumPicker(false, true);
                    break;
                }
                ConfirmActionDialog confirmActionDialog = new ConfirmActionDialog(getActivity());
                confirmActionDialog.horizontal = true;
                confirmActionDialog.cancelable = true;
                confirmActionDialog.listener = new FaceAuthGate(this, user);
                confirmActionDialog.show();
                break;
            }
            case R.id.my_profile_fragment_wallet_text:
                WalletActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Follows the shared request order: network check, stored user, token, then a view-model call
     * observed on the activity lifecycle.
     */
    private void sendCustomerServiceRequest() {
        getActivity();
        Logger.logError(TAG, "sendCustomerServiceRequest()......");
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(R.string.no_internet_connection_text);
            return;
        }

        User user = AppServices.getInstance().store;
        if (user == null) {
            return;
        }

        // An empty token opens the re-login dialog instead of sending the request.
        String token = user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showReLoginDialog();
            return;
        }

        // The body is an empty ReadStatus; the token alone identifies the caller.
        ReadStatus parm = new ReadStatus();
        viewModel.fetchCustomerService(token, parm).observe(getActivity(), new MessageUserCallback(this));
    }

    /**
     * Builds the reward page address by appending the raw token to the stored URL and opens it in
     * the web screen, titled by gender.
     */
    private void sendInviteRewardUrlRequest() {
        User user = AppServices.getInstance().store;
        if (user == null) {
            return;
        }

        // Plain concatenation: a URL ending in token= and token abc give token=abc; a null token
        // would append the text null.
        String rewardUrl = user.getInviteRewardUrl() + user.getAqsToken();
        String title = user.getGender() == 1 ? ApiClient.getString(R.string.site_invite_reward_text) : ApiClient.getString(R.string.reward_text);
        WebActivity.start(getActivity(), title, rewardUrl);
        getActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Re-checks the permission rather than reading grantResults, so the identity screen opens
        // only when the camera is actually granted.
        if (requestCode == REQUEST_CAMERA_PERMISSION && ApiClient.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
            RealIdentityActivity.start(getActivity());
        }
    }

    /**
     * Called for taps in the album grid through the adapter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 7 opens the full album instead of the viewer
        if (position == 7) {
            // In the four-column grid, position 7 is the last cell of the second row.
            MyAlbumActivity.startMyAlbum(getActivity());
        } else {
            // Hands the whole adapter list and the tapped index to the viewer, which opens at that
            // photo.
            MyAlbumViewerActivity.startMyAlbumViewer(getActivity(), albumAdapter.items, position);
        }
    }

    /**
     * Sends a new album visibility type and optional price; the AlbumStatusCallback keeps both so
     * the response can be applied.
     */
    public final void sendModifyAlbumPrivacySettingRequest2(int type, final int price) {
        Logger.logError(TAG, "sendModifyAlbumPrivacySettingRequest()......");
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(R.string.no_internet_connection_text);
            return;
        }

        // The store is dereferenced without a null check, so this method expects a stored user.
        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showReLoginDialog();
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        AlbumPrivacyParm parm = new AlbumPrivacyParm();
        parm.albumStatus = type;
        // Prices are sent in cents
        if (price > 0) {
            // Whole units go out in cents: a price of 20 sends 2000, the reverse of
            // getAlbumStatusLabel dividing by 100. A price of zero or less leaves albumPrice
            // unset.
            parm.albumPrice = price * 100;
        }
        viewModel.updateSetting(token, parm).observe(getActivity(), new AlbumStatusCallback(this, type, price));
    }

    /**
     * Re-fetches the full profile; an empty token opens the re-login dialog instead.
     */
    public final void sendUserDetailRequest2() {
        Logger.logError(TAG, "sendUserDetailRequest()......");
        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showReLoginDialog();
            return;
        }

        // The request carries location and phone information from AppServices, with type 2.
        AutoLoginReq parm = new AutoLoginReq();
        parm.setLocationInfo(AppServices.getInstance().settings);
        parm.setPhoneInfo(AppServices.getInstance().network);
        parm.setType(2);

        // Observed with this fragment as lifecycle owner, unlike the other requests which use the
        // activity.
        ApiClient.getClient().create(AuthApi.class).getUserDetail(token, parm).observe(this, new ProfileInfoCallback(this));
    }

    /**
     * Releases the share helper, upload helper, adapter and selection; only onActivityCreated
     * recreates the share and upload helpers and the adapter.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroy on the helper precedes dropping the reference so it stops delivering results
        // to this fragment.
        if (shareHelper != null) {
            shareHelper.onDestroy();
            shareHelper = null;
        }

        if (uploadManager != null) {
            uploadManager.clear();
            uploadManager = null;
        }

        if (albumAdapter != null) {
            albumAdapter.items.clear();
            albumAdapter = null;
        }

        if (selectedMedia != null) {
            selectedMedia.clear();
            selectedMedia = null;
        }
    }

    /**
     * Share type 2 finishes silently; every other type shows the profile share tip.
     */
    @Override
    public void onShareSuccess(int shareType) {
        if (shareType != 2) {
            ToastUtils.showToast(R.string.profile_share_tip);
        }
    }

    @Override
    public void onShareError(int shareType, String error) {
        ToastUtils.showText(error);
    }

    @Override
    public void onShareCancel(int shareType, String error) {
        ToastUtils.showText(error);
    }

    /**
     * Upload callback. A null list means the upload failed, and errorMsg is shown. Otherwise
     * avatarMode picks the avatar or the album request. In album mode, network and empty-list
     * checks dismiss the upload dialog before returning.
     */
    @Override
    public void onResult(List<UploadedImage> images, String errorMsg) {
        // A null list means the upload failed: the error is shown and the upload dialog closed.
        if (images == null) {
            ToastUtils.showText(errorMsg);
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            return;
        }

        // Avatar uploads use only the first image; with no network, an empty list or a null first
        // image the method returns without a request.
        if (avatarMode) {
            Logger.logError(TAG, "sendUploadAvatarRequest()......");
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastUtils.showToast(R.string.no_internet_connection_text);
                return;
            } else if (images.size() == 0) {
                return;
            }

            // finalUrl of this image becomes the head image in HeadImgInfo.
            final UploadedImage img = images.get(0);
            if (img == null) {
                return;
            }

            // AvatarUploadCallback keeps the uploaded image alongside this fragment for the
            // response.
            final User user = AppServices.getInstance().store;
            if (user != null) {
                HeadImgInfo parm = new HeadImgInfo();
                parm.headImg = img.finalUrl;
                String token = user.getAqsToken();
                if (TextUtils.isEmpty(token)) {
                    showReLoginDialog();
                } else {
                    viewModel.updateHeadImg(token, parm).observe(getActivity(), new AvatarUploadCallback(this, img));
                }
            }
        } else {
            // Album branch: each early exit also dismisses the upload dialog opened for the album
            // edit.
            Logger.logError(TAG, "upLoad-sendUploadAlbumRequest()......selectList.size() = " + selectedMedia.size());
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                ToastUtils.showToast(R.string.no_internet_connection_text);
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
                return;
            } else if (images.size() == 0) {
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
                return;
            }

            // A missing store user ends the method with no request.
            final User user = AppServices.getInstance().store;
            if (user != null) {
                String token = user.getAqsToken();
                if (TextUtils.isEmpty(token)) {
                    showReLoginDialog();
                } else {
                    // The first selected item decides video or image for the whole batch, so every
                    // entry gets the same file type.
                    boolean isVideo = ApiClient.isVideo(selectedMedia.get(0));
                    AqsViewModel viewModel = this.viewModel;
                    String aqsToken = AppServices.getInstance().store.getAqsToken();
                    List<MediaUploadInfo> parm = new ArrayList<>();

                    // One MediaUploadInfo per uploaded item carries the token, URL and fire flag.
                    if (images.size() > 0) {
                        for (UploadedImage image : images) {
                            MediaUploadInfo fileInfo = new MediaUploadInfo();
                            fileInfo.aqsToken = aqsToken;
                            fileInfo.imageUrl = image.finalUrl;
                            if (isVideo) {
                                fileInfo.videoUrl = image.finalUrl;
                            }
                            // Videos get type 2 and their URL in both imageUrl and videoUrl;
                            // images get type 1 and imageUrl only.
                            fileInfo.fileType = isVideo ? 2 : 1;
                            fileInfo.fire = image.fire;
                            parm.add(fileInfo);
                        }
                    }
                    // All entries go out in one batch call, handled by ProfileSaveCallback.
                    viewModel.batchAddAlbums(token, parm).observe(getActivity(), new ProfileSaveCallback(this));
                }
            }
        }
    }

    /**
     * Starts uploading selectedMedia, choosing the upload kind from the first item and avatarMode;
     * an empty selection does nothing.
     */
    public final void uploadSelectedMedia() {
        Logger.logError(TAG, "upLoad-selectList.size() = " + selectedMedia.size());

        if (selectedMedia != null && selectedMedia.size() > 0) {
            // Videos use the same arguments whether or not avatarMode is set.
            if (ApiClient.isVideo(selectedMedia.get(0))) {
                getActivity();
                uploadManager.startUpload(2, 22, selectedMedia);
            } else {
                // Images split by avatarMode into distinct argument pairs for UploadHelper.
                if (avatarMode) {
                    uploadManager.startUpload(1, 11, selectedMedia);
                } else {
                    getActivity();
                    uploadManager.startUpload(1, 21, selectedMedia);
                }
            }
        }
    }

    /**
     * Builds ShareInfo from the card: cover, title, summary and link; a null card shares nothing.
     */
    public final void shareCard(ShareCardInfo parm, int shareType) {
        if (parm == null) {
            return;
        }

        // Field names differ between the card and ShareInfo: thumImageurl maps to cover and
        // content to summary.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.cover = parm.thumImageurl;
        shareInfo.title = parm.title;
        shareInfo.summary = parm.content;
        shareInfo.url = parm.linkUrl;

        // Share types other than 0 and 1 need the cover image loaded first
        if (shareType != 0 && shareType != 1) {
            // Loads the cover at 192 by 192; ShareCoverTarget completes the share once the
            // drawable is ready.
            ImageLoader.getInstance().loadImageIntoTarget(getActivity(), shareInfo.cover, 192, 192,
                    new ShareCoverTarget(shareInfo, shareType));

        } else {
            // Types 0 and 1 share at once with an empty image wrapper, setting info and image
            // before invoking the share.
            ShareImage shareImage = new ShareImage(null);
            shareHelper.setShareInfo(shareInfo);
            shareHelper.setShareImage(shareImage);
            shareHelper.invokeShare(getActivity(), shareType);
        }
    }

    /**
     * Submits an invitation code by placing it in the request path: code AB12 gives
     * aqs/uapi/auth/invitecode/AB12.
     */
    public final void sendFillInvitationCode(String code) {
        Logger.logError(TAG, "sendFillInvitationCodeRequest()......");
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(R.string.no_internet_connection_text);
            return;
        }

        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showReLoginDialog();
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        String uri = String.format("aqs/uapi/auth/invitecode/%s", code);
        ReadStatus parm = new ReadStatus();
        viewModel.postCustomUrl(uri, token, parm).observe(getActivity(), new SimpleResponseHandler(this));
    }

    /**
     * Records a share operation on the server before sharing; MemberActionHandler keeps the share
     * type for the response.
     */
    public final void sendShareRequest2(final int operationType, final int shareType) {
        Logger.logError(TAG, "sendShareRequest()......");
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(R.string.no_internet_connection_text);
            return;
        }

        // Unlike the other requests, the loading dialog opens before the token check, so the
        // empty-token path closes it before showing re-login.
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            showReLoginDialog();
            return;
        }

        ShareOperation parm = new ShareOperation();
        parm.operationType = operationType;
        parm.sharType = shareType;
        // The model field is sharType, so the share type is assigned there.
        viewModel.shareAuth(token, parm).observe(getActivity(), new MemberActionHandler(this, shareType));
    }

    /**
     * Asks the server to clear fired albums; HideViewsCallback handles the response with this
     * fragment.
     */
    public final void sendCleanFiredRequest2() {
        Logger.logError(TAG, "sendCleanFiredRequest()......");
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(R.string.no_internet_connection_text);
            return;
        }

        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showReLoginDialog();
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // The body is an empty ReadStatus, as in the other token-only requests.
        ReadStatus parm = new ReadStatus();
        viewModel.cleanFiredAlbums(token, parm).observe(getActivity(), new HideViewsCallback(this));
    }

    /**
     * Same shape as sendCleanFiredRequest2 but clears visitor history, handled by
     * HideOtherViewsCallback.
     */
    public final void sendCleanHisVisitorsRequest2() {
        Logger.logError(TAG, "sendCleanHisVisitorsRequest()......");
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(R.string.no_internet_connection_text);
            return;
        }

        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showReLoginDialog();
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        ReadStatus parm = new ReadStatus();
        viewModel.cleanAuthHistory(token, parm).observe(getActivity(), new HideOtherViewsCallback(this));
    }

    /**
     * Fetches the user's appraisals from a path built from the stored user id.
     */
    private void sendMyAppraiseRequest() {
        getActivity();
        Logger.logError(TAG, "sendMyAppraiseRequest()......");
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(R.string.no_internet_connection_text);
            return;
        }

        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showReLoginDialog();
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        long userId = AppServices.getInstance().store.getId();
        ReadStatus parm = new ReadStatus();
        // The long id is formatted with %s, so id 42 gives aqs/uapi/user/appraise/42.
        final String url = String.format("aqs/uapi/user/appraise/%s", userId);
        viewModel.fetchUrlDetail(url, token, parm).observe(getActivity(), new AppraiseCallback(this));
    }

    /**
     * Glide target used by shareCard for share types other than 0 and 1, keeping the share info
     * and type until the cover arrives.
     */
    class ShareCoverTarget extends SimpleTarget<Drawable> {
        /**
         * Keeps the enclosing fragment reachable from the target and the ShareRunnable it creates.
         */
        public final MeFragment fragment = MeFragment.this;
        public ShareInfo shareInfo;
        public int shareType;

        public ShareCoverTarget(ShareInfo info, int type) {
            shareInfo = info;
            shareType = type;
        }

        /**
         * Hands the loaded drawable and this target to a ShareRunnable posted through
         * MessageDispatcher.post2, which then has both the share info and the image.
         */
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            Drawable drawable = resource;
            MessageDispatcher.post2(new ShareRunnable(this, drawable));
        }
    }

}
