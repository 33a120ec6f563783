/*
 * Shows another user's profile. It reads the user id from the fragment arguments, requests that
 * user's detail with the session token and the stored location, and the static bindUserDetail
 * fills the views from a UserDetailBean. initViews must run first, because bindUserDetail and
 * onClick read the view fields it sets; onDestroyView clears those fields and the bound detail
 * when the view goes away. One onClick serves the favorite, dynamic, program, appraise, chat,
 * social-account and album-unlock buttons. For the unlock buttons it picks a free, paid or
 * membership dialog from the viewer's stored gender, VIP and verification flags and the profile's
 * remaining unlock count and pricing. The album list lives in an activity-scoped
 * ItemSelectionViewModel shared with the AlbumAdapter, and RxBus album events redraw single
 * adapter rows.
 */
package app.appraise.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;
import com.milavia.coverface.main.park.ui.ComplainActivity;
import com.milavia.coverface.main.station.ui.StationProgramDetailActivity;
import com.milavia.coverface.main.station.ui.StationUserDynamicActivity;
import com.milavia.coverface.widget.RoundRectImageView;

import app.session.BaseRetryFragment;
import app.social.request.FavoriteReq;
import app.social.request.QueryDetailReq;
import app.social.request.SocialAccountListener;
import app.social.request.UserDetailBean;
import app.user.list.ItemSelectionViewModel;
import app.user.list.UserService2;
import app.album.adapter.AlbumAdapter;
import app.model.AlbumBean;
import app.model.LocationInfo;
import app.model.PricingVosInfo;
import app.model.UnblockParam;
import app.model.User;
import app.net.adapter.ApiResponse;
import app.chat.session.AppServices;
import app.chat.util.StatusConstants;
import app.chat.util.ToastUtils;
import app.widget.ToastUtil;
import app.text.StringHelpers;
import common.util.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListItemModel;

import java.util.List;

/**
 * 用户详情UI
 */
public class UserDetailFragment extends BaseRetryFragment implements View.OnClickListener {

    /**
     * Id of the profile shown. It is read from the arguments in onCreateView and sent with the
     * detail, favorite, blacklist and complaint requests, and passed to the activities and dialogs
     * opened from here.
     */
    public long userId = 0;

    /**
     * Detail stored by bindUserDetail. It stays null until then, and onClick ignores every click
     * while it is null; onDestroyView sets it back to null.
     */
    public UserDetailBean userDetail = null;

    /**
     * Kept in a field only so onDestroyView can drop it; its observer is bound to the view
     * lifecycle owner, so it stops receiving updates when the view is destroyed.
     */
    public LiveData<ApiResponse<UserDetailBean>> detailLiveData = null;

    public SocialAccountListener unbanCallback = new UnlockWechatCallback(this);

    /**
     * Handed to the unlock dialogs from the chat button, and from the social-account button when
     * the profile hides its account.
     */
    public SocialAccountListener unbanChatPayCallback = new UnlockChatCallback(this);

    /**
     * Handed to the unlock dialogs from the social-account button only in the branch where the
     * profile shows its account.
     */
    public SocialAccountListener unbanChatWechatCallback = new UnlockChatWechatCallback(this);

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * shared with other fragments of the same activity. bindUserDetail appends albums to it, and
     * the adapter and the album event handlers read the same list.
     */
    public ItemSelectionViewModel viewModel;

    /**
     * Created in bindUserDetail only when the profile has albums and its album status is neither
     * VERIFY nor HIDDEN; the RxBus album handlers use it to redraw single rows.
     */
    public AlbumAdapter albumAdapter;

    public ImageView avatarImage;

    public TextView nicknameText;

    public TextView distanceText;

    public TextView onlineText;

    public TextView cityNameText;

    public TextView ageText;

    public TextView professionText;

    /**
     * albumLayout holds the album grid and the other profile sections; lockedAlbumLayout replaces
     * it while the album status is VERIFY or HIDDEN.
     */
    public ViewGroup albumLayout;
    public ViewGroup lockedAlbumLayout;

    /**
     * Each bind inflates only one of the two tag stubs, chosen by the profile's gender. A ViewStub
     * removes itself from its parent when inflated, so inflating the same stub a second time
     * throws.
     */
    public ViewStub femaleTagStub;

    public ViewStub maleTagStub;

    /**
     * Its selected state mirrors the profile's favorite flag, and the favorite click inverts that
     * state to decide between following and unfollowing.
     */
    public ImageButton favoriteButton;

    public ViewGroup programLayout;
    public TextView programText;

    public ViewGroup dynamicLayout;



    public TextView dynamicTitleText;

    /**
     * Filled in the order first, second, third from the first three dynamic image paths; when
     * fewer paths exist, the remaining images keep their layout visibility.
     */
    public RoundRectImageView dynamicImageThird;
    public RoundRectImageView dynamicImageSecond;
    public RoundRectImageView dynamicImageFirst;

    public TextView albumTitleText;
    public ViewGroup noAlbumLayout;
    /**
     * Shown only for FEE albums with a non-zero price; it holds the photo_unlock_confirm button
     * that onClick handles.
     */
    public ViewGroup unlockAlbumLayout;
    public RecyclerView albumRecyclerView;

    public TextView heightText;

    public TextView weightText;

    public TextView cityText;

    /**
     * Both float layouts are emptied and refilled with tag views on each bind.
     */
    public QMUIFloatLayout programmeLayout;

    public QMUIFloatLayout expectLayout;

    /**
     * Hidden as a whole when a gender 1 profile has no shown, non-empty account id.
     */
    public ViewGroup wechatLayout;

    public TextView wechatText;
    /**
     * Unlock prompt shown instead of, or next to, the account text while the chat is locked; its
     * click listener depends on the viewer's VIP status and the remaining free unlocks.
     */
    public TextView unbanChatText;

    public TextView introductionText;

    public TextView appraiseText;

    /**
     * chatText and wechatButton are dimmed to half opacity and made unclickable while the album
     * status is VERIFY.
     */
    public TextView chatText;

    public TextView wechatButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be set before the fragment is added; otherwise this line throws
        // NullPointerException before anything is inflated.
        userId = getArguments().getLong("");

        // Registers the @Subscribe album handlers. The matching unregister is in onDestroyView, so
        // events arrive only while a view exists.
        RxBus.get().register(this);

        // Scoped to the activity rather than to the fragment, so the album list survives
        // recreation of this view.
        viewModel = new ViewModelProvider(getActivity()).get(ItemSelectionViewModel.class);

        LayoutInflater factory = LayoutInflater.from(getActivity());
        // Inflated without a parent. The returned root becomes the fragment's view, and initViews
        // caches every child reference before any binding happens.
        View detailLayout = factory.inflate(R.layout.fragment_look_dialog_detail, null);
        initViews(detailLayout);

        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentResultListener listener = new SignupResultReceiver(this);
        // Results posted under this key on the parent fragment manager go to SignupResultReceiver;
        // the AppraiseDialogFragment opened from onClick is shown on that same manager. With this
        // fragment as owner, the listener is removed when the fragment is destroyed.
        fragmentManager.setFragmentResultListener("detail_apply_look_result", this, listener);
        return detailLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Starts the profile load: a loading state, then a request carrying the target id and the
        // location kept in the AppServices settings.
        long userId = this.userId;
        showLoading("");
        QueryDetailReq req = new QueryDetailReq();
        LocationInfo location = AppServices.getInstance().settings;
        req.setUserId(userId);
        req.setLocationInfo(location);
        // A new service proxy is created for each call, and the stored user's token travels next
        // to the request body.
        UserService2 service2 = ApiClient.getClient().create(UserService2.class);
        String token = AppServices.getInstance().store.getAqsToken();
        this.detailLiveData = service2.fetchUserDetail(token, req);
        // Observing with the view lifecycle owner means results that arrive after onDestroyView
        // are not delivered to the cleared views.
        this.detailLiveData.observe(getViewLifecycleOwner(), new UserDetailObserver(this));
    }

    /**
     * Receives the id of a burned album item from RxBus. It searches at most the first eight list
     * items and redraws only the matching row; a match at index 8 or later, or no match, changes
     * nothing.
     */
    @Subscribe(tags = { @Tag("EVENT_ALBUM_BURN") })
    public void onEventAlbumBurned(Long albumId) {
        try {
            int albumIndex = -1;
            List<AlbumBean> albumList = this.viewModel.getItems();
            for (int i = 0; i < albumList.size() && i < 8; i++) {
                AlbumBean albumBean = (AlbumBean) albumList.get(i);
                if (albumBean.getId() == albumId.longValue()) {
                    albumIndex = i;
                    break;
                }
            }
            // Only a found index triggers a redraw. Any exception in this block, such as a null
            // adapter when no album grid was built, is caught below, so bus delivery does not
            // fail.
            if (albumIndex >= 0) {
                this.albumAdapter.notifyItemChanged(albumIndex);
            }
        } catch (Exception e) {
            StringHelpers.newBuilderFrom("fragmentDetail onEventAlbumBurned occur excption:").append(e.toString()).toString();
        }
    }

    /**
     * Same bounded search as onEventAlbumBurned, run for an album item that was paid for; it
     * redraws only that row.
     */
    @Subscribe(tags = { @Tag("EVENT_ALBUM_PAY") })
    public void onEventAlbumPayed(Long albumId) {
        try {
            int albumIndex = -1;
            List<AlbumBean> albumList = this.viewModel.getItems();
            for (int i = 0; i < albumList.size() && i < 8; i++) {
                AlbumBean albumBean = (AlbumBean) albumList.get(i);
                if (albumBean.getId() == albumId.longValue()) {
                    albumIndex = i;
                    break;
                }
            }
            if (albumIndex >= 0) {
                this.albumAdapter.notifyItemChanged(albumIndex);
            }
        } catch (Exception e) {
            StringHelpers.newBuilderFrom("fragmentDetail onEventAlbumPayed occur excption:").append(e.toString()).toString();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregisters from RxBus first, so no album event reaches the handlers after the adapter and
     * view model references below are cleared. Every view reference is nulled because the fragment
     * instance can outlive its view, and the bound detail is dropped so onClick ignores clicks
     * until the next bind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);

        this.detailLiveData = null;

        // Clears only this fragment's reference; the activity-scoped view model itself keeps
        // existing with its items.
        this.viewModel = null;

        this.albumAdapter = null;

        this.avatarImage = null;

        this.nicknameText = null;

        this.distanceText = null;

        this.onlineText = null;

        this.cityNameText = null;

        this.ageText = null;

        this.professionText = null;

        this.albumLayout = null;

        this.lockedAlbumLayout = null;

        this.femaleTagStub = null;

        this.maleTagStub = null;

        this.favoriteButton = null;

        this.programLayout = null;

        this.programText = null;

        this.dynamicLayout = null;

        this.dynamicTitleText = null;

        this.dynamicImageThird = null;
        this.dynamicImageSecond = null;
        this.dynamicImageFirst = null;

        this.albumTitleText = null;
        this.noAlbumLayout = null;
        this.unlockAlbumLayout = null;
        this.albumRecyclerView = null;

        this.heightText = null;

        this.weightText = null;

        this.cityText = null;

        this.programmeLayout = null;

        this.expectLayout = null;

        this.wechatLayout = null;

        this.wechatText = null;
        this.unbanChatText = null;

        this.introductionText = null;

        this.appraiseText = null;

        this.chatText = null;

        this.wechatButton = null;

        this.userDetail = null;
    }

    /**
     * Single handler for every view that registers this fragment as listener. It does nothing
     * until a detail is bound, drops clicks for which ToastUtils.isFastClick returns true, and
     * then dispatches by view id.
     */
    @Override
    public void onClick(View v) {
        if (this.userDetail == null) {
            return;
        }
        // This check comes after the null check, so clicks made before binding never reach
        // isFastClick.
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.detail_favorite_image_slider: {
                // Inverts the current selected state to get the requested follow state; for
                // example, a selected button sends favorite=false. The observer receives the same
                // value.
                boolean followed = !favoriteButton.isSelected();
                showLoading("");
                long currentUserId = this.userId;
                UserService2 service = ApiClient.getClient().create(UserService2.class);
                String aqsToken = AppServices.getInstance().store.getAqsToken();
                FavoriteReq favoriteReq = new FavoriteReq();
                favoriteReq.setFavorite(followed);
                favoriteReq.setOtherUserId(currentUserId);
                // Observed with the fragment itself as owner, unlike the detail and blacklist
                // requests, which use the view lifecycle owner.
                service.favoriteUser(aqsToken, favoriteReq).observe(this, new FollowResultObserver(this, followed));
                break;
            }
            case R.id.start_dynamic_layout:
                // Passes the profile's gender along with the id.
                StationUserDynamicActivity.start(getContext(), this.userId, this.userDetail.getGender());
                break;
            case R.id.user_program_layout:
                StationProgramDetailActivity.start(getContext(), this.userId);
                break;
            // showNow commits the dialog synchronously on the parent fragment manager, where
            // onCreateView registered the result listener.
            case R.id.user_detail_apply_look_image_slider: {
                long custAccountId = this.userId;
                int userGender = this.userDetail.getGender();
                AppraiseDialogFragment fragment = new AppraiseDialogFragment();
                Bundle args = new Bundle();
                args.putLong("", custAccountId);
                args.putInt("gender", userGender);
                fragment.setArguments(args);
                FragmentManager fragmentManager = getParentFragmentManager();
                fragment.showNow(fragmentManager, "fragment_dialog_appriase_look");
                break;
            }
            case R.id.user_detail_loce_private_image_slider: {
                // 联系他
                UserDetailBean userDetail = this.userDetail;
                // Already unlocked: the chat opens when the profile has a messaging account id;
                // otherwise only a toast appears, with the her text for gender 2 and the him text
                // for any other value.
                if (userDetail.isUnbanChat()) {
                    if (TextUtils.isEmpty(userDetail.getNimAccid())) {
                        // 弹出提示
                        int toastText = userDetail.getGender() == 2 ? R.string.contact_her : R.string.contact_him;
                        ToastUtil.create(getContext(), toastText, ToastUtil.ToastIconType.ICONTYPE_INFO)
                                .show();
                    }
                    else {
                        // 开始私聊
                        MessageUserActivity.start(getActivity(), userDetail.getNimAccid());
                    }
                }
                else {
                    // 判断是否有权限私聊,判断是性别,是否认证过vip Or 可免费观察
                    int gender = AppServices.getInstance().store.getGender();
                    // Together with the viewer gender read just above, these stored flags choose
                    // the locked path. Gender 2 viewers need only face authentication; every other
                    // viewer goes through the VIP, free-count and payment checks.
                    boolean vip = AppServices.getInstance().store.isVip();
                    boolean faceAuth = AppServices.getInstance().store.isFaceAuth();
                    // 是女性
                    if (gender == 2) {
                        // A face-authenticated gender 2 viewer opens the chat directly with a tip
                        // and spends no count; without an account id only a toast appears.
                        if (faceAuth) {
                            if (TextUtils.isEmpty(userDetail.getNimAccid())) {
                                ToastUtil.create(getContext(), R.string.contact_him, ToastUtil.ToastIconType.ICONTYPE_INFO)
                                        .show();
                            }
                            else {
                                MessageUserActivity.startWithTip(getActivity(), userDetail.getNimAccid(), " ");
                            }
                        }
                        else {
                            // An unverified gender 2 viewer gets a dialog that touch and back
                            // cannot dismiss, with the certify action as its only action.
                            QMUIDialog.MessageDialogBuilder alertDialog = new QMUIDialog.MessageDialogBuilder(getContext());
                            alertDialog.setTitle(R.string.profile_faceauth_unauth);
                            alertDialog.setMessage(R.string.profilefaceauth_prompt);
                            alertDialog.setActionContainerOrientation(QMUIDialogBuilder.VERTICAL);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                            alertDialog.addAction(0, R.string.certify, 0, new RealIdentityAction(this));
                            alertDialog.create(2131951870).show();
                        }
                    }
                    else {
                        // 是vip
                        if (vip) {
                            // 还有免费查看次数
                            if (userDetail.getRemainUnbanNum() > 0) {
                                // VIP with free unlocks left: the prompt carries the remaining
                                // count and mentions the social account only when the profile
                                // shows it. Confirming goes through showUnbanDialog with
                                // unbanChatPayCallback.
                                String countStr = userDetail.isShowWechat() ? String.format("是否使用一次机会与她私聊，同时会解锁她的社交账号\n(你今天还有%d次免费机会)", userDetail.getRemainUnbanNum())
                                        : String.format("是否使用一次机会与她私聊，(你今天还有%d次免费机会)", userDetail.getRemainUnbanNum());
                                showUnbanDialog(userDetail.getId(), countStr, this.unbanChatPayCallback);
                            }
                            else {
                                // No free unlocks left: without a chat price the viewer only gets
                                // an error toast. With a price, the amount is shown by integer
                                // division by 100, so 1999 appears as 19.
                                PricingVosInfo pricingInfo = userDetail.getUnbanChatPricing();
                                if (pricingInfo == null) {
                                    String message = "你今日免费解锁私聊的次数已经用完了";
                                    ToastUtil.create(getContext(), message, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                                }
                                else {
                                    String promptText = userDetail.isShowWechat() ? String.format("你今天的免费私聊机会用完，是否支付%d元与她私聊，同时解锁她的社交账号", pricingInfo.getPrice() / 100)
                                            : String.format("你今天的免费私聊机会用完，是否支付%d元与她私聊", pricingInfo.getPrice() / 100);
                                    showPaidUnbanDialog(userDetail.getId(), promptText, pricingInfo, this.unbanChatPayCallback);
                                }
                            }
                        }
                        else {
                            // 普通会员，提示VIP
                            String promptText = userDetail.isShowWechat() ? "是否与她私聊，同时会解锁她的社交账号"
                                    : "是否与她私聊?";
                            // Non-VIP viewers always get the membership dialog; its paid action
                            // appears only when this pricing is non-null.
                            PricingVosInfo pricingVip = userDetail.getUnbanChatPricing();
                            showVipUnbanDialog(userDetail.getId(), promptText, pricingVip, this.unbanChatPayCallback);
                        }

                    }
                }
                break;
            }
            case R.id.detail_favor_apply_look_image_slider: {
                //联系她
                UserDetailBean userDetailRef = this.userDetail;
                // A gender 2 viewer never unlocks anything here; she gets the input dialog
                // instead, and the other checks are skipped.
                int ownerGender = AppServices.getInstance().store.getGender();
                if (ownerGender == 2) {
                    showConfirmDialog();
                    break;
                }
                boolean vip = AppServices.getInstance().store.isVip();
                int remainUnbanNum = userDetailRef.getRemainUnbanNum();
                // The shown-account branch reports to unbanChatWechatCallback, while the
                // hidden-account branch below reports to unbanChatPayCallback.
                if (userDetailRef.isShowWechat()) {
                    // Unlocked with a shown account: the account id is displayed directly, with no
                    // count or payment involved.
                    if (userDetailRef.isUnbanChat()) {
                        // 展示微信
                        showWechatDialog(userDetailRef.getWechatId());
                    }
                    else {
                        if (vip) {
                            // Same free, paid and membership choice as the chat button, with
                            // confirmations going to unbanChatWechatCallback.
                            if (remainUnbanNum > 0) {
                                String text = userDetailRef.isShowWechat() ? String.format("是否使用一次机会与她私聊，同时会解锁她的社交账号\n(你今天还有%d次机会)", userDetailRef.getRemainUnbanNum())
                                        : String.format("是否使用一次机会与她私聊，(你今天还有%d次免费机会)", userDetailRef.getRemainUnbanNum());
                                showUnbanDialog(userDetailRef.getId(), text, this.unbanChatWechatCallback);
                            }
                            else {
                                PricingVosInfo pricingInfo = userDetailRef.getUnbanChatPricing();
                                if (pricingInfo == null) {
                                    String message = "你今日免费解锁私聊的次数已经用完了";
                                    ToastUtil.create(getContext(), message, ToastUtil.ToastIconType.ICONTYPE_ERROR).show();
                                }
                                else {
                                    showPaidUnbanDialog(userDetailRef.getId(), "你今日免费解锁私聊的次数已经用完了", pricingInfo, this.unbanChatWechatCallback);
                                }
                            }
                        }
                        else {
                            PricingVosInfo pricingInfo = userDetailRef.getUnbanChatPricing();
                            showVipUnbanDialog(userDetailRef.getId(), "是否与她私聊，同时会解锁她的社交账号", pricingInfo, this.unbanChatWechatCallback);
                        }
                    }
                }
                else {
                    // Unlocked but hidden: showWechatDialog receives null, which sets its hidden
                    // flag.
                    if (userDetailRef.isUnbanChat()) {
                        showWechatDialog((String) null);
                    }
                    else if (vip && remainUnbanNum > 0) {
                        // Reached for a VIP with at least one free unlock; the count is formatted
                        // into the prompt.
                        String text = String.format("她隐藏了社交账号，是否使用一次机会与她私聊了解更多\n(你今天还有%d次机会)", userDetailRef.getRemainUnbanNum());
                        showUnbanDialog(userDetailRef.getId(), text, this.unbanChatPayCallback);
                    }
                    else if (vip && remainUnbanNum == 0) {
                        // Reached only for a VIP whose count is exactly zero. A VIP with a
                        // negative count falls through to the membership dialog below, as does
                        // every non-VIP.
                        PricingVosInfo pricingInfo = userDetailRef.getUnbanChatPricing();
                        if (pricingInfo == null) {
                            ToastUtil.create(getContext(), "", ToastUtil.ToastIconType.ICONTYPE_ERROR)
                                    .show();
                        }
                        else {
                            showPaidUnbanDialog(userDetailRef.getId(), "你今日免费解锁次数已经用完了,需付费查看", pricingInfo, this.unbanChatPayCallback);
                        }
                    }
                    else {
                        PricingVosInfo pricingInfo = userDetailRef.getUnbanChatPricing();
                        showVipUnbanDialog(userDetailRef.getId(), "她隐藏了社交账号，与她私聊了解更多", pricingInfo, this.unbanChatPayCallback);
                    }
                }
                break;
            }
            case R.id.photo_unlock_confirm: {
                // 解锁相册
                // 如果是女
                User user = AppServices.getInstance().store;
                // The stored user's flags choose the album dialog: gender 2 viewers go by the
                // goddess flag, and all others go by VIP status and the profile's remaining unlock
                // count.
                int gender = user.getGender();
                boolean vip = user.isVip();
                boolean goddess = user.isGoddess();
                if (gender == 2) {
                    // A goddess viewer gets a dismissible dialog with one action, which spends a
                    // chance through UnbanConfirmAction.
                    if (goddess) {
                        QMUIDialog.MessageDialogBuilder queryAlertDialog = new QMUIDialog.MessageDialogBuilder(this.getContext());
                        queryAlertDialog.setMessage("是否使用一次机会解锁他的相册");
                        queryAlertDialog.setCanceledOnTouchOutside(true);
                        queryAlertDialog.setCancelable(true);
                        queryAlertDialog.addAction(0, "使用一次机会", 0, new UnbanConfirmAction(this));
                        queryAlertDialog.create(2131951870).show();
                    }
                    else {
                        // Otherwise the dialog offers goddess certification and, only when the
                        // album price is above zero, a paid unlock; the message embeds the
                        // profile's nickname.
                        QMUIDialog.MessageDialogBuilder alertDialog = new QMUIDialog.MessageDialogBuilder(this.getContext());
                        alertDialog.setMessage(String.format("解锁%s的付费相册", this.userDetail.getNickName()));
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.setCancelable(true);
                        alertDialog.addAction(0, "认证女神,免费解锁相册", 0, new RealIdentityDialogAction(this));
                        UserDetailBean detail = this.userDetail;
                        if (detail != null && detail.getUnbanAlbumPricing() != null && this.userDetail.getUnbanAlbumPricing().getPrice() > 0) {
                            alertDialog.addAction(0, String.format("", this.userDetail.getUnbanAlbumPricing().getPrice() / 100), 2, new UnbanPayDialogAction(this));
                        }
                        alertDialog.create(2131951873).show();
                    }
                }
                else {
                    int unbanNum = this.userDetail.getRemainUnbanNum();
                    // 是会员,且有免费的机会
                    if (vip && unbanNum > 0) {
                        // Free path: the remaining count appears in the message and is passed to
                        // UnbanCountDialogAction. This dialog cannot be dismissed without choosing
                        // its action.
                        String text = String.format("是否使用一次机会解锁%s的相册\n(你今天还有%d次机会)", this.userDetail.getNickName(), unbanNum);
                        QMUIDialog.MessageDialogBuilder alertDialog = new QMUIDialog.MessageDialogBuilder(this.getContext());
                        alertDialog.setMessage(text);
                        alertDialog.setActionContainerOrientation(QMUIDialogBuilder.VERTICAL);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.addAction(0, "使用一次机会", 0, new UnbanCountDialogAction(this, unbanNum));
                        alertDialog.create(2131951870).show();
                    }
                    else {
                        // Fallback for non-VIPs and for VIPs without free unlocks: the membership
                        // action is always added, and the paid action only for a positive album
                        // price.
                        QMUIDialog.MessageDialogBuilder alertDialog = new QMUIDialog.MessageDialogBuilder(this.getContext());
                        alertDialog.setMessage(String.format("解锁%s的付费相册", this.userDetail.getNickName()));
                        alertDialog.setCanceledOnTouchOutside(true);
                        alertDialog.setCancelable(true);
                        alertDialog.addAction(0, "成为会员,免费解锁相册", 0, new MemberCenterDialogAction(this));
                        UserDetailBean detail = this.userDetail;
                        if (detail != null && detail.getUnbanAlbumPricing() != null && this.userDetail.getUnbanAlbumPricing().getPrice() > 0) {
                            alertDialog.addAction(0, String.format("", this.userDetail.getUnbanAlbumPricing().getPrice() / 100), 2, new UnbanAlbumAction(this));
                        }
                        alertDialog.create(2131951873).show();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        goBack();
        return true;
    }

    /**
     * Builds one programme tag: a single-line, end-ellipsized TextView with 10dp horizontal and
     * 2dp vertical padding and 12sp text, labelled by ToastUtils.getProgrammeName. Types share
     * styles in pairs, 1 with 5, 2 with 6, 3 with 7 and 4 with 8, so type 6 gets the outdoor-sport
     * look. Any other value, including 0 or a negative, gets the delicious style.
     */
    public static TextView createProgrammeTag(Context context, int programType) {
        int paddingHorizontal = QMUIDisplayHelper.dp2px(context, 10);
        int paddingVertical = QMUIDisplayHelper.dp2px(context, 2);

        TextView itemView = new TextView(context);
        itemView.setMaxLines(1);
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        itemView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        itemView.setTextSize(12f);
        // The gap between icon and text reuses the vertical padding, 2dp.
        itemView.setCompoundDrawablePadding(paddingVertical);
        itemView.setGravity(Gravity.CENTER_VERTICAL);

        itemView.setText(ToastUtils.getProgrammeName(programType));

        switch (programType) {
            case 1:
            case 5:
                StringHelpers.styleTextView(itemView, R.drawable.shape_tag_bg_wine_country, context, R.color.user_tag_icon_wine_country);
                break;
            case 2:
            case 6:
                StringHelpers.styleTextView(itemView, R.drawable.shape_tag_bg_outdoor_sport, context, R.color.user_tag_icon_outdoor_spor);
                break;
            case 3:
            case 7:
                StringHelpers.styleTextView(itemView, R.drawable.shape_tag_bg_star_constellat, context, R.color.user_tag_icon_star_constellat);
                break;
            case 4:
            case 8:
                StringHelpers.styleTextView(itemView, R.drawable.shape_tag_bg_other, context, R.color.user_tag_icon_other);
                break;
            default:
                StringHelpers.styleTextView(itemView, R.drawable.shape_tag_bg_delicious, context, R.color.user_tag_icon_delicious);
                break;
        }
        return itemView;
    }

    /**
     * Same tag shape as createProgrammeTag, but labelled by ToastUtils.getExpectName. Types 1 to 5
     * each map to their own style; for example, 4 gets the delicious background. The default
     * branch passes numeric constants in the drawable and colour positions.
     */
    public static TextView createExpectTag(Context context, int expectType) {
        int paddingHorizontal = QMUIDisplayHelper.dp2px(context, 10);
        int paddingVertical = QMUIDisplayHelper.dp2px(context, 2);
        TextView itemView = new TextView(context);
        itemView.setMaxLines(1);
        itemView.setEllipsize(TextUtils.TruncateAt.END);
        itemView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        itemView.setTextSize(12f);
        itemView.setCompoundDrawablePadding(paddingVertical);
        itemView.setGravity(Gravity.CENTER_VERTICAL);

        itemView.setText(ToastUtils.getExpectName(expectType));

        switch (expectType) {
            case 1:
                StringHelpers.styleTextView(itemView, R.drawable.shape_tag_bg_outdoor_sport, context, R.color.user_tag_icon_outdoor_spor);
                break;
            case 2:
                StringHelpers.styleTextView(itemView, R.drawable.shape_tag_bg_wine_country, context, R.color.user_tag_icon_wine_country);
                break;
            case 3:
                StringHelpers.styleTextView(itemView, R.drawable.shape_tag_bg_other, context, R.color.user_tag_icon_other);
                break;
            case 4:
                StringHelpers.styleTextView(itemView, R.drawable.shape_tag_bg_delicious, context, R.color.user_tag_icon_delicious);
                break;
            case 5:
                StringHelpers.styleTextView(itemView, R.drawable.shape_tag_bg_star_constellat, context, R.color.user_tag_icon_star_constellat);
                break;
            default:
                StringHelpers.styleTextView(itemView, 2131231325, context, 2131099924);
                break;
        }
        return itemView;
    }

    /**
     * Fills the whole profile from one detail and stores it in the fragment, which also lets
     * onClick act. The method is static and works through the fragment it is given, whose views
     * initViews must already have set. It can run only once per view, because inflating a tag stub
     * again throws, and the detail must be non-null, since the code after the header section reads
     * it without a check.
     */
    public static void bindUserDetail(UserDetailFragment detailFragment, UserDetailBean userDetail) {
        // 绑定用户详情
        detailFragment.userDetail = userDetail;

        UserDetailBean detail = detailFragment.userDetail;
        if (detail != null) {
            // The avatar uses the best source available. A full image is loaded with the thumbnail
            // as a Glide thumbnail request that shows while the full one loads; otherwise the
            // thumbnail alone; otherwise the gender default, the girl image for gender 2 and the
            // boy image for any other value.
            String fullUrl = detail.getOriHeadImg();
            String thumHeadImgUrl = detail.getThumHeadImg();
            int headImgUrlId = R.drawable.set_default_image_png_boy;
            if (detail.getGender() == 2) {
                headImgUrlId = R.drawable.set_default_image_png_girl;
            }
            if (!TextUtils.isEmpty(fullUrl)) {
                RequestBuilder fullRequest = Glide.with(detailFragment).load(fullUrl);
                fullRequest = fullRequest.thumbnail(Glide.with(detailFragment).load(thumHeadImgUrl));
                ((RequestBuilder)((RequestBuilder)fullRequest
                        .placeholder(headImgUrlId))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .into(detailFragment.avatarImage);
                // Only a profile with a full image URL gets the tap-to-browse listener, which
                // receives both URLs.
                detailFragment.avatarImage.setOnClickListener(new ImageBrowseClick(detailFragment, thumHeadImgUrl, fullUrl));
            }
            else if (!TextUtils.isEmpty(thumHeadImgUrl)) {
                ((RequestBuilder)((RequestBuilder)Glide.with(detailFragment)
                        .load(thumHeadImgUrl)
                        .placeholder(headImgUrlId))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .into(detailFragment.avatarImage);
            }
            else {
                // With no URL at all, the default is loaded by resource id, without a placeholder.
                RequestBuilder request = Glide.with(detailFragment).load(Integer.valueOf(headImgUrlId));
                ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(detailFragment.avatarImage);
            }

            // 用户昵称
            TextView nicknameText = detailFragment.nicknameText;
            String nickname = detail.getNickName();
            nicknameText.setText(nickname);

            // 距离,位置
            String formatDistance = ToastUtils.formatDistance(detail.getDistance());
            TextView distanceText = detailFragment.distanceText;
            distanceText.setText(formatDistance);

            // 在线状态
            if (detail.getOnline() > 0) {
                // An online value above zero gets the green-dot tag and the online string; below
                // zero shows status_none; zero falls through to the offline time.
                TextView onlineText = detailFragment.onlineText;
                int online = onlineText.getResources().getColor(R.color.user_tag_icon_star_constellat);
                Drawable images = onlineText.getResources().getDrawable(R.drawable.circle_green_3);
                // The bounds must be set by hand, because setCompoundDrawables draws with the
                // drawable's current bounds rather than its intrinsic size.
                images.setBounds(0, 0, images.getMinimumWidth(), images.getMinimumHeight());
                onlineText.setBackgroundResource(R.drawable.shape_tag_bg_star_constellat);
                onlineText.setCompoundDrawables(images, null, null, null);
                onlineText.setTextColor(online);
                onlineText.setText(R.string.online_status);
            }
            else if (detail.getOnline() < 0) {
                detailFragment.onlineText.setText(R.string.status_none);
            }
            else {
                int offlineHours = detail.getOfflineHours();
                // Up to 24 offline hours are shown as hours; longer gaps are shown as whole days
                // by integer division, so 50 hours gives 2.
                if (offlineHours <= 24) {
                    detailFragment.onlineText.setText(StringHelpers.newBuilderFrom("").append(detail.getOfflineHours()).append("").toString());
                }
                else {
                    detailFragment.onlineText.setText(StringHelpers.newBuilderFrom("").append(detail.getOfflineHours() / 24).append("").toString());
                }
            }

            // 城市
            detailFragment.cityNameText.setText(ToastUtils.getCityName(detail.getCityId()));


            // Age and constellation are both derived from the birthday and joined into one text.
            String ageConstellationText = ToastUtils.getAge(detail.getBirthday()) + "" + ToastUtils.getConstellation(detail.getBirthday());
            detailFragment.ageText.setText(ageConstellationText);

            // 职位
            String professionName = ToastUtils.getProfessionName(detail.getProfessionType());
            detailFragment.professionText.setText(professionName);

            // 性别和认证、VIP标签加载
            if (detail.getGender() == 1) { // 男
                View tagLayout = detailFragment.maleTagStub.inflate();
                ViewGroup identityLabel = tagLayout.findViewById(R.id.tag_label);
                ViewGroup vipLabel = tagLayout.findViewById(R.id.vip_label);
                // 有身份认证
                if (detail.isFaceAuth()) {
                    identityLabel.setVisibility(View.VISIBLE);
                }
                else {
                    identityLabel.setVisibility(View.GONE);
                }

                // 有VIP
                if (detail.isVip()) {
                    vipLabel.setVisibility(View.VISIBLE);
                }
                else {
                    vipLabel.setVisibility(View.GONE);
                }
            }
            // 女
            else {
                View tagLayout = detailFragment.femaleTagStub.inflate();
                ViewGroup identityAuthLabel = tagLayout.findViewById(R.id.authLabel);
                ViewGroup goddessLabel = tagLayout.findViewById(R.id.goddessTagLabel);
                ViewGroup identityNoAuthLabel = tagLayout.findViewById(R.id.noAuthLabel);
                // 有身份认证
                if (detail.isFaceAuth()) {
                    identityAuthLabel.setVisibility(View.VISIBLE);
                    identityNoAuthLabel.setVisibility(View.GONE);
                }
                // 没有身份认证
                else {
                    identityAuthLabel.setVisibility(View.GONE);
                    identityNoAuthLabel.setVisibility(View.VISIBLE);
                }
                // 有女神标志
                if (detail.isGoddess()) {
                    goddessLabel.setVisibility(View.VISIBLE);
                }
                else {
                    goddessLabel.setVisibility(View.GONE);
                }
            }

            // 收藏图标
            if (detail.isFavorite()) {
                // Sets the selected state that the favorite click later inverts; the fragment then
                // becomes the button's listener.
                detailFragment.favoriteButton.setSelected(true);
            }
            else {
                detailFragment.favoriteButton.setSelected(false);
            }
            detailFragment.favoriteButton.setOnClickListener(detailFragment);
        }
        UserDetailBean userDetailRef = detailFragment.userDetail;

        // The appraise button is wired for every bound profile, unlike the chat and social buttons
        // below.
        detailFragment.appraiseText.setOnClickListener(detailFragment);


        // While the album status is VERIFY, the chat and social buttons are dimmed and
        // unclickable, and this bind gives them no listener.
        if (userDetailRef.getAlbumStatus() == StatusConstants.UPLOAD_status.ALBUM_STATUS_VERIFY.code) {
            // 聊Ta,看她,设置可点击,设置透明度
            detailFragment.chatText.setAlpha(0.5f);
            detailFragment.wechatButton.setAlpha(0.5f);
            detailFragment.chatText.setClickable(false);
            detailFragment.wechatButton.setClickable(false);
        }
        else {
            // 联系他，联系她监听事件
            detailFragment.chatText.setAlpha(1f);
            detailFragment.chatText.setClickable(true);
            detailFragment.chatText.setOnClickListener(detailFragment);

            // The social button is removed when the profile has gender 1 and the viewer's stored
            // gender is anything but 2. Otherwise it is clickable and handled by onClick.
            detailFragment.wechatButton.setAlpha(1f);
            // A woman viewing a man's profile sends him her WeChat id through this button.
            if (userDetailRef.getGender() == 1 && AppServices.getInstance().store.getGender() != 2) {
                detailFragment.wechatButton.setClickable(false);
                detailFragment.wechatButton.setVisibility(View.GONE);
            }
            else {
                detailFragment.wechatButton.setClickable(true);
                detailFragment.wechatButton.setOnClickListener(detailFragment);
            }
        }

        // Three album states: VERIFY shows the locked panel with an apply button, HIDDEN shows the
        // pending panel without a button, and any other status shows the full profile sections.
        if (userDetail.getAlbumStatus() == StatusConstants.UPLOAD_status.ALBUM_STATUS_VERIFY.code) {
            detailFragment.albumLayout.setVisibility(View.GONE);
            UserDetailBean userDetail3 = detailFragment.userDetail;
            detailFragment.lockedAlbumLayout.setVisibility(View.VISIBLE);

            TextView lockedText = (TextView) detailFragment.lockedAlbumLayout.findViewById(R.id.loced_info_text);
            if (userDetail3.getGender() == 2) {
                lockedText.setText(R.string.look_her_album);
            }
            else {
                lockedText.setText(R.string.look_him_album);
            }

            Button unverifyClick = (Button) detailFragment.lockedAlbumLayout.findViewById(R.id.activity_user_detail_look_his_album_confirm);
            // The apply button's click goes to AppleLookClickListener, not to onClick.
            unverifyClick.setOnClickListener(new AppleLookClickListener(detailFragment));
        }
        // Code 4 comes back while my request to see this verified album waits for the owner.
        else if (userDetail.getAlbumStatus() == StatusConstants.UPLOAD_status.ALBUM_STATUS_HIDDEN.code) {
            // 设置相册占位,显示提示
            detailFragment.albumLayout.setVisibility(View.GONE);
            // 认证审核中
            detailFragment.showPendingAlbum();

        }
        else {
            // 设置相册占位,隐藏提示
            detailFragment.lockedAlbumLayout.setVisibility(View.GONE);
            // Of the three states, only this one builds the program, dynamic, album, basic-info,
            // tag and social-account sections; under VERIFY and HIDDEN they stay unbound.
            detailFragment.albumLayout.setVisibility(View.VISIBLE);
            UserDetailBean userDetail5 = detailFragment.userDetail;

            // 判断是否有节目
            if (userDetail5.isProgram()) {
                // The program row becomes visible and clickable only when the profile runs a
                // program; its text picks the her variant for gender 2.
                detailFragment.programLayout.setVisibility(View.VISIBLE);
                detailFragment.programLayout.setOnClickListener(detailFragment);
                if (userDetail5.getGender() == 2) {
                    detailFragment.programText.setText("她正在发起节目哦");
                }
                else {
                    detailFragment.programText.setText("他正在发起节目哦");
                }
            }
            else {
                detailFragment.programLayout.setVisibility(View.GONE);
            }


            // 设置动态
            UserDetailBean userDetail6 = detailFragment.userDetail;
            // The dynamic row is clickable in this branch even when it has no images.
            detailFragment.dynamicLayout.setOnClickListener(detailFragment);
            if (userDetail6.getGender() == 2) {
                detailFragment.dynamicTitleText.setText(R.string.his_dynamic);
            }
            else {
                detailFragment.dynamicTitleText.setText(R.string.her_dynamic);
            }

            // At most three images are shown, and paths after the third are ignored. Each image
            // falls back to the error drawable if its load fails.
            List<String> imagePathList = userDetail6.getDynamicImageVos();
            for (int i = 0; i < imagePathList.size() && i < 3; i++) {
                if (i == 0) {
                    detailFragment.dynamicImageFirst.setVisibility(View.VISIBLE);
                    RequestBuilder request = Glide.with(detailFragment).load(imagePathList.get(0));
                    ((RequestBuilder) request.error(R.drawable.image_loader_error_image)).into(detailFragment.dynamicImageFirst);
                }
                else if (i == 1) {
                    detailFragment.dynamicImageSecond.setVisibility(View.VISIBLE);
                    RequestBuilder request = Glide.with(detailFragment).load(imagePathList.get(1));
                    ((RequestBuilder) request.error(R.drawable.image_loader_error_image)).into(detailFragment.dynamicImageSecond);
                }
                else if (i == 2) {
                    detailFragment.dynamicImageThird.setVisibility(View.VISIBLE);
                    RequestBuilder request = Glide.with(detailFragment).load(imagePathList.get(2));
                    ((RequestBuilder) request.error(R.drawable.image_loader_error_image)).into(detailFragment.dynamicImageThird);
                }
            }


            // 设置相册
            UserDetailBean userDetail7 = detailFragment.userDetail;
            if (userDetail7.getGender() == 2) {
                detailFragment.albumTitleText.setText(R.string.her_album);
            }
            else {
                detailFragment.albumTitleText.setText(R.string.his_album);
            }

            // The empty panel is chosen when the count is zero or the list is null or empty; for
            // example, a count of 5 with an empty list still shows it and skips the adapter.
            if (userDetail7.getAlbumCount() == 0 || userDetail7.getAlbums() == null || userDetail7.getAlbums().size() == 0) {
                detailFragment.noAlbumLayout.setVisibility(View.VISIBLE);
                detailFragment.unlockAlbumLayout.setVisibility(View.GONE);

                TextView noAlbumText = (TextView) detailFragment.noAlbumLayout.findViewById(R.id.no_album_text);
                if (userDetail7.getGender() == 2) {
                    noAlbumText.setText(R.string.her_no_album);
                }
                else {
                    noAlbumText.setText(R.string.his_no_album);
                }
            }
            else {
                detailFragment.noAlbumLayout.setVisibility(View.GONE);
                // Only FEE status can show the unlock panel, and only when a price exists and is
                // non-zero; any other status hides the panel.
                if (userDetail7.getAlbumStatus() == StatusConstants.UPLOAD_status.ALBUM_STATUS_FEE.code) {
                    PricingVosInfo pricingVos = userDetail7.getUnbanAlbumPricing();
                    if (pricingVos != null && pricingVos.getPrice() != 0) {
                        detailFragment.unlockAlbumLayout.setVisibility(View.VISIBLE);
                        detailFragment.unlockAlbumLayout.setClickable(true);
                    }
                    else {
                        detailFragment.unlockAlbumLayout.setVisibility(View.GONE);
                    }

                    // 显示照片个数
                    TextView showAlbumCountText = (TextView) detailFragment.unlockAlbumLayout.findViewById(R.id.show_album_box_text);
                    if (userDetail7.getGender() == 2) {
                        // 女性
                        showAlbumCountText.setText(R.string.his_locked_album_occur_her);
                    }
                    else {
                        showAlbumCountText.setText(R.string.her_locked_album_occur_his);
                    }

                    TextView showAlbumHintText = (TextView) detailFragment.unlockAlbumLayout.findViewById(R.id.show_album_box_hint_text);
                    // 获取红包照片,红包视频
                    int redPackageImageCount = userDetail7.getRedImageCount();
                    int redPackageVideoCount = userDetail7.getRedVideoCount();

                    // The hint ends with a red-packet sentence chosen by which counts are
                    // positive: both, photos only, videos only, or none. For example, 2 photos and
                    // 0 videos adds only the photo sentence.
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(String.format("", userDetail7.getAlbumCount()));
                    if (redPackageImageCount > 0 && redPackageVideoCount > 0) {
                        buffer.append(String.format("其中有%d个是红包照片,%d个是红包视频", redPackageImageCount, redPackageVideoCount));
                    }
                    else if (redPackageImageCount > 0) {
                        buffer.append(String.format("其中有%d个是红包照片", redPackageImageCount));
                    }
                    else if (redPackageVideoCount > 0) {
                        buffer.append(String.format("其中有%d个是红包视频", redPackageVideoCount));
                    }
                    showAlbumHintText.setText(buffer.toString());

                    // The label shows the price by integer division by 100 and varies with the
                    // viewer's gender, giving the goddess wording for gender 2. Clicks go to the
                    // photo_unlock_confirm case of onClick.
                    Button unbanAlbumButton = (Button) detailFragment.unlockAlbumLayout.findViewById(R.id.photo_unlock_confirm);

                    if (pricingVos == null) {
                        // No pricing: the unlock box is hidden above, so its button keeps its text.
                    }
                    else if (AppServices.getInstance().store.getGender() == 2) {
                        unbanAlbumButton.setText(String.format("解锁他的相册(%d元)，女神免费看", pricingVos.getPrice() / 100));
                    }
                    else {
                        unbanAlbumButton.setText(String.format("解锁她的相册(%d元)，会员免费看", pricingVos.getPrice() / 100));
                    }
                    unbanAlbumButton.setOnClickListener(detailFragment);
                }
                else {
                    detailFragment.unlockAlbumLayout.setVisibility(View.GONE);
                }

                // 设置进度, 相册数
                int albumCount = userDetail7.getAlbumCount();
                // The albums are appended to the shared view model and the total count is stored
                // as its page value. The adapter receives the same list, the total and the target
                // id.
                detailFragment.viewModel.addItems(userDetail7.getAlbums());
                detailFragment.viewModel.setPage(albumCount);
                int columns = 4;
                int orientation = 1;
                boolean isSplitter = false;
                // Four columns, orientation 1 (RecyclerView's vertical constant), and no reverse
                // layout.
                GridLayoutManager layoutManager = new GridLayoutManager(detailFragment.getActivity(), columns, orientation, isSplitter);
                AlbumAdapter albumAdapter = new AlbumAdapter(detailFragment, detailFragment.viewModel.getItems(), userDetail7.getAlbumCount(), detailFragment.userId);
                // Kept in the field so the RxBus album handlers can redraw rows of this adapter.
                detailFragment.albumAdapter = albumAdapter;
                detailFragment.albumRecyclerView.setAdapter(detailFragment.albumAdapter);
                detailFragment.albumRecyclerView.setLayoutManager(layoutManager);
            }

            // 设置基本资料
            UserDetailBean userDetail8 = detailFragment.userDetail;
            int height = userDetail8.getHeight();
            // A zero height, and likewise a zero weight below, counts as unset and shows
            // status_none.
            if (height == 0) {
                detailFragment.heightText.setText(R.string.status_none);
            }
            else {
                StringHelpers.setTextConcat("", height, "", detailFragment.heightText);
            }

            int weight = userDetail8.getWeight();
            if (weight == 0) {
                detailFragment.weightText.setText(R.string.status_none);
            }
            else {
                StringHelpers.setTextConcat("", weight, "", detailFragment.weightText);
            }

            // City ids arrive as a comma-separated string. Each entry is parsed and mapped to a
            // name followed by '/', and the empty catch skips entries that throw. The trailing '/'
            // is then removed, so "3,x,5" becomes name(3)/name(5). An empty string leaves cityText
            // unchanged.
            String cityIds = userDetail8.cityIds;
            if (!TextUtils.isEmpty(cityIds)) {
                String[] cityIdArray = cityIds.split(",");
                if (cityIdArray != null && cityIdArray.length != 0) {
                    StringBuffer buffer = new StringBuffer();
                    for (String cityId : cityIdArray) {
                        try {
                            buffer.append(ToastUtils.getCityName(Integer.parseInt(cityId)));
                            buffer.append('/');
                        } catch (Exception e) {
                        }
                    }

                    String cityItems = buffer.toString().trim();
                    int slash = cityItems.lastIndexOf('/');
                    // 去掉最后一个字符 ‘/’
                    if (slash == cityItems.length() - 1) {
                        cityItems = cityItems.substring(0, cityItems.length() - 1);
                    }

                    detailFragment.cityText.setText(cityItems);

                }
            }

            // Cleared first so a repeated bind does not stack old tags. Entries that are not
            // integers are skipped, so "1,a,6" adds two tags.
            detailFragment.programmeLayout.removeAllViews();
            String myActivities = userDetail8.getProgrammeTypes();
            if (!TextUtils.isEmpty(myActivities)) {
                String[] activityArray = myActivities.split(",");
                if (activityArray != null && activityArray.length != 0) {
                    for (String activityType : activityArray) {
                        try {
                            int type = Integer.parseInt(activityType);
                            TextView programmeTag = createProgrammeTag(detailFragment.getContext(), type);
                            detailFragment.programmeLayout.addView(programmeTag);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // Same clearing and parsing as the programme tags, using createExpectTag for each
            // integer entry.
            detailFragment.expectLayout.removeAllViews();
            String myExpectTypes = userDetail8.getExpectTypes();
            if (!TextUtils.isEmpty(myExpectTypes)) {
                String[] expectArray = myExpectTypes.split(",");
                if (expectArray != null && expectArray.length != 0) {
                    for (String expectType : expectArray) {
                        try {
                            int type = Integer.parseInt(expectType);
                            TextView expectTag = createExpectTag(detailFragment.getContext(), type);
                            detailFragment.expectLayout.addView(expectTag);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // 社交账户
            if (userDetail8.getGender() == 1) {
                // A gender 1 profile shows the account text only for a shown, non-empty account
                // id. Otherwise the whole social row is hidden, and no unlock prompt is offered.
                detailFragment.wechatText.setVisibility(View.VISIBLE);
                detailFragment.unbanChatText.setVisibility(View.GONE);
                if (userDetail8.isShowWechat() && !TextUtils.isEmpty(userDetail8.getWechatId())) {
                    detailFragment.wechatText.setText(userDetail8.getWechatId());
                }
                else {
                    detailFragment.wechatLayout.setVisibility(View.GONE);
                }
            }
            else {
                // For any other gender the unlock state decides. Unlocked with a shown account
                // displays the id; unlocked but hidden shows the prompt with UnbanConfirmClick;
                // locked shows both views and wires the prompt by the viewer's VIP status.
                if (userDetail8.isUnbanChat()) {
                    // 已经私聊解锁
                    if (userDetail8.isShowWechat()) {
                        // 他不隐藏聊天
                        detailFragment.wechatText.setVisibility(View.VISIBLE);
                        detailFragment.unbanChatText.setVisibility(View.GONE);
                        detailFragment.wechatText.setText(userDetail8.getWechatId());
                    }
                    else {
                        // 他隐藏微信
                        detailFragment.wechatText.setVisibility(View.VISIBLE);
                        detailFragment.wechatText.setText("");


                        detailFragment.unbanChatText.setVisibility(View.VISIBLE);
                        if (userDetail8.isUnbanChat()) {
                            detailFragment.unbanChatText.setOnClickListener(new UnbanConfirmClick(detailFragment));
                        }
                    }
                }
                else {
                    // 没有私聊解锁
                    detailFragment.wechatText.setVisibility(View.VISIBLE);
                    detailFragment.unbanChatText.setVisibility(View.VISIBLE);
                    detailFragment.unbanChatText.setText("");


                    if (userDetail8.isShowWechat()) {
                        detailFragment.wechatText.setText("");
                        detailFragment.unbanChatText.setText("");
                    }
                    else {
                        detailFragment.wechatText.setText("");
                        detailFragment.unbanChatText.setText("");
                    }

                    // VIP私聊账号
                    if (AppServices.getInstance().store.isVip()) {
                        // VIP viewers with free unlocks left get UnbanConfirmClick, VIPs at zero
                        // or below get UnbanPayClick with the detail, and non-VIPs get
                        // WechatUnbanClick.
                        int remainUnbanNum = userDetail8.getRemainUnbanNum();
                        // 还有免费的,弹出次数的提示
                        if (remainUnbanNum > 0) {
                            detailFragment.unbanChatText.setOnClickListener(new UnbanConfirmClick(detailFragment));
                        }
                        else {
                            // 解锁微信，之前没有解锁过者
                            detailFragment.unbanChatText.setOnClickListener(new UnbanPayClick(detailFragment, userDetail8));
                        }
                    }
                    else {
                        // 非VIP
                        detailFragment.unbanChatText.setOnClickListener(new WechatUnbanClick(detailFragment, userDetail8));
                    }
                }
            }

            // Set last and only in the full-profile branch; the VERIFY and HIDDEN states leave the
            // introduction untouched.
            detailFragment.introductionText.setText(userDetail8.getIntroduction());
        }
    }

    /**
     * Switches the social row from the unlock prompt to the account id. Like bindUserDetail, it is
     * static and acts on the fragment it is given.
     */
    public static void showWechatText(UserDetailFragment detailFragment, String wechatId) {
        detailFragment.wechatText.setVisibility(View.VISIBLE);
        detailFragment.unbanChatText.setVisibility(View.GONE);
        detailFragment.wechatText.setText(wechatId);
    }

    /**
     * Opens the complaint screen for the shown user's id.
     */
    public static void startComplain(UserDetailFragment detailFragment) {
        ComplainActivity.start2(detailFragment.getContext(), detailFragment.userId, 2);
    }

    /**
     * Shows a loading state, then sends a blacklist update with the flag false for the shown user.
     * BlacklistRemoveObserver handles the result and is bound to the view lifecycle.
     */
    public static void unblockUser(UserDetailFragment detailFragment) {
        detailFragment.showLoading("正在取消。。");

        long custAccountId = detailFragment.userId;
        UserService2 userService = ApiClient.getClient().create(UserService2.class);
        String aqsToken = AppServices.getInstance().store.getAqsToken();
        UnblockParam unbanReq = new UnblockParam();
        unbanReq.setBlacklist(false);
        unbanReq.setOtherUserId(custAccountId);
        userService.updateBlacklist(aqsToken, unbanReq).observe(detailFragment.getViewLifecycleOwner(), new BlacklistRemoveObserver(detailFragment));
    }

    /**
     * Finishes the whole host activity rather than popping this fragment; getActivity() must be
     * non-null, so it works only while the fragment is attached.
     */
    public void goBack() {
        getActivity().finish();
    }

    /**
     * Bottom sheet whose first item depends on the blacklist flag: tagged fetch when already
     * blacklisted, pull otherwise. A third item follows. OptionSheetListener receives the clicks,
     * and the tags are what identify each item.
     */
    public final void showMoreMenu(UserDetailBean userDetailBean) {
        QMUIBottomSheet.BottomListSheetBuilder bottomSheetBuilder = new QMUIBottomSheet.BottomListSheetBuilder(getActivity());
        bottomSheetBuilder.setGravityCenter(true);
        bottomSheetBuilder.setOnSheetItemClickListener(new OptionSheetListener(this));
        // 是否拉黑
        if (userDetailBean.isBlacklist()) {
            QMUIBottomSheetListItemModel item2 = new QMUIBottomSheetListItemModel("", "fetch");
            item2.skinTextColorAttr(R.attr.sheet_item_text_color);
            bottomSheetBuilder.addItem(item2);
        }
        else {
            QMUIBottomSheetListItemModel item2 = new QMUIBottomSheetListItemModel("拉黑(屏蔽对方)", "pull");
            item2.skinTextColorAttr(R.attr.sheet_item_text_color);
            bottomSheetBuilder.addItem(item2);
        }

        QMUIBottomSheetListItemModel item3 = new QMUIBottomSheetListItemModel("", "");
        item3.skinTextColorAttr(R.attr.sheet_item_text_color);
        bottomSheetBuilder.addItem(item3);
        bottomSheetBuilder.build().show();
    }

    /**
     * Notice that the account is frozen; touch and back cannot dismiss it, and its only action is
     * ProfileSubmitDialogAction.
     */
    public final void showFrozenDialog() {
        QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> dialogBuilder = new QMUIDialog.MessageDialogBuilder(getContext());
        dialogBuilder.setTitle("");
        QMUIDialog.MessageDialogBuilder frozenDialogBuilder = (QMUIDialog.MessageDialogBuilder) dialogBuilder;
        frozenDialogBuilder.setMessage("该用户因违规操作,账号已经被冻结");
        frozenDialogBuilder.setCanceledOnTouchOutside(false);
        frozenDialogBuilder.setCancelable(false);
        frozenDialogBuilder.addAction(0, R.string.forzen_exit, 0, new ProfileSubmitDialogAction(this));
        frozenDialogBuilder.create(2131951870).show();
    }

    /**
     * Input dialog for the gender 2 viewer's social-account flow; WechatSendAction receives the
     * builder itself along with the fragment.
     */
    public final void showConfirmDialog() {
        InputDialogBuilder confirmDialogBuilder = new InputDialogBuilder(getContext());
        confirmDialogBuilder.setTitle(R.string.wechat_title);
        confirmDialogBuilder.setCanceledOnTouchOutside(true);
        confirmDialogBuilder.setCancelable(true);
        confirmDialogBuilder.addAction(0, R.string.send_wechat, 0, new WechatSendAction(this, confirmDialogBuilder));
        confirmDialogBuilder.create(2131951870).show();
    }

    /**
     * Reuses the locked panel with the not-verified hint and hides its apply button, so the panel
     * offers no action in this state.
     */
    public final void showPendingAlbum() {
        lockedAlbumLayout.setVisibility(View.VISIBLE);
        // 设置文本
        TextView lockedText = (TextView) lockedAlbumLayout.findViewById(R.id.loced_info_text);
        lockedText.setText(R.string.user_profile_not_pass_verify_hint);

        Button confirmButton = (Button) lockedAlbumLayout.findViewById(R.id.activity_user_detail_look_his_album_confirm);
        confirmButton.setVisibility(View.GONE);
    }

    /**
     * Blacklist confirmation that touch and back cannot dismiss; its single action is
     * BlacklistConfirmDialogAction.
     */
    public final void showBlacklistConfirm() {
        QMUIDialog.MessageDialogBuilder alertDialog = new QMUIDialog.MessageDialogBuilder(getContext());
        alertDialog.setMessage("拉黑后你将看不到对方和对方的动态，确定吗？");
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.addAction(0, "确定", 0, new BlacklistConfirmDialogAction(this));
        alertDialog.create(2131951870).show();
    }

    /**
     * One-action dialog that spends a free unlock. UnbanConfirmListener receives the receiver id
     * and the callback, so the caller decides which of the fragment's callbacks handles the
     * result.
     */
    public final void showUnbanDialog(long receiverId, String promptText, SocialAccountListener unblockCallback) {
        QMUIDialog.MessageDialogBuilder alertDialog = new QMUIDialog.MessageDialogBuilder(getContext());
        alertDialog.setMessage(promptText);
        alertDialog.setActionContainerOrientation(QMUIDialogBuilder.VERTICAL);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.addAction(0, "使用一次机会", 0, new UnbanConfirmListener(this, receiverId, unblockCallback));
        alertDialog.create(2131951870).show();
    }

    /**
     * Membership offer that always has the membership action. A second, paid action is added only
     * when pricing is non-null, and its price label uses integer division by 100.
     */
    public final void showVipUnbanDialog(long receiverId, String promptText, PricingVosInfo pricingInfo, SocialAccountListener unblockCallback) {
        QMUIDialog.MessageDialogBuilder alertDialog = new QMUIDialog.MessageDialogBuilder(getContext());
        alertDialog.setMessage(promptText);
        alertDialog.setActionContainerOrientation(QMUIDialogBuilder.VERTICAL);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.addAction(0, "成为会员,免费私聊", 0, new OpenMemberCenterAction(this));
        if (pricingInfo != null) {
            alertDialog.addAction(0, String.format("付费查看和私聊(%d)元", pricingInfo.getPrice() / 100), 2, new LookApplyConfirmAction(this, unblockCallback, pricingInfo, receiverId));
        }
        alertDialog.create(2131951873).show();
    }

    /**
     * pricingInfo must be non-null, because its price is read on the first line; each caller in
     * onClick checks for null first. The single action is UnlockChatAction with the callback,
     * pricing and receiver.
     */
    public final void showPaidUnbanDialog(long receiverId, String promptText, PricingVosInfo pricingInfo, SocialAccountListener unblockCallback) {
        String buttonText = String.format("付费查看和私聊(%d)元", pricingInfo.getPrice() / 100);
        QMUIDialog.MessageDialogBuilder alertDialog = new QMUIDialog.MessageDialogBuilder(getContext());
        alertDialog.setMessage(promptText);
        alertDialog.setActionContainerOrientation(QMUIDialogBuilder.VERTICAL);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.addAction(0, buttonText, 0, new UnlockChatAction(this, unblockCallback, pricingInfo, receiverId));
        alertDialog.create(2131951870).show();
    }

    /**
     * Caches every view the class uses from the inflated layout and wires the toolbar: navigation
     * goes to ProfileSubmitClickListener and the report icon to ChatUnbanClick. Must run before
     * bindUserDetail, which reads these fields without checks.
     */
    public void initViews(View detailLayout) {
        Toolbar toolbar = (Toolbar) detailLayout.findViewById(R.id.activity_user_detail_top_bar);
        toolbar.setNavigationOnClickListener(new ProfileSubmitClickListener(this));

        ImageView menuItem = (ImageView) toolbar.findViewById(R.id.menu_user_report);
        menuItem.setOnClickListener(new ChatUnbanClick(this));

        avatarImage = detailLayout.findViewById(R.id.detail_image_slider);

        // 用户昵称
        this.nicknameText = detailLayout.findViewById(R.id.tv_detail_nick_name);

        // 距离,位置
        this.distanceText = detailLayout.findViewById(R.id.detail_txt_distance);

        // 在线状态
        this.onlineText = detailLayout.findViewById(R.id.user_detail_location);

        // 城市
        cityNameText = detailLayout.findViewById(R.id.detail_tv_location);


        ageText = (TextView) detailLayout.findViewById(R.id.detail_tv_year_constellation);

        // 职位
        professionText = (TextView) detailLayout.findViewById(R.id.detail_tv_job);

        albumLayout = (ViewGroup) detailLayout.findViewById(R.id.user_album_layout);
        lockedAlbumLayout = (ViewGroup) detailLayout.findViewById(R.id.loced_info_layout);

        femaleTagStub = (ViewStub) detailLayout.findViewById(R.id.user_gender_tag_female_stub);

        maleTagStub = (ViewStub) detailLayout.findViewById(R.id.user_gender_tag_male_stub);

        // 收藏图标
        favoriteButton = (ImageButton) detailLayout.findViewById(R.id.detail_favorite_image_slider);

        this.programLayout = detailLayout.findViewById(R.id.user_program_layout);
        this.programText = detailLayout.findViewById(R.id.user_tag_program);

        this.dynamicLayout = detailLayout.findViewById(R.id.start_dynamic_layout);

        this.dynamicTitleText = detailLayout.findViewById(R.id.his_her_dynamic_text);

        // The three dynamic images are looked up inside dynamicLayout, not in the whole layout.
        this.dynamicImageThird = this.dynamicLayout.findViewById(R.id.dynamic_image_third);
        this.dynamicImageSecond = this.dynamicLayout.findViewById(R.id.dynamic_image_second);
        this.dynamicImageFirst = this.dynamicLayout.findViewById(R.id.dynamic_image_first);

        this.albumTitleText = detailLayout.findViewById(R.id.his_her_album_text);
        this.noAlbumLayout = detailLayout.findViewById(R.id.no_album_layout);
        this.unlockAlbumLayout = detailLayout.findViewById(R.id.unlock_album_layout);
        this.albumRecyclerView = detailLayout.findViewById(R.id.user_detail_rv_photo_grid);

        this.heightText = detailLayout.findViewById(R.id.detail_user_hight_edit);

        this.weightText = detailLayout.findViewById(R.id.detail_user_weight_edit);

        this.cityText = detailLayout.findViewById(R.id.detail_user_city_edit);

        this.programmeLayout = detailLayout.findViewById(R.id.detail_user_activity_edit);

        this.expectLayout = detailLayout.findViewById(R.id.detail_user_expect_edit);

        this.wechatLayout = detailLayout.findViewById(R.id.user_wechat_layout);

        this.wechatText = detailLayout.findViewById(R.id.detail_user_wechly_text);
        this.unbanChatText = detailLayout.findViewById(R.id.detail_hide_look_pay_text);

        this.introductionText = detailLayout.findViewById(R.id.detail_txt_user_introduction);

        // These three views are the buttons that onClick dispatches by id.
        this.appraiseText = detailLayout.findViewById(R.id.user_detail_apply_look_image_slider);

        this.chatText = detailLayout.findViewById(R.id.user_detail_loce_private_image_slider);

        this.wechatButton = detailLayout.findViewById(R.id.detail_favor_apply_look_image_slider);
    }

    /**
     * Shows the account dialog. A null or empty id sets the builder's hidden flag instead of
     * showing an id, which is what the hidden-account case in onClick relies on.
     */
    public final void showWechatDialog(String wechat) {
        WechatDialogBuilder dialogBuilder = new WechatDialogBuilder(getContext());
        dialogBuilder.wechatId = wechat;
        dialogBuilder.hidden = false;
        dialogBuilder.setTitle("她的社交账号");

        dialogBuilder.setCanceledOnTouchOutside(true);
        dialogBuilder.setCancelable(true);
        dialogBuilder.addAction(0, R.string.confirm_text, 0, new SecondaryDialogAction(this));

        // 如果微信为空
        if (TextUtils.isEmpty(wechat)) {
            dialogBuilder.hidden = true;
        }
        else {
            dialogBuilder.wechatId = wechat;
            dialogBuilder.hidden = false;
        }

        dialogBuilder.create(2131951870).show();
    }

    /**
     * The title reports the remaining free views for a positive count and says they are used up
     * otherwise.
     */
    public final void showFreeCountDialogInstance(int wechatCount, String cities) {
        String wechatText;
        if (wechatCount > 0) {
            wechatText = String.format("今天还剩%d次免费查看机会", wechatCount);
        }
        else {
            wechatText = "今天的查看次数已经用完";
        }

        QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> dialogBuilder = new QMUIDialog.MessageDialogBuilder(getContext());
        dialogBuilder.setTitle(wechatText);
        QMUIDialog.MessageDialogBuilder vipDialogBuilder = (QMUIDialog.MessageDialogBuilder) dialogBuilder;
        vipDialogBuilder.setMessage("开通会员每天可以无限制查看女性资料");
        vipDialogBuilder.setCanceledOnTouchOutside(false);
        vipDialogBuilder.setCancelable(false);
        vipDialogBuilder.addAction(0, "", 0, new ConfirmActionListener(this));

        QMUIDialogBuilder countDialogBuilder = vipDialogBuilder;
        // 次数未用尽时只显示确定按钮，否则增加取消按钮
        if (wechatCount >= 0) {
            // Non-negative counts, zero included, get only the ConfirmActionListener action; only
            // a negative count adds the exit action and uses a different create argument.
            countDialogBuilder.create(2131951870).show();
        }
        else {
            countDialogBuilder.addAction(0, R.string.forzen_exit, 2, new ProfileSubmitDialogAction(this));
            countDialogBuilder.create(2131951873).show();
        }
    }
}
