/*
 * Shows one station dynamic in full: it reads the DynamicItem passed by start, fills a header with
 * the author's avatar, badges, age, city, distance, text and up to three images, and sets up a
 * paged comment list below it. The comment list is built in onCreate but only starts loading once
 * onStart attaches an observer. Tapping an image opens StationMediaBrowserActivity at that image's
 * index. An EVENT_STATION_MEDIA_BURN bus event marks the matching image as fired and redraws the
 * images. The static helpers at the end let the listener, observer and handler classes read and
 * change the activity's fields and start comment requests.
 */
package com.milavia.coverface.main.station.ui;

import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagedList;

import androidx.paging.LivePagedListBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;
import app.session.SessionActivity;
import app.model.CommentInfo;
import app.dynamic.model.DynamicItem;
import app.dynamic.model.ResultCallback;
import app.dynamic.model.StationMediaBean;
import app.feed.repo.CommentDataSource;
import app.feed.repo.FeedApi;
import app.station.dynamic.DynamicDetailClickListener;
import app.station.dynamic.DynamicDetailTouchListener;
import app.station.dynamic.CommentEditorActionListener;
import app.station.dynamic.CommentTouchListener2;
import app.station.dynamic.CommentListObserver;
import app.station.dynamic.CommentSubmitObserver;
import app.station.dynamic.CommentReplyObserver;
import app.station.dynamic.CommentRefreshObserver;
import app.program.list.holder.CommentAdapter;
import app.station.dynamic.CommentActionHandler;
import app.chat.core.drawable.CornerLabelDrawable;
import app.chat.util.DateUtils;
import app.chat.util.ToastUtils;
import app.chat.session.AppServices;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import androidx.core.util.Pair;

public class StationDynamicDetailActivity extends SessionActivity
    implements android.view.View.OnClickListener {

  /**
   * Read from the "dynamic" intent extra; the header, the image clicks, the burn events and the
   * comment requests all read it, and none of them runs usefully when it is null.
   */
  public DynamicItem dynamic;
  public RecyclerView recyclerView;
  public ViewGroup headerLayout;
  /**
   * Built at the end of onCreate and observed in onStart; it stays null when onCreate returns
   * early.
   */
  public LiveData<PagedList<CommentInfo>> pagedList;
  public CommentAdapter adapter;
  /**
   * Keyed with the dynamic's id in onCreate; other classes reach it through getDataSourceFactory.
   */
  public CommentDataSource.CommentDataSourceFactory dataSourceFactory;

  /**
   * The comment a reply is aimed at; it is read and written only through getReplyTarget and
   * setReplyTarget.
   */
  public CommentInfo replyTarget;
  public EditText commentInput;

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration comes before the null check, so an activity that returns early is still
    // registered, and onDestroy unregisters it either way.
    RxBus.get().register(this);
    setContentView(2131492938);

    this.dynamic = getIntent().getParcelableExtra("dynamic");
    // Without the extra, the header, adapter and paged list are never set up.
    if (dynamic == null) return;

    Toolbar toolbar = findViewById(2131297206);
    toolbar.setNavigationOnClickListener(new DynamicDetailClickListener(this));

    headerLayout = findViewById(2131297205);
    recyclerView = (RecyclerView) findViewById(2131297203);
    commentInput = findViewById(2131297204);

    // adapterCallback is a field initializer, so it is already set when the adapter receives it
    // here.
    adapter = new CommentAdapter(new WeakReference(this));
    adapter.clickListener = adapterCallback;
    // The adapter gets the author's id, name, gender and avatar.
    adapter.setUserInfo(
        dynamic.getUserId(), dynamic.getNickName(), dynamic.getGender(), dynamic.getThumHeadImg());
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerView.addOnItemTouchListener(new DynamicDetailTouchListener(this));

    commentInput.setOnEditorActionListener(new CommentEditorActionListener(this));
    commentInput.setOnTouchListener(new CommentTouchListener2(this));

    DynamicItem _data = dynamic;

    ImageView avatar2 = (ImageView) headerLayout.findViewById(2131297213);
    ImageView genderView2 = (ImageView) headerLayout.findViewById(2131297223);
    TextView nickView2 = (TextView) headerLayout.findViewById(2131297221);
    ImageView face = (ImageView) headerLayout.findViewById(2131297215);
    ImageView goddess = (ImageView) headerLayout.findViewById(2131297214);
    ImageView vip = (ImageView) headerLayout.findViewById(2131297216);
    TextView contentView2 = (TextView) headerLayout.findViewById(2131297225);
    // The gift, noble and star views are always hidden here, whatever the data says.
    View sendGift = (ImageButton) headerLayout.findViewById(2131297217);
    sendGift.setVisibility(View.GONE);
    TextView nobleView2 = (TextView) headerLayout.findViewById(2131297222);
    nobleView2.setVisibility(View.GONE);
    TextView starView2 = (TextView) headerLayout.findViewById(2131297218);
    starView2.setVisibility(View.GONE);
    TextView timeView2 = (TextView) headerLayout.findViewById(2131297224);
    TextView cityView2 = (TextView) headerLayout.findViewById(2131297220);
    TextView distanceView2 = (TextView) headerLayout.findViewById(2131297219);
    ViewGroup imageContainer = (ViewGroup) headerLayout.findViewById(2131297207);

    // A gender value of 2 picks one placeholder and one gender icon, and any other value picks the
    // other pair.
    int placeId = _data.getGender() == 2 ? 2131623965 : 2131623984;
    // DiskCacheStrategy.NONE keeps the avatar out of Glide's disk cache, so it is fetched again
    // each time this screen opens.
    Glide.with(this)
             .load(_data.getThumHeadImg())
             .placeholder(placeId)
             .diskCacheStrategy(DiskCacheStrategy.NONE)
             .into(avatar2);
    if (_data.getGender() == 2) {
      genderView2.setImageResource(2131231044);
    } else {
      genderView2.setImageResource(2131231066);
    }
    // A remark name wins over the nickname, and the nickname is used only when the remark name is
    // empty.
    String remark1 = _data.getRemarkName();
    if (TextUtils.isEmpty(remark1)) remark1 = _data.getNickName();
    if (TextUtils.isEmpty(remark1)) nickView2.setText("");
    else nickView2.setText(remark1);

    // The goddess and face badges never both show from this code; when neither flag is set, both
    // keep their layout defaults.
    if (_data.isGoddess()) {
      goddess.setVisibility(View.VISIBLE);
      face.setVisibility(View.GONE);
    } else {
      if (_data.isFaceAuth()) {
        goddess.setVisibility(View.GONE);
        face.setVisibility(View.VISIBLE);
      }
    }

    if (_data.isVip()) vip.setVisibility(View.VISIBLE);
    else vip.setVisibility(View.GONE);

    // Age buckets: 29 minutes gets the fixed label, 45 shows the minutes, 150 shows 150/60 = 2
    // hours, 2000 shows 2000/1440 = 1 day because 2000/60 = 33 is not over 72, and 5000 shows the
    // formatted create time because 5000/60 = 83 is over 72.
    int minutes = _data.getCreateMinutes();
    if (minutes < 30) {
      timeView2.setText("刚刚");
    } else if (minutes < 60) {
      timeView2.setText("" + minutes + "");
    } else if (minutes < 60 * 24) {
      timeView2.setText("" + (minutes / 60) + "");
    } else {
      int day = minutes / (60 * 24);
      if (minutes / 60 > 72) {
        String time =
            DateUtils.formatDate(
                _data.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "");
        timeView2.setText(time);
      } else {
        timeView2.setText("" + day + "");
      }
    }

    String cityName = ToastUtils.getCityName(_data.getCityId());
    if (TextUtils.isEmpty(cityName)) {
      cityView2.setText("");
    } else {
      cityView2.setText("" + cityName);
    }

    // -1 and -2 are handled as separate special distances. Values under 1000 are shown as they
    // are, and larger ones are divided by 1000.
    if (_data.getDistance() == -1) {
      distanceView2.setText("");
    } else if (_data.getDistance() == -2) {
      distanceView2.setText("");
    } else if (_data.getDistance() < 1000) {
      StringBuilder b = new StringBuilder("");
      b.append((_data.getDistance())).append("");
      distanceView2.setText(b.toString());
    } else {
      StringBuilder b = new StringBuilder("");
      b.append((_data.getDistance() / 1000)).append("");
      distanceView2.setText(b.toString());
    }
    // Renders the image grid from the same list that onEventMediaBurned changes later.
    bindImages(_data.getDynamicImageVos(), imageContainer);
    contentView2.setText((_data.getContent()));

    dataSourceFactory = new CommentDataSource.CommentDataSourceFactory();
    dataSourceFactory.setRadioId(dynamic.getId());
    // Paged comment list fed by the data source factory
    PagedList.Config.Builder configBuilder = new PagedList.Config.Builder();
    // Pages of 20 items, with an initial load of 20 and no placeholders. The next page is
    // requested when 5 items are left before the end.
    configBuilder.setPageSize(20);
    configBuilder.setInitialLoadSizeHint(20);
    configBuilder.setEnablePlaceholders(false);
    configBuilder.setPrefetchDistance(5);
    PagedList.Config config = configBuilder.build();
    CommentDataSource.CommentDataSourceFactory factory = dataSourceFactory;
    Integer initialKey = 0;
    // LivePagedListBuilder creates the data source lazily, so nothing is requested until onStart
    // observes this LiveData.
    pagedList = new LivePagedListBuilder<>(factory, config).setInitialLoadKey(initialKey).build();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    RxBus.get().unregister(this);
  }

  /**
   * The pair holds a station id and a media id. Only events for this dynamic take effect, and then
   * the images are rebound so that loadImage draws the fired label.
   */
  @Subscribe(tags = {@Tag("EVENT_STATION_MEDIA_BURN")})
  public void onEventMediaBurned(Pair<Long, Integer> burned) {
    StringBuilder b = new StringBuilder("Detail onEventMediaBurned --- stationid:");
    b.append(burned.first).append("mediaid:").append(burned.second).toString();

    if (burned.first == dynamic.getId()) {
      List<StationMediaBean> images = dynamic.getDynamicImageVos();
      // Stops at the first image with a matching id. If none matches, the images are still
      // rebound, unchanged.
      for (StationMediaBean image : images) {
        if (image.getId() == burned.second) {
          image.setFired(true);
          break;
        }
      }
      bindImages(images, headerLayout.findViewById(2131297207));
    }
  }

  /**
   * Hides the container for a null or empty list. One image uses the single view, two use left and
   * mid, and three or more use left, mid and right, so only the first three items are ever shown.
   */
  public final void bindImages(List<StationMediaBean> imageList, ViewGroup imageContainer) {

    if (imageList == null || imageList.size() == 0) {
      imageContainer.setVisibility(View.GONE);
      return;
    }

    imageContainer.setVisibility(View.VISIBLE);
    ImageView singleImage =  imageContainer.findViewById(2131297208);
    ViewGroup doubleRoot =  (ViewGroup) imageContainer.findViewById(2131297209);
    ImageView left =  imageContainer.findViewById(2131297210);
    ImageView mid =  imageContainer.findViewById(2131297211);
    ImageView right =  imageContainer.findViewById(2131297212);

    if (imageList.size() == 1) {
      doubleRoot.setVisibility(View.GONE);
      singleImage.setVisibility(View.VISIBLE);
      loadImage(imageList.get(0), singleImage);
    } else if (imageList.size() == 2) {
      singleImage.setVisibility(View.GONE);
      doubleRoot.setVisibility(View.VISIBLE);
      left.setVisibility(View.VISIBLE);
      mid.setVisibility(View.VISIBLE);
      right.setVisibility(View.GONE);
      loadImage(imageList.get(0), left);
      loadImage(imageList.get(1), mid);
    } else {
      singleImage.setVisibility(View.GONE);
      doubleRoot.setVisibility(View.VISIBLE);
      left.setVisibility(View.VISIBLE);
      mid.setVisibility(View.VISIBLE);
      right.setVisibility(View.VISIBLE);
      loadImage(imageList.get(0), left);
      loadImage(imageList.get(1), mid);
      loadImage(imageList.get(2), right);
    }

    // All four views get the same listener whatever their visibility; onClick tells them apart by
    // view id.
    singleImage.setOnClickListener(this);
    left.setOnClickListener(this);
    mid.setOnClickListener(this);
    right.setOnClickListener(this);
  }

  /**
   * Fire-flagged images load the blur URL and get a top-left label chosen by their fired state.
   * Type 2 images also get a centered label. Rounded corners of 20 are always added last, and
   * MultiTransformation applies the list in order.
   */
  public final void loadImage(StationMediaBean image, ImageView iv) {
    String imgUrl = image.getThumImageUrl();
    ArrayList transfomations = new ArrayList<>();
    if (image.isFire()) {
      imgUrl = image.getBlurImageUrl();
      if (image.isFired()) {
        transfomations.add(new CornerLabelDrawable(2131231111, CornerLabelDrawable.Position.TOP_LEFT));
      } else {
        transfomations.add(new CornerLabelDrawable(2131231110, CornerLabelDrawable.Position.TOP_LEFT));
      }
    }
    if (image.getImageType() == 2) {
      transfomations.add(new CornerLabelDrawable(2131231083, CornerLabelDrawable.Position.CENTER));
    }
    transfomations.add(new RoundedCorners(20));
    MultiTransformation multiTransformation = new MultiTransformation<>(transfomations);
    Glide.with(this)
             .load(imgUrl)
             .diskCacheStrategy(DiskCacheStrategy.NONE)
             .placeholder(2131624046)
             .transform(multiTransformation)
             .into(iv);
  }

  @Override
  public void onClick(View view) {
    if (dynamic == null) {
      return;
    }
    // A fast repeat tap is ignored.
    if (ToastUtils.isFastClick()) return;
    // True when the author is the logged-in user; it is passed on to the browser.
    boolean mine = dynamic.getUserId() == AppServices.getInstance().store.getId();
    switch (view.getId()) {
      // The single image and the left image both open the browser at index 0, while mid opens at 1
      // and right at 2.
      case 2131297208:
      case 2131297210:
        {
          ArrayList<StationMediaBean> medias = new ArrayList<>();
          // Copied into an ArrayList because StationMediaBrowserActivity.start takes one for its
          // parcelable list extra.
          medias.addAll(dynamic.getDynamicImageVos());
          StationMediaBrowserActivity.start(this, mine, dynamic.getId(), 0, medias);
          break;
        }
      case 2131297211:
        {
          ArrayList<StationMediaBean> medias = new ArrayList<>();
          medias.addAll(dynamic.getDynamicImageVos());
          StationMediaBrowserActivity.start(this, mine, dynamic.getId(), 1, medias);
          break;
        }
      case 2131297212:
        {
          ArrayList<StationMediaBean> medias = new ArrayList<>();
          medias.addAll(dynamic.getDynamicImageVos());
          StationMediaBrowserActivity.start(this, mine, dynamic.getId(), 2, medias);
          break;
        }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onStart() {
    super.onStart();
    // onStart runs again after each stop, and this check keeps a second observer from being
    // attached.
    if (!pagedList.hasObservers()) {
      pagedList.observe(this, new CommentListObserver(this));
    }
  }

  public ResultCallback adapterCallback =
      new CommentActionHandler(this);

  /**
   * Puts the item under the "dynamic" key that onCreate reads back.
   */
  public static void start(Context context, DynamicItem dynamic) {
    Intent intent = new Intent(context, StationDynamicDetailActivity.class);
    intent.putExtra("dynamic", dynamic);
    context.startActivity(intent);
  }

  public static void loadUser(StationDynamicDetailActivity activity, CommentInfo info) {

    activity.loadUserData(info);
  }

  /**
   * Sends the comment's id to FeedApi.deleteItem and lets CommentRefreshObserver handle the result
   * while the activity is alive.
   */
  public final void loadUserData(CommentInfo model) {
    LiveData liveData = FeedApi.deleteItem(model.getId());
    liveData.observe(this, new CommentRefreshObserver(this));
  }

  /**
   * These static accessors give the helper classes from other packages access to the activity's
   * fields.
   */
  public static DynamicItem getDynamic(StationDynamicDetailActivity activity) {

    return activity.dynamic;
  }

  public static EditText getCommentInput(StationDynamicDetailActivity activity) {

    return activity.commentInput;
  }

  public static CommentInfo getReplyTarget(StationDynamicDetailActivity activity) {

    return activity.replyTarget;
  }

  /**
   * Returns the value it has just stored.
   */
  public static CommentInfo setReplyTarget(
      StationDynamicDetailActivity activity, CommentInfo commentInfo) {

    activity.replyTarget = commentInfo;
    return activity.replyTarget;
  }

  public static CommentAdapter getAdapter(StationDynamicDetailActivity activity) {

    return activity.adapter;
  }

  public static void hideLoadingDialog(StationDynamicDetailActivity activity) {

    activity.dismissLoading();
  }

  public static CommentDataSource.CommentDataSourceFactory getDataSourceFactory(StationDynamicDetailActivity activity) {

    return activity.dataSourceFactory;
  }

  /**
   * The request takes the dynamic id from the activity and the text from the input field, with the
   * reply flag false and target id 0. The loading dialog shown here is closed through the hide
   * helpers.
   */
  public static void postComment(
      StationDynamicDetailActivity activity, long dynamicId, String comment) {

    activity.showLoading("");
    LiveData postResultLiveData =
        FeedApi.submitAnswer(
            activity.dynamic.getId(), activity.commentInput.getText().toString(), false, 0L);
    postResultLiveData.observe(activity, new CommentSubmitObserver(activity));
  }

  /**
   * Sends the given text as a reply to the target's user id and shows the loading dialog until
   * CommentReplyObserver handles the result.
   */
  public static void replyComment(
      StationDynamicDetailActivity activity, CommentInfo target, String comment) {

    activity.showLoading("");
    LiveData replyResultLiveData =
        FeedApi.submitAnswer(activity.dynamic.getId(), comment, true, target.userId);
    replyResultLiveData.observe(activity, new CommentReplyObserver(activity));
  }

  public static void finishActivity(StationDynamicDetailActivity activity) {

    activity.finish();
  }

  /**
   * Does the same as hideLoadingDialog.
   */
  public static void hideLoadingOverlay(StationDynamicDetailActivity activity) {

    activity.dismissLoading();
  }
}
