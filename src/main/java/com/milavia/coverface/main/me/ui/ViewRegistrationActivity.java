/*
 * Shows one published programme entry and a paged grid of the users who enrolled in it. The entry
 * arrives as a ProgrammeComment extra under RADIO_DATA_KEY, both on creation and in onNewIntent.
 * bindData fills the header from that entry and from the signed-in user, and sendEnrollRequest2
 * then asks AqsViewModel for the current page of enrolled users. showRadioList writes the rows
 * into the adapter and toggles paging, and deleteRadio posts a delete request for an entry id. The
 * static helpers take the activity as an argument and read or change its adapter, page counter,
 * dialog and entry, so they share that state with the instance methods.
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

import app.chat.adapter.CityAdapter;
import app.model.OwnImageInfo;
import app.model.ProgrammeComment;
import app.model.RadioQuery;
import app.model.ReadStatus;
import app.model.User;
import app.model.UserInfo;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.LoadingDialog2;
import app.ui.dialog.MessageDialog;
import app.me.callback.ViewRegistrationListObserver;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.DateUtils;
import app.chat.util.ImageLoader;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.text.StringHelpers;

import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;
import com.milavia.coverface.main.park.ui.DetailActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看报名名单
 */
public class ViewRegistrationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public TextView programmeText;
    public TextView contentText;
    public TextView nicknameText;
    public TextView birthdayText;
    public TextView cityText;
    public TextView remainderText;
    public TextView createTimeText;
    public TextView enrollCountText;

    public ImageView backButton;
    public ImageView programImage;
    public ImageView programmeIcon;
    public ImageView goddessIcon;
    public ImageView faceAuthIcon;
    public ImageView moreButton;
    public ImageView imageStatusIcon;

    public LMRecyclerView listView;

    public CityAdapter adapter;
    /**
     * One-based page number sent as pn. showRadioList clears the rows only while it is 1, and
     * getPage hands it out and then increments it.
     */
    public int page = 1;
    /**
     * The entry shown on screen, read from the intent. bindData, onItemClick and
     * sendEnrollRequest2 all read it.
     */
    public ProgrammeComment radioData;
    public LoadingDialog2 loadingDialog;
    public AqsViewModel viewModel;
    public GridLayoutManager layoutManager;

    /**
     * Puts the entry under RADIO_DATA_KEY, the same key that onCreate and onNewIntent read back. A
     * null activity makes the call do nothing.
     */
    public static void launch(Activity activity, ProgrammeComment radio) {
        if (null == activity) return;

        Intent intent = new Intent(activity, ViewRegistrationActivity.class);
        intent.putExtra("RADIO_DATA_KEY", radio);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_registration;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog2(this);
        viewModel = StringHelpers.createProvider(this, AqsViewModel.class);

        backButton = (ImageView) findViewById(R.id.back_button);
        programImage = (ImageView) findViewById(R.id.program_image);
        programmeIcon = (ImageView) findViewById(R.id.programme_icon);
        programmeText = (TextView) findViewById(R.id.programme_text);
        contentText = (TextView) findViewById(R.id.content_text);
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        goddessIcon = (ImageView) findViewById(R.id.goddess_icon);
        faceAuthIcon = (ImageView) findViewById(R.id.face_auth_icon);
        birthdayText = (TextView) findViewById(R.id.birthday_text);
        cityText = (TextView) findViewById(R.id.city_text);
        moreButton = (ImageView) findViewById(R.id.more_button);
        remainderText = (TextView) findViewById(R.id.remainder_text);
        createTimeText = (TextView) findViewById(R.id.create_time_text);
        enrollCountText = (TextView) findViewById(R.id.enroll_count_text);
        imageStatusIcon = (ImageView) findViewById(R.id.image_status_icon);
        listView = (LMRecyclerView) findViewById(R.id.listView);

        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        // Three columns per row. Span sizes come from a ViewRegistrationListObserver built with 0.
        // The same class is also used as the load-more listener, the request observer and the
        // delete confirm listener, built with 0 or 1.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new ViewRegistrationListObserver(this, 0));
        listView.setLayoutManager(layoutManager);
        adapter = new CityAdapter(this, this);
        // Header and footer start off. showRadioList enables the footer once a non-null list
        // arrives.
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.black_252525);
        listView.setAdapter(adapter);
        listView.setLoadMoreListener(new ViewRegistrationListObserver(this, 0));

        // The header is bound before the first request, so the entry is visible while the loading
        // dialog runs for page 1.
        radioData = getIntent().getParcelableExtra("RADIO_DATA_KEY");
        bindData(radioData);
        sendEnrollRequest2(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id argument carries an action code rather than a row id. 0 opens the user's detail
        // page, 1 shows their original image, and 2 starts a chat with them. Any other value does
        // nothing.
        int clickType = (int) id;
        if (clickType == 0) {
            long targetId = ((UserInfo) adapter.getItem(position)).userId;
            DetailActivity.start(this, targetId);
        } else if (clickType == 1) {
            OwnImageInfo imageInfo = new OwnImageInfo();
            imageInfo.oriImageUrl = ((UserInfo) adapter.getItem(position)).oriImageUrl;

            // The viewer takes a list and a start index, so a one-item list with index 0 shows
            // just this image.
            ArrayList<OwnImageInfo> imageList = new ArrayList<>();
            imageList.add(imageInfo);
            MyBroadcastAlbumViewerActivity.start(this, imageList, 0);
        } else if (clickType == 2) {
            //发起对话
            if (null == radioData) return;
            // Chat is refused once the entry has no time left. For example, remainderMinutes 0 or
            // -5 shows the timeout toast. The same <= 0 test shows remainderText in bindData.
            int remainderMinutes = radioData.remainderMinutes;

            if (remainderMinutes <= 0) {
                ToastUtils.showToast(R.string.tips_publisher_time_out);
                return;
            }

            String accid = ((UserInfo) adapter.getItem(position)).nimAccid;
            MessageUserActivity.start(ViewRegistrationActivity.this, accid);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a launch reaches an existing instance, this replaces the entry, rebinds the header
        // and requests the list again.
        radioData = intent.getParcelableExtra("RADIO_DATA_KEY");
        bindData(radioData);
        sendEnrollRequest2(true);
    }

    public void bindData(ProgrammeComment radioData) {
        // The name, badges, birthday and city come from the signed-in user in AppServices, not
        // from the entry. With no user these views keep their layout values and resId stays 0.
        User user = AppServices.getInstance().store;
        int resId = 0;
        if (null != user) {
            nicknameText.setText(user.getNickName());

            // A goddess user never shows the face-auth badge. Other users show it only when
            // isFaceAuth is true.
            if (user.isGoddess()) {
                faceAuthIcon.setVisibility(View.GONE);
            } else {
                faceAuthIcon.setVisibility(user.isFaceAuth() ? View.VISIBLE : View.GONE);
            }
            goddessIcon.setVisibility(user.isGoddess() ? View.VISIBLE : View.GONE);

            // Gender 1 picks rank44 and any other value picks rank38. resId is the placeholder or
            // fallback image for programImage below.
            if (user.getGender() == 1) {
                resId = R.drawable.rank44;
            } else {
                resId = R.drawable.rank38;
            }
            birthdayText.setText(ToastUtils.formatBirthday(user.getBirthday()) + StringHelpers.getString(R.string.string_xingzuo));
            String city = StringHelpers.getString(R.string.string_city);
            // A city id of -1 keeps the default string_city text. Any other id is looked up by
            // name.
            if (user.getCityId() != -1)
                city = ToastUtils.getCityName(user.getCityId());
            cityText.setText(city);
        }

        String string = "";
        // Programme ids 1 to 8 each map to a title string. Any other id leaves the title empty,
        // and getProgrammeIcon returns 0 for it.
        switch (radioData.programmeId) {
            case 1:
                string = StringHelpers.getString(R.string.character_accents_brush);
                break;
            case 2:
                string = StringHelpers.getString(R.string.string_constellation_prediction);
                break;
            case 3:
                string = StringHelpers.getString(R.string.string_boyfriend_person_tet);
                break;
            case 4:
                string = StringHelpers.getString(R.string.string_warm_up);
                break;
            case 5:
                string = StringHelpers.getString(R.string.navigation_horoscope);
                break;
            case 6:
                string = StringHelpers.getString(R.string.string_public_social_dynamic);
                break;
            case 7:
                string = StringHelpers.getString(R.string.string_public_big_call);
                break;
            case 8:
                string = StringHelpers.getString(R.string.string_appearance_leisure);
                break;
        }

        programmeText.setText(string);
        contentText.setText(radioData.content);

        ImageLoader.getInstance().loadResourceImage(this, programmeIcon, getProgrammeIcon(radioData.programmeId));

        // Only the first image of the entry is shown, as a thumbnail with resId as its
        // placeholder. The status icon is visible only when that image's imageStatus is 1.
        if (null != radioData.programImageVos && radioData.programImageVos.size() > 0) {
            ImageLoader.getInstance().loadImageAt(this, programImage, radioData.programImageVos.get(0).thumImageUrl, resId);
            imageStatusIcon.setVisibility(radioData.programImageVos.get(0).imageStatus == 1 ? View.VISIBLE : View.GONE);
        } else {
            ImageLoader.getInstance().loadResourceImage(this, programImage, resId);
            imageStatusIcon.setVisibility(View.GONE);
        }

        remainderText.setVisibility(radioData.remainderMinutes <= 0 ? View.VISIBLE : View.GONE);
        // createTime is parsed as yyyy-MM-dd HH:mm:ss and shown as MM-dd HH:mm, so the year and
        // seconds are dropped.
        createTimeText.setText(StringHelpers.getString(R.string.create_at) + DateUtils.convertFormat(radioData.createTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        // string_xd_people_enroll is a format pattern that takes enrollCount as its argument.
        enrollCountText.setText(String.format(StringHelpers.getString(R.string.string_xd_people_enroll), radioData.enrollCount));
    }

    /**
     * Static bridge that lets code holding only the activity reference trigger a reload.
     */
    public static void sendEnrollRequest(ViewRegistrationActivity activity, boolean showDialog) {
        activity.sendEnrollRequest2(showDialog);
    }

    public final void sendEnrollRequest2(boolean showDialog) {
        // The checks run in this order: network, signed-in user, token. No network shows a toast,
        // no user returns silently, and an empty token opens the confirm dialog. Only after all
        // three pass is the dialog shown and the query built.
        Logger.logDebug(tag, "sendEnrollRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.prompt_network_unavailable);
            return;
        }

        if (null == AppServices.getInstance().store) return;
        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }

        if (showDialog && null != loadingDialog) loadingDialog.show();
        RadioQuery radioQuery = new RadioQuery();
        // The query pairs the current page with the entry id. The response is observed with this
        // activity as owner by an observer built with 0.
        radioQuery.pn = page;
        radioQuery.radioId = radioData.id;

        viewModel.searchEnrollRadio(token, radioQuery)
                .observe(this, new ViewRegistrationListObserver(this, 0));
    }

    /**
     * A null list clears every row. Otherwise page 1 replaces the rows and later pages append to
     * them. Fewer than 20 items marks the last page: hasMore is false and loadState is 3. With 20
     * or more, hasMore stays true and loadState is 1. For example, 7 items end paging, while
     * exactly 20 allow another request.
     */
    public static void showRadioList(ViewRegistrationActivity viewRegistrationActivity, List list) {
        if (null == list) {
            viewRegistrationActivity.adapter.items.clear();
            viewRegistrationActivity.adapter.notifyDataSetChanged();
        } else {
            if (viewRegistrationActivity.page == 1) {
                viewRegistrationActivity.adapter.items.clear();
            }
            viewRegistrationActivity.adapter.setFooterEnabled(true);
            viewRegistrationActivity.adapter.addItems(list);
            if (list.size() < 20) {
                viewRegistrationActivity.listView.setHasMore(false);
                viewRegistrationActivity.adapter.loadState = 3;
                viewRegistrationActivity.adapter.notifyDataSetChanged();
            } else {
                viewRegistrationActivity.listView.setHasMore(true);
                viewRegistrationActivity.adapter.loadState = 1;
                viewRegistrationActivity.adapter.notifyDataSetChanged();
            }
            viewRegistrationActivity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs the same network and token checks as sendEnrollRequest2 before posting.
     */
    public static void deleteRadio(ViewRegistrationActivity activity, long id, boolean isDialog) {
        Logger.logDebug(activity.tag, "sendDeleteRadioRequest()......");
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(R.string.prompt_network_unavailable);
            return;
        }

        String token = AppServices.getInstance().store.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            activity.showConfirmDialog();
            return;
        }

        if (isDialog && null != activity.loadingDialog) activity.loadingDialog.show();
        // The entry id becomes the last path segment; for example, id 42 gives
        // aqs/uapi/radio/radio/del/42. A new ReadStatus is posted with it, and the result goes to
        // an observer built with 1.
        String url = String.format("aqs/uapi/radio/radio/del/%s", id);
        ReadStatus status = new ReadStatus();
        activity.viewModel.postUrlCall(url, token, status)
                .observe(activity, new ViewRegistrationListObserver(activity, 1));

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            // Deletion is not immediate. A dialog asks first, and its confirm listener is an
            // observer built with 1, matching the observer mode that deleteRadio uses.
            case R.id.more_button:
                MessageDialog dialog = new MessageDialog(this);
                dialog.setTitleText(R.string.string_delete);
                dialog.setMessage(R.string.string_enroll_delete_prompt);
                dialog.confirmListener = new ViewRegistrationListObserver(this, 1);
                dialog.show();
                break;
        }

    }

    /**
     * Uses the same ids 1 to 8 as the title switch in bindData. Any other id returns 0, which
     * bindData passes on to loadResourceImage.
     */
    private int getProgrammeIcon(int programmeId) {
        int resId = 0;
        switch (programmeId) {
            case 1:
                resId = R.drawable.model2;
                break;
            case 2:
                resId = R.drawable.model16;
                break;
            case 3:
                resId = R.drawable.model3;
                break;
            case 4:
                resId = R.drawable.model23;
                break;
            case 5:
                resId = R.drawable.model11;
                break;
            case 6:
                resId = R.drawable.model19;
                break;
            case 7:
                resId = R.drawable.model14;
                break;
            case 8:
                resId = R.drawable.model4;
                break;
        }
        return resId;
    }

    /**
     * Static accessors over the activity's fields for code that holds the activity reference.
     */
    public static CityAdapter getAdapter(ViewRegistrationActivity activity) {
        return activity.adapter;
    }

    public static GridLayoutManager getLayoutManager(ViewRegistrationActivity activity) {
        return activity.layoutManager;
    }

    // Returns the current page and advances it by one
    public static int getPage(ViewRegistrationActivity activity) {
        // Post-increment: with page 1, this returns 1 and leaves page at 2, which the next
        // sendEnrollRequest2 sends as pn.
        return activity.page++;
    }

    public static LoadingDialog2 getLoadingDialog(ViewRegistrationActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Returns the entry last read from an intent. It can be null if the extra was absent.
     */
    public static ProgrammeComment getRadioData(ViewRegistrationActivity activity) {
        return activity.radioData;
    }
}
