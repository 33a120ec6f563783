/*
 * A full-screen pager for a dynamic's media list, which start passes in as intent extras with a
 * start position, a station id and an is-self flag. setupPager builds the page indicator and the
 * MediaPagerAdapter, which gets the MediaBurnHandler. Other classes drive the single burn
 * countdown through startBurnTimer and cancelBurnTimer, and onDestroy cancels it. showLoading and
 * dismissLoading keep at most one tip dialog open.
 */
package com.milavia.coverface.main.station.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.session.SessionActivity;
import app.dynamic.model.StationMediaBean;
import app.dynamic.model.MediaMarker;
import app.program.list.holder.MediaPagerAdapter;
import app.station.dynamic.MediaPageChangeListener;
import app.station.dynamic.BurnCountdownTimer;
import app.station.dynamic.MediaBurnHandler;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.milavia.coverface.widget.CircleProgressView;

import java.util.ArrayList;

public class StationMediaBrowserActivity extends SessionActivity {

  public ViewPager viewPager;
  public TextView pageIndicator;
  public MediaPagerAdapter pagerAdapter;
  public CircleProgressView progressView;

  /**
   * Set by showLoading and cleared by dismissLoading, so at most one dialog is open at a time.
   */
  public QMUITipDialog loadingDialog3 = null;
  /**
   * At most one countdown is alive: each start cancels the one before it.
   */
  public CountDownTimer burnTimer;
  /**
   * Handed to the pager adapter in setupPager.
   */
  public MediaMarker pageListener = new MediaBurnHandler(this);

  public int position;
  public long stationId;
  public ArrayList<StationMediaBean> mediaList;
  public boolean isSelf;

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    // Without extras the activity never sets a layout, and the pager is never built.
    if (intent == null) return;
    Bundle bundle = intent.getExtras();
    if (bundle == null) return;

    position = bundle.getInt("position", 0);
    // Read with the same key that start writes it under, with 0 as the default.
    stationId = bundle.getLong("", 0);
    mediaList = bundle.getParcelableArrayList("media_list");
    isSelf = bundle.getBoolean("self", false);
    // The layout has to be set before setupPager looks up its views.
    setContentView(2131493063);
    setupPager(position);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels the countdown so that it cannot tick after the activity is gone.
    if (burnTimer != null) {
      burnTimer.cancel();
      burnTimer = null;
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

  public static void start(
      Context context,
      boolean isSelf,
      long stationId,
      int position,
      ArrayList<StationMediaBean> mediaList) {

    Intent intent = new Intent(context, StationMediaBrowserActivity.class);
    Bundle bundle = new Bundle();
    bundle.putLong("", stationId);
    bundle.putInt("position", position);
    bundle.putParcelableArrayList("media_list", mediaList);
    bundle.putBoolean("self", isSelf);
    intent.putExtras(bundle);

    context.startActivity(intent);
  }

  /**
   * The indicator counts from 1, so position 0 in a list of 3 shows "1/3". It needs mediaList to
   * be non-null.
   */
  public void setupPager(int position) {
    viewPager = findViewById(2131296410);
    pageIndicator = findViewById(2131296394);
    StringBuilder b = new StringBuilder("");
    b.append(position + 1).append('/').append(mediaList.size()).toString();
    pageIndicator.setText(b.toString());
    progressView = findViewById(2131296388);

    pagerAdapter = new MediaPagerAdapter(this, isSelf, stationId, mediaList, pageListener);
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new MediaPageChangeListener(this));
    viewPager.setCurrentItem(position);
  }

  @Override
  public void dismissLoading() {
    if (loadingDialog3 != null) {
      loadingDialog3.dismiss();
      loadingDialog3 = null;
    }
  }

  @Override
  public void showLoading(String s) {
    if (loadingDialog3 != null) {
      loadingDialog3.dismiss();
      loadingDialog3 = null;
    }
    int iconType = 1;
    QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
    builder.setIconType(iconType);
    builder.setTipWord(s);
    loadingDialog3 = builder.create();
    loadingDialog3.show();
  }

  public static ViewPager getViewPager(StationMediaBrowserActivity activity) {

    return activity.viewPager;
  }

  public static TextView getPageIndicator(StationMediaBrowserActivity activity) {

    return activity.pageIndicator;
  }

  public static CircleProgressView getProgressView(StationMediaBrowserActivity activity) {

    return activity.progressView;
  }

  public static void startBurnTimer(StationMediaBrowserActivity activity, int duration) {
    // Seconds become milliseconds and the tick is one hundredth of the total, so 5 seconds gives
    // 5000 ms with a tick every 50 ms.
    long duration2 = duration * 1000;
    if (activity.burnTimer != null) {
      activity.burnTimer.cancel();
      activity.burnTimer = null;
    }
    long interval = duration2 / 100;
    activity.burnTimer = new BurnCountdownTimer(activity, duration2, interval, duration2);
    activity.burnTimer.start();
  }

  /**
   * Safe to call when no timer is running, because it only acts on a non-null timer.
   */
  public static void cancelBurnTimer(StationMediaBrowserActivity activity) {

    if (activity.burnTimer != null) {
      activity.burnTimer.cancel();
      activity.burnTimer = null;
    }
  }

  public static MediaPagerAdapter getPagerAdapter(StationMediaBrowserActivity activity) {

    return activity.pagerAdapter;
  }
}
