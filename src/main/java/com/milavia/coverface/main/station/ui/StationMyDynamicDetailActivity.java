/*
 * Shows the detail screen for one of the signed-in user's own dynamics, which arrives as a
 * Parcelable under the Intent key "dynamic". The header shows the user's profile, a relative post
 * time, the city, the text and up to three images, and a paged comment list sits below it.
 * onCreate reads the extra, wires the toolbar, adapter and input listeners, fills the header
 * through initDynamic, then builds a LiveData paged list keyed by the dynamic's id, which onStart
 * observes. Tapping an image opens an album viewer at that index, and comments are posted or
 * deleted through FeedApi, with the results observed by listener objects built around this
 * activity. The static helpers at the end pass the activity's fields and actions to those objects.
 */
package com.milavia.coverface.main.station.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import app.session.SessionActivity;
import app.dynamic.model.ResultCallback;
import app.station.dynamic.ActivityClickListener;
import app.station.dynamic.ReplyEditorActionListener;
import app.station.dynamic.CommentPostObserver;
import app.station.dynamic.ReplyInputTouchListener;
import app.station.dynamic.DialogDismissAction;
import app.station.dynamic.MyCommentActionHandler;
import app.station.dynamic.PagedListObserver;
import app.station.dynamic.ProgramCommentRefreshObserver;
import app.station.dynamic.RealIdentityDialogAction;
import app.station.dynamic.StationDetailTouchListener;
import app.program.list.holder.CommentAdapter;
import app.feed.repo.CommentDataSource;
import app.feed.repo.FeedApi;
import app.chat.core.drawable.CornerLabelDrawable;
import app.model.CommentInfo;
import app.model.DynamicInfo;
import app.model.OwnImageInfo;
import app.model.User;
import app.chat.session.AppServices;
import app.chat.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.MyBroadcastAlbumViewerActivity;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StationMyDynamicDetailActivity extends SessionActivity implements View.OnClickListener {
    /**
     * The item on screen, read from the Intent; while it is null, onClick ignores taps.
     */
    public DynamicInfo dynamic;
    public CommentDataSource.CommentDataSourceFactory dataSourceFactory;
    public LiveData<PagedList<CommentInfo>> pagedComments;
    public CommentAdapter commentAdapter;
    public ViewGroup headerContainer;
    public RecyclerView commentList;
    public EditText commentInput;
    /**
     * A comment stored and read only through setUser and getUser; nothing in this class reads it
     * directly.
     */
    public CommentInfo user;
    /**
     * Created with the activity and given to the adapter as its clickListener in onCreate, so taps
     * on comment items go through this handler.
     */
    public ResultCallback commentCallback = new MyCommentActionHandler(this);

    // Shows a dialog and returns true when the current user may not comment.
    public final boolean isCommentBlocked() {
        // Returns true after showing a dialog when the signed-in user may not comment. The mute
        // check comes first, so a muted user sees only that dialog even if the second rule also
        // applies.
        User profile = AppServices.getInstance().store;
        if (profile.isMute()) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setTitle(2131886996);
            builder.setMessage(2131886193);
            builder.addAction(0, 2131886541, 0, new DialogDismissAction(this));
            builder.create(2131951870).show();
            return true;
        }
        // Gender 2 without face authentication gets a dialog that can't be cancelled or dismissed
        // by an outside touch, so its one action (RealIdentityDialogAction) is the only way out.
        if (profile.getGender() == 2 && !profile.isFaceAuth()) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
            builder.setTitle("你还没有进行认证");
            builder.setMessage("认证你的真实性后，才能评论");
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.addAction(0, "马上认证(10秒完成)", 0, new RealIdentityDialogAction(this));
            builder.create(2131951870).show();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_my_dynamic_detail);

        // Without this extra, onCreate returns right after inflating the layout, so no views,
        // adapter or paged list are set up.
        dynamic = getIntent().getParcelableExtra("dynamic");

        if (dynamic == null) {
            return;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ActivityClickListener(this));

        if (dynamic != null) {
            User pref = AppServices.getInstance().store;

            headerContainer = findViewById(R.id.dynamic_header);

            commentList = findViewById(R.id.comment_list);
            commentInput = findViewById(R.id.comment_input);

            // The adapter holds the activity only through a WeakReference.
            commentAdapter = new CommentAdapter(new WeakReference<>(this));
            commentAdapter.clickListener = commentCallback;

            // Pairs the dynamic's owner id with the current user's nickname, gender and thumbnail,
            // as the adapter's user info.
            commentAdapter.setUserInfo(dynamic.getUserId(),
                    pref.getNickName(),
                    pref.getGender(),
                    pref.getThumHeadImg());

            commentList.setAdapter(commentAdapter);
            commentList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            commentList.addOnItemTouchListener(new StationDetailTouchListener(this));

            commentInput.setOnEditorActionListener(new ReplyEditorActionListener(this));
            commentInput.setOnTouchListener(new ReplyInputTouchListener(this));
        }

        // Must run after headerContainer is found above, since initDynamic looks up every header
        // view inside it.
        initDynamic(dynamic, headerContainer);

        dataSourceFactory = new CommentDataSource.CommentDataSourceFactory();
        // The id ties every page the factory's sources load to this dynamic's comments.
        dataSourceFactory.setRadioId(dynamic.getId());

        // Pages of 20 are loaded, starting with 20, and the next page is requested when 5 items
        // remain before the end. With placeholders off, the adapter only counts rows already
        // loaded.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setEnablePlaceholders(false)
                .setPrefetchDistance(5)
                .build();

        pagedComments = new LivePagedListBuilder<>(dataSourceFactory, config)
                .setInitialLoadKey(0)
                .build();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity at once and consumes the key, so no other back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every return to the foreground, so the guard keeps a second
        // PagedListObserver from being added on top of the first.
        if (!pagedComments.hasObservers()) {
            pagedComments.observe(this, new PagedListObserver(this));
        }
    }

    @Override
    public void onClick(View v) {

        if(dynamic == null){
            return;
        }

        // Taps that come too quickly in a row are dropped, so the viewer is not opened twice.
        if (ToastUtils.isFastClick()) {
            return;
        }


        // The image list is copied and passed to the viewer with the index of the tapped slot.
        ArrayList<OwnImageInfo> mediaArray = new ArrayList <>();
        mediaArray.addAll(dynamic.getDynamicOwnImageVos());

        switch (v.getId()) {
            // The single-image view and the first grid cell both show the first image, so both
            // open at index 0.
            case R.id.dynamic_image:
            case R.id.multi_image_1:
                MyBroadcastAlbumViewerActivity.start(StationMyDynamicDetailActivity.this, mediaArray, 0);
                break;
            case R.id.multi_image_2:
                MyBroadcastAlbumViewerActivity.start(StationMyDynamicDetailActivity.this, mediaArray, 1);
                break;
            case R.id.multi_image_3:
                MyBroadcastAlbumViewerActivity.start(StationMyDynamicDetailActivity.this, mediaArray, 2);
                break;
        }

    }

    /**
     * Fills the header. Avatar, nickname and badges come from the signed-in user's profile, while
     * time, city, text and images come from the dynamic.
     */
    private void initDynamic(final DynamicInfo dynamic, final ViewGroup container) {
        User user = AppServices.getInstance().store;

        ImageView thumbImage = container.findViewById(R.id.avatar_image);
        ImageView thumbGender = container.findViewById(R.id.avatar_gender);
        TextView nickName = container.findViewById(R.id.nickname_text);
        ImageView faceAuth = container.findViewById(R.id.authface_img);
        ImageView goddess = container.findViewById(R.id.godness_img);

        ImageView svip = container.findViewById(R.id.svip_img);
        TextView comment = container.findViewById(R.id.comment_count);
        ImageButton dialogMenu = container.findViewById(R.id.dialog_menu);

        TextView dynamicTime = container.findViewById(R.id.dynamic_time);
        TextView cityName = container.findViewById(R.id.city_name);

        TextView comment_count2 =  container.findViewById(R.id.comment_count2);
        // The comment counters and the menu button are always hidden on this screen.
        comment.setVisibility(View.GONE);
        comment_count2.setVisibility(View.GONE);

        dialogMenu.setVisibility(View.GONE);

        TextView content = container.findViewById(R.id.dynamic_content);

        int gender = user.getGender();
        // Gender 2 picks the female placeholder and icon, and any other value picks the male ones.
        int placeholder = gender == 2
                ? R.mipmap.round_img_avatar_female : R.mipmap.round_img_avatar_male;

        Glide.with(this)
                .load(user.getThumHeadImg())
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(thumbImage);

        if (gender == 2) {
            thumbGender.setImageResource(R.drawable.ic_avatar_female);
        }else {
            thumbGender.setImageResource(R.drawable.ic_avatar_male);
        }

        String contact = user.getNickName();
        if (TextUtils.isEmpty(contact)){
            nickName.setText("");
        }else {
            nickName.setText(contact);
        }

        // Goddess takes priority over face authentication. If neither holds, both badges keep the
        // visibility set in the layout.
        if (user.isGoddess()) {
            goddess.setVisibility(View.VISIBLE);
            faceAuth.setVisibility(View.GONE);
        } else if (user.isFaceAuth()) {
            goddess.setVisibility(View.GONE);
            faceAuth.setVisibility(View.VISIBLE);
        }

        if (user.isVip()) {
            svip.setVisibility(View.VISIBLE);
        } else {
            svip.setVisibility(View.GONE);
        }

        // The age is counted in whole minutes. Under 30 shows "刚刚" and under 60 shows minutes.
        // Under 1440 shows hours, so 150 min gives 2. At 1440 or more it is turned into hours, and
        // up to 72 of them gives days: 3000 min is 50 h, shown as 2 days. Beyond that, as with
        // 5000 min (83 h), the raw createTime string is shown.
        String dynamicTimeStr = "";
        String createTime = dynamic.getCreateTime();
        if (!TextUtils.isEmpty(createTime)){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                Date date = simpleDateFormat.parse(createTime);
                long time = date.getTime();
                long now = System.currentTimeMillis();
                long diff = (now - time) / 1000 / 60;
                // A negative difference (a post time in the future), an empty string or an
                // unparsable one all show "未知".
                if (diff >= 0){
                    if (diff < 30){
                        dynamicTimeStr = "刚刚";
                    }else if (diff < 60){
                        dynamicTimeStr = diff + "分钟前";
                    }else if (diff < 24*60){
                        dynamicTimeStr = diff/60 + "小时前";
                    }else {
                        diff = diff/60;
                        // Up to 72 hours shows days, older keeps the raw time
                        if (diff <= 72l){
                            dynamicTimeStr = diff/24 + "天前";
                        }else {
                            dynamicTimeStr = createTime;
                        }
                    }
                }else {
                    dynamicTimeStr = "未知";
                }

            } catch (ParseException e) {
                e.printStackTrace();
                dynamicTimeStr = "未知";
            }
        }else {
            dynamicTimeStr = "未知";
        }
        dynamicTime.setText(dynamicTimeStr);

        // The city is looked up from the dynamic's cityId. An empty result leaves the field blank,
        // and otherwise it gets a middle-dot prefix.
        String cityNameStr = ToastUtils.getCityName(dynamic.getCityId());

        if (TextUtils.isEmpty(cityNameStr)){
            cityName.setText("");
        }else {
            cityName.setText("·"+cityNameStr);
        }

        content.setText(dynamic.getContent());

        List<OwnImageInfo> images = dynamic.getDynamicOwnImageVos();
        ViewGroup imageGroup = container.findViewById(R.id.dynamic_image_group);
        // With no images the whole group is hidden. With one, only the single large view shows.
        // With two, two grid cells show. With three or more, only the first three are shown.
        if (images == null || images.size() == 0){
            imageGroup.setVisibility(View.GONE);
        }else {
            imageGroup.setVisibility(View.VISIBLE);

            ImageView singleImage = imageGroup.findViewById(R.id.dynamic_image);
            ViewGroup multiGroup = imageGroup.findViewById(R.id.dynamic_image_multi);
            ImageView mutliImage1 = imageGroup.findViewById(R.id.multi_image_1);
            ImageView mutliImage2 = imageGroup.findViewById(R.id.multi_image_2);
            ImageView mutliImage3 = imageGroup.findViewById(R.id.multi_image_3);
            if (images.size() == 1){
                multiGroup.setVisibility(View.GONE);
                singleImage.setVisibility(View.VISIBLE);
                loadImage(images.get(0), singleImage);
            }else if (images.size() == 2){
                singleImage.setVisibility(View.GONE);
                multiGroup.setVisibility(View.VISIBLE);

                mutliImage1.setVisibility(View.VISIBLE);
                mutliImage2.setVisibility(View.VISIBLE);
                mutliImage3.setVisibility(View.GONE);

                loadImage(images.get(0), mutliImage1);
                loadImage(images.get(1), mutliImage2);
            }else {
                singleImage.setVisibility(View.GONE);
                multiGroup.setVisibility(View.VISIBLE);

                mutliImage1.setVisibility(View.VISIBLE);
                mutliImage2.setVisibility(View.VISIBLE);
                mutliImage3.setVisibility(View.VISIBLE);

                loadImage(images.get(0), mutliImage1);
                loadImage(images.get(1), mutliImage2);
                loadImage(images.get(2), mutliImage3);
            }
            // Listeners are set on all four views whatever the count, but hidden views can't be
            // tapped, so onClick only sees visible slots.
            singleImage  .setOnClickListener(this);
            mutliImage1.setOnClickListener(this);
            mutliImage2 .setOnClickListener(this);
            mutliImage3 .setOnClickListener(this);
        }
    }

    /**
     * Loads a thumbnail with Glide, stacking a fire label at top left if the image is marked fire
     * and a centred play badge for image type 2. It then rounds the corners by 20 px.
     */
    public final void loadImage(OwnImageInfo image, ImageView view) {
        String url = image.getThumImageUrl();

        List<Transformation<Bitmap>> transforms = new ArrayList<>();

        if (image.isFire()){
            transforms.add(new CornerLabelDrawable(R.drawable.ic_photo_fire, CornerLabelDrawable.Position.TOP_LEFT));
        }
        if (image.getImageType() == 2){
            transforms.add(new CornerLabelDrawable(R.drawable.ic_play_badge, CornerLabelDrawable.Position.CENTER));
        }
        // MultiTransformation applies the list in order, so the labels are drawn before the
        // corners are rounded.
        transforms.add(new RoundedCorners(20));

        RequestBuilder<Drawable> rb = Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.default_img);
        Transformation<Bitmap> trans = new MultiTransformation<Bitmap>(transforms);
        rb.transform(trans).into(view);
    }

    /**
     * Builds the Intent with the key that onCreate reads back.
     */
    public static void start(Context ctx, DynamicInfo dynamic) {
        Intent intent = new Intent(ctx, StationMyDynamicDetailActivity.class);
        intent.putExtra("dynamic", dynamic);
        ctx.startActivity(intent);
    }

    /**
     * Shows a loading message and posts the text against the dynamic's id, addressed to replyTo's
     * userId. The observer is tied to the activity's lifecycle, so it stops receiving results once
     * the activity is destroyed.
     */
    public static void sendComment(StationMyDynamicDetailActivity activity, CommentInfo replyTo, String content) {
        activity.showLoading("正在发送");
        FeedApi.submitAnswer(activity.dynamic.getId(), content, true, replyTo.userId)
                .observe(activity, new CommentPostObserver(activity));
    }

    /**
     * The deletion result goes to ProgramCommentRefreshObserver, tied to this activity's
     * lifecycle.
     */
    public final void deleteItem(CommentInfo commentInfo) {
        //调用网络请求
        FeedApi.deleteItem(commentInfo.getId()).observe(this, new ProgramCommentRefreshObserver(this));
    }

    /**
     * Static pass-throughs that take the activity as an argument. They give outside objects its
     * fields and its blocking, loading and delete actions.
     */
    public static EditText getCommentInput(StationMyDynamicDetailActivity activity) {
        return activity.commentInput;
    }

    public static CommentAdapter getCommentAdapter(StationMyDynamicDetailActivity activity) {
        return activity.commentAdapter;
    }

    public static void finishActivity(StationMyDynamicDetailActivity activity) {
        activity.finish();
    }

    public static DynamicInfo getDynamic(StationMyDynamicDetailActivity activity) {
        return activity.dynamic;
    }

    public static CommentInfo getUser(StationMyDynamicDetailActivity activity) {
        return activity.user;
    }

    public static CommentInfo setUser(StationMyDynamicDetailActivity activity, CommentInfo user) {
        activity.user = user;
        return user;
    }

    /**
     * Can show a dialog as a side effect, so call it only when a blocked user should be told why.
     */
    public static boolean checkCommentBlocked(StationMyDynamicDetailActivity activity) {
        return activity.isCommentBlocked();
    }

    public static void dismissLoading(StationMyDynamicDetailActivity activity) {
        activity.dismissLoading();
    }

    public static CommentDataSource.CommentDataSourceFactory getDataSourceFactory(StationMyDynamicDetailActivity activity) {
        return activity.dataSourceFactory;
    }

    public static void deleteComment(StationMyDynamicDetailActivity activity, CommentInfo commentInfo) {
        activity.deleteItem(commentInfo);
    }

}
