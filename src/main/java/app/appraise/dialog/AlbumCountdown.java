/*
 * Counts down the viewing time on the fragment's progress ring and, when time runs out, covers the
 * page now shown with a blurred image and hint.
 */
package app.appraise.dialog;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import app.album.adapter.MediaPagerAdapter;
import app.model.AlbumBean;
import app.ui.widget.photo.ZoomImageView;

public class AlbumCountdown extends CountDownTimer {
    public final AlbumBrowseFragment fragment;
    public final long totalMillis;

    /**
     * CountDownTimer(总时长,间隔时长)
     */
    public AlbumCountdown(AlbumBrowseFragment fragment, long millisInFuture, long countDownInterval, long totalMillis) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.totalMillis = totalMillis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //当前的进度 = 已过时间 / 总时长 * 100
        int currentProgress = (int) ((totalMillis - millisUntilFinished) * 100 / totalMillis);
        int num = (int) millisUntilFinished / 1000;
        // With 10000 ms total and 7500 ms left: progress 25, sweep 90 degrees, label "7".
        fragment.progressView.setProgress(currentProgress * 360 / 100, num + "");
    }

    @Override
    public void onFinish() {
        fragment.progressView.setVisibility(View.GONE);
        // cancelCountdown clears the fragment's timer field so later starts see no leftover timer.
        AlbumBrowseFragment.cancelCountdown(fragment);
        // 时间到，图片隐藏
        if (fragment.adapter != null) {
            MediaPagerAdapter adapter = fragment.adapter;
            // The current pager position selects the album in the adapter's list, and the view is
            // the adapter's primary page view.
            int position = fragment.viewPager.getCurrentItem();
            ViewGroup view = (ViewGroup) adapter.primaryView;
            ZoomImageView mediaView = (ZoomImageView) view.findViewById(1000);
            AlbumBean album = adapter.mediaList.get(position);
            adapter.hideLockOverlay(view);
            adapter.showBlurredWithHint(view, mediaView, album);
        }
    }
}
