/*
 * Shows one program post with its paged comments. onStart requests the post through RadioApi using
 * the id passed to start and the session token, and ProgramDetailObserver handles the response.
 * bindDetail fills the header views from detail and points the comment data source factory at the
 * post id, and observeList attaches the paged comment list once. Comments and replies go out
 * through FeedApi.submitAnswer. The static accessors at the end let the separate listener and
 * observer classes read and change this activity's state, and the RxBus registration held from
 * onCreate to onDestroy lets a sign-up event lock the enroll button.
 */
package com.milavia.coverface.main.station.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.SessionActivity;
import app.dynamic.model.ProgramItem;
import app.dynamic.model.ProgramType;
import app.dynamic.model.ResultCallback;
import app.feed.repo.CommentDataSource;
import app.feed.repo.FeedApi;
import app.feed.repo.RadioApi;
import app.station.dynamic.BackClickListener;
import app.station.dynamic.CommentActionListener;
import app.station.dynamic.CommentEditorActionListener3;
import app.station.dynamic.CommentTouchListener;
import app.station.dynamic.ImageBrowseClickListener;
import app.station.dynamic.LikedClickListener;
import app.station.dynamic.ProgramCommentPostObserver;
import app.station.dynamic.ProgramDetailObserver;
import app.station.dynamic.ProgramListObserver;
import app.station.dynamic.ProgramRefreshObserver;
import app.station.dynamic.ProgramReplyObserver;
import app.station.dynamic.RegistrationClickListener;
import app.station.dynamic.SignupClickListener;
import app.station.dynamic.SignupDialogClickListener;
import app.program.list.holder.CommentAdapter;
import app.model.AuthResult;
import app.model.User;
import app.model.CommentInfo;
import app.model.ProgramImageVosInfo;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import app.chat.core.drawable.CornerLabelDrawable;
import common.util.ApiClient;
import app.text.StringHelpers;

import androidx.paging.PagedList;

import androidx.paging.LivePagedListBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.milavia.coverface.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 帖子详情
 */
public class StationProgramDetailActivity extends SessionActivity {

    /**
     * Found in initView; container is the header layout whose children bindDetail looks up on each
     * call.
     */
    public Toolbar toolbar;
    public ViewGroup container;
    public EditText commentInput;
    public RecyclerView recyclerView;

    /**
     * pagedList is built from dataSourceFactory in onCreate, while the factory only gets its radio
     * id later in bindDetail.
     */
    public CommentAdapter adapter;
    public CommentDataSource.CommentDataSourceFactory dataSourceFactory;
    public LiveData<PagedList<CommentInfo>> pagedList;

    /**
     * detail stays null until setDetail is called; bindDetail and onEventProgramSignUp check for
     * null, but sendComment and sendReply read detail.getId() directly and so need it set first.
     */
    public ProgramItem detail;
    public CommentInfo targetUser;
    /**
     * Holds the value stored under the "userId" extra, which onStart sends to getProgram as the
     * post id.
     */
    public long userId;

    /**
     * Created during field initialisation, before onCreate runs, and handed to the adapter as its
     * clickListener in initView.
     */
    public ResultCallback listener = new CommentActionListener(StationProgramDetailActivity.this);

    /**
     * The id goes under the "userId" key; onCreate reads it back with a default of 0.
     */
    public static void start(Context context, long id) {
        Intent intent = new Intent(context, StationProgramDetailActivity.class);
        intent.putExtra("userId", id);
        context.startActivity(intent);
    }

    public final void loadUserInfo(CommentInfo clickUser) {
        // Sends the clicked comment's id to FeedApi.deleteItem and observes the result with a
        // ProgramRefreshObserver bound to this activity's lifecycle.
        FeedApi.deleteItem(clickUser.getId()).observe(this, new ProgramRefreshObserver(this));
    }

    public void observeList() {
        // LiveData adds each new observer instance, so without this check every call would attach
        // another ProgramListObserver and each page list would be delivered several times.
        if (!pagedList.hasObservers()) {
            pagedList.observe(StationProgramDetailActivity.this, new ProgramListObserver(this));
        }
    }

    /**
     * Rebinds the whole header from detail on each call, resetting every view state both ways so a
     * second call with changed data leaves no stale icons, listeners or visibility.
     */
    public void bindDetail() {
        if (detail == null) {
            return;
        }
        // The factory gets the post id here, so comment pages can only be requested for the right
        // post after detail is known.
        dataSourceFactory.setRadioId(detail.getId());
        adapter.setUserInfo(detail.getUserId(), detail.getNickName(), detail.getGender(), detail.getThumHeadImg());
        TextView tv_type = container.findViewById(R.id.tv_program_type);
        ImageView iv_cover = container.findViewById(R.id.iv_cover);
        TextView tv_count = container.findViewById(R.id.tv_count);
        TextView tv_age = container.findViewById(R.id.tv_age);
        TextView tv_distance = container.findViewById(R.id.tv_distance);
        TextView tv_name = container.findViewById(R.id.tv_name);
        ImageView divider_auth = container.findViewById(R.id.divider_auth);
        ImageView divider_goddess = container.findViewById(R.id.divider_goddess);
        ImageView divider_vip = container.findViewById(R.id.divider_vip);
        TextView tv_content = container.findViewById(R.id.tv_content);
        TextView tv_detail_time = container.findViewById(R.id.tv_detail_time);
        TextView tv_praise = container.findViewById(R.id.tv_liked);
        TextView tv_collect = container.findViewById(R.id.tv_collect);

        // The label is shown for every type, and each of the eight listed types gets its own icon;
        // any other value hides the label view again.
        final ProgramType type = ProgramType.fromCode(detail.getProgrammeId());
        if (tv_type != null) {
            //节目类型
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(type.label);
            if(type == ProgramType.PROGRAM_TYPE_EAT){
                //吃
                tv_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home2_icon_life_eat_pre,0,0,0);
            }else if(type == ProgramType.PROGRAM_TYPE_SPORT){
                //运动
                tv_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home2_icon_life_sport_pre,0,0,0);
            }else if(type == ProgramType.PROGRAM_TYPE_PARTY){
                //玩
                tv_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home2_icon_life_play_pre,0,0,0);
            }else if(type == ProgramType.PROGRAM_TYPE_MOIVE){
                //电影
                tv_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home2_icon_entertainment_movie_pre,0,0,0);
            }else if(type == ProgramType.PROGRAM_TYPE_GAME){
                //游戏
                tv_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home2_icon_entertainment_play_pre,0,0,0);
            }else if(type == ProgramType.PROGRAM_TYPE_TRAVEL){
                //旅游
                tv_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home2_icon_life_travel_pre,0,0,0);
            }else if(type == ProgramType.PROGRAM_TYPE_SHOPPING){
                //购物
                tv_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home2_icon_life_shopping_pre,0,0,0);
            }else if(type == ProgramType.PROGRAM_TYPE_RADIO){
                //电台
                tv_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home2_icon_life_radio_pre,0,0,0);
            }else{
                tv_type.setVisibility(View.GONE);
            }
        }

        // Gender 2 picks the female placeholder; every other value, including 0, picks the male
        // one.
        int place_holder_res = R.mipmap.select_gender_male;
        if (detail.getGender() == 2) {
            place_holder_res = R.mipmap.select_gender_female;
        }
        List<ProgramImageVosInfo> programImageVos = detail.getProgramImageVos();
        if (programImageVos != null && programImageVos.size() > 0) {
            ProgramImageVosInfo firstImage = programImageVos.get(0);
            // Only the first image decides the style: imageType 2 gets a centred play label, no
            // disk cache and no count; otherwise the count shows the list size, e.g. three images
            // show "3".
            if (firstImage.imageType == 2) {
                tv_count.setVisibility(View.GONE);

                Glide.with(this).load(firstImage.oriImageUrl)
                        .placeholder(place_holder_res)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new CornerLabelDrawable(R.drawable.ic_home2_icon_play, CornerLabelDrawable.Position.CENTER))
                        .into(iv_cover);
            } else {
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(programImageVos.size() + "");

                Glide.with(this).load(firstImage.oriImageUrl)
                        .placeholder(place_holder_res)
                        .into(iv_cover);
            }

            iv_cover.setOnClickListener(new ImageBrowseClickListener(StationProgramDetailActivity.this));
        } else {
            // With no images the placeholder is shown and the click listener is removed, so the
            // image browser cannot open on an empty list.
            iv_cover.setImageResource(place_holder_res);
            iv_cover.setOnClickListener(null);
            tv_count.setVisibility(View.GONE);
        }

        // The gender branches below make the same call, so age text does not depend on gender.
        int age = ToastUtils.calculateAge(detail.getBirthday());
        if (detail.getGender() == 2) {
            StringHelpers.setTextConcat("", age, "", tv_age);
        } else {
            StringHelpers.setTextConcat("", age, "", tv_age);
        }

        // The city name is shown after a "| " separator.
        tv_distance.setText("| " + ToastUtils.getCityName(detail.getCityId()));

        // A remark name wins over the nickname; if both are empty the name view is cleared.
        String name = detail.getRemarkName();
        if (TextUtils.isEmpty(name)) {
            name = detail.getNickName();
        }
        if (TextUtils.isEmpty(name)) {
            tv_name.setText("");
        } else {
            tv_name.setText(name);
        }

        //女神标志
        if (detail.isGoddess()) {
            divider_goddess.setVisibility(View.VISIBLE);
            divider_auth.setVisibility(View.GONE);
            divider_vip.setVisibility(View.GONE);
        } else {
            //人脸认证
            if (detail.isFaceAuth()) {
                divider_goddess.setVisibility(View.GONE);
                divider_auth.setVisibility(View.VISIBLE);
                divider_vip.setVisibility(View.GONE);
            } else {
                //VIP标志
                if (detail.isVip()) {
                    divider_goddess.setVisibility(View.GONE);
                    divider_auth.setVisibility(View.GONE);
                    divider_vip.setVisibility(View.VISIBLE);
                } else {
                    divider_goddess.setVisibility(View.GONE);
                    divider_auth.setVisibility(View.GONE);
                    divider_vip.setVisibility(View.GONE);
                }
            }

        }

        String content = detail.getContent();
        if (TextUtils.isEmpty(content)) {
            tv_content.setText("");
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }

        // Only the largest whole unit is shown: 1500 minutes gives 25 hours and 1 day, so the day
        // count 1; 90 minutes gives 1 hour and 0 days, so 1; 45 minutes gives 0 hours, so 45.
        int minute = detail.getRemainderMinutes();
        int remainMinute = minute % 60;
        int house = minute / 60;
        int day = house / 24;
        if (day > 0) {
            StringHelpers.setTextConcat("", day, "", tv_detail_time);
        } else if (house > 0) {
            StringHelpers.setTextConcat("", house, "", tv_detail_time);
        } else {
            StringHelpers.setTextConcat("", remainMinute, "", tv_detail_time);
        }
        int praiseCount = detail.getPraiseCount();
        tv_praise.setText(praiseCount + "");
        // An own praise shows the filled icon with LikedClickListener; otherwise the outline icon
        // is set and SignupClickListener receives the view and the current count.
        if (detail.isOwnPraiseCount()) {
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message_icon_relation_collection_pre, 0, 0, 0);
            tv_praise.setOnClickListener(new LikedClickListener(StationProgramDetailActivity.this));
        } else {
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_message_icon_relation_collection_nor, 0, 0, 0);
            tv_praise.setOnClickListener(new SignupClickListener(StationProgramDetailActivity.this, tv_praise, praiseCount));
        }
        tv_collect.setVisibility(View.GONE);
        // An existing enrolment locks the button in the same way onEventProgramSignUp does.
        if (detail.isOwnEnrollCount()) {
            enrollButton.setEnabled(false);
            enrollButton.setText(R.string.string_has_signuped);
            enrollButton.setOnClickListener(null);
        } else {
            enrollButton.setEnabled(true);

            User authResult = AppServices.getInstance().store;
            // Compares the post owner with the logged-in user from the session store to choose
            // which click listener the button gets.
            if (detail.getUserId() == authResult.getId()) {
                enrollButton.setText(String.format("", detail.getEnrollCount()));
                enrollButton.setOnClickListener(new RegistrationClickListener(StationProgramDetailActivity.this));
            } else {
                enrollButton.setText(String.format("", detail.getEnrollCount()));
                enrollButton.setOnClickListener(new SignupDialogClickListener(StationProgramDetailActivity.this, authResult));
            }
        }
    }

    /**
     * Part of the header; initView looks it up inside container.
     */
    public Button enrollButton;

    /**
     * Must run after setContentView, since every view here comes from findViewById.
     */
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(StationProgramDetailActivity.this));
        container = (ViewGroup) findViewById(R.id.ll_head);
        enrollButton = container.findViewById(R.id.tv_enroll);
        recyclerView = findViewById(R.id.recycler_chat);
        commentInput = findViewById(R.id.et_content);

        // The adapter gets only a weak reference to the activity.
        adapter = new CommentAdapter(new WeakReference<>(StationProgramDetailActivity.this));
        adapter.clickListener = listener;
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(StationProgramDetailActivity.this, RecyclerView.VERTICAL, false));
        // Editor actions and touches on the comment box go to separate listener classes that hold
        // this activity.
        commentInput.setOnEditorActionListener(new CommentEditorActionListener3(this));
        commentInput.setOnTouchListener(new CommentTouchListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is set before initView looks up views, and the paged list
        // exists before anything can call observeList.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_program_detail);

        // Registration lets @Subscribe methods such as onEventProgramSignUp receive events until
        // onDestroy unregisters.
        RxBus.get().register(this);
        userId = getIntent().getLongExtra("userId", 0);
        //评论
        int initLoadKey = 0;
        // Pages of 20 comments, a first load of 20, prefetch when 20 / 4 = 5 items remain, and no
        // placeholders, so the list holds only loaded rows.
        int pageSize = 20;

        dataSourceFactory = new CommentDataSource.CommentDataSourceFactory();
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        builder.setPageSize(pageSize);
        builder.setInitialLoadSizeHint(pageSize);
        builder.setEnablePlaceholders(false);
        builder.setPrefetchDistance(pageSize / 4);
        PagedList.Config config = builder.build();
        CommentDataSource.CommentDataSourceFactory factory = dataSourceFactory;
        Integer initialKey = initLoadKey;
        // Loading starts from key 0 each time a new data source is created by the factory.
        pagedList = new LivePagedListBuilder<>(factory, config).setInitialLoadKey(initialKey).build();

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        RxBus.get().unregister(this);
    }

    public void sendComment(long id, String content) {
        showLoading("");
        // Posts the text currently in commentInput for this post; it differs from sendReply only
        // by the false flag and a 0 user id.
        FeedApi.submitAnswer(detail.getId(), commentInput.getText().toString(), false, 0)
                .observe(this, new ProgramCommentPostObserver(StationProgramDetailActivity.this));
    }

    public void sendReply(CommentInfo comment, String content) {
        showLoading("");
        // Passes true and the replied comment's user id along with the given text.
        FeedApi.submitAnswer(detail.getId(), content, true, comment.userId)
                .observe(this, new ProgramReplyObserver(StationProgramDetailActivity.this));
    }

    @Subscribe(tags = @Tag("EVENT_PROGRAM_SIGN_UP"))
    public void onEventProgramSignUp(Long programId) {
        // programId is unboxed for the comparison, so it must not be null; events for other posts
        // are ignored.
        if (detail != null && programId == detail.getId()) {
            enrollButton.setEnabled(false);
            enrollButton.setText(R.string.string_has_signuped);
            enrollButton.setOnClickListener(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and consumes the key; other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // Runs on every start, not just the first, so the post is fetched again each time the
        // activity returns to the foreground.
        super.onStart();
        final long pId = userId;

        showLoading("正在加载。。。");
        User store = AppServices.getInstance().store;
        // The request carries the session token from the shared store plus a new AuthResult.
        ApiClient.getInstance()
                .create(RadioApi.class)
                .getProgram(store.getAqsToken(), pId, new AuthResult())
                .observe(this, new ProgramDetailObserver(this));
    }

    /**
     * Static accessors used by the separate listener and observer classes to reach this activity's
     * fields.
     */
    public static ProgramItem getDetail(StationProgramDetailActivity activity) {
        return activity.detail;
    }

    public static void setDetail(StationProgramDetailActivity activity, ProgramItem detail) {
        activity.detail = detail;
    }

    public static EditText getCommentInput(StationProgramDetailActivity activity) {
        return activity.commentInput;
    }

    public static CommentDataSource.CommentDataSourceFactory getDataSourceFactory(StationProgramDetailActivity activity) {
        return activity.dataSourceFactory;
    }

    public static CommentInfo getTargetUser(StationProgramDetailActivity activity) {
        return activity.targetUser;
    }

    public static void setTargetUser(StationProgramDetailActivity activity, CommentInfo targetUser) {
        activity.targetUser = targetUser;
    }

    public static void finishActivity(StationProgramDetailActivity activity) {
        activity.finish();
    }
}
