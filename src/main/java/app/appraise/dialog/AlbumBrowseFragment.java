/*
 * Shows a user's album as a swipeable pager that opens at the page given in the arguments and
 * reads its list from an ItemSelectionViewModel scoped to the hosting activity. Helper classes in
 * this package share its public fields through the static accessors. AlbumPageListener keeps the
 * index label in step, and AlbumListObserver appends fetched albums. AlbumBurnCallback and
 * AlbumCountdown drive the progress ring and the single countdown timer. The timer is cancelled on
 * pause, and view references are dropped when the view is destroyed.
 */
package app.appraise.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.CircleProgressView;

import java.util.List;

import app.social.request.AlbumMarker;
import app.user.list.AlbumRequests;
import app.user.list.ItemSelectionViewModel;
import app.album.adapter.MediaPagerAdapter;
import app.session.BaseRetryFragment;
import app.model.AlbumBean;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

/**
 * 相册 图片浏览
 */
public class AlbumBrowseFragment extends BaseRetryFragment {
    public ViewPager viewPager;
    public TextView indexView;
    public CircleProgressView progressView;
    //计时器
    public CountDownTimer countdownTimer;
    public MediaPagerAdapter adapter;
    public ItemSelectionViewModel viewModel;
    public long userId;
    /**
     * Handed to the pager adapter in setupViews; its burnAlbum hides the ring, stops the timer and
     * reports the album as read.
     */
    public AlbumMarker albumListener = new AlbumBurnCallback(this);

    /**
     * Reads the user id and start position from the arguments, then builds the pager in
     * setupViews. The view model must be fetched first because setupViews reads its page and
     * items.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taken from the activity's ViewModelProvider, so it is shared with other fragments of the
        // same activity rather than owned by this one.
        viewModel = new ViewModelProvider(getActivity()).get(ItemSelectionViewModel.class);
        Bundle bundle = getArguments();
        // Arguments must be set, since a null bundle fails here; a missing key yields 0.
        this.userId = bundle.getLong("userid");
        int position = bundle.getInt("position");
        final View view = inflater.inflate(R.layout.fragment_album_browser, null);

        setupViews(view, position);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Removes this fragment from the parent manager rather than popping a back stack. The
        // animations are set first because setCustomAnimations only affects operations added after
        // it.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.remove(this);
        transaction.commit();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no views once its view is gone; AlbumCountdown.onFinish
        // tests adapter for null before touching the pager.
        viewModel = null;
        viewPager = null;
        indexView = null;
        progressView = null;
        adapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelled on pause so no tick updates the hidden ring; onResume does not restart it, so
        // a new countdown needs startCountdown again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * These static accessors let the listener and timer classes reach the fields; the view-bound
     * ones return null after onDestroyView.
     */
    public static ViewPager getViewPager(AlbumBrowseFragment fragment) {
        return fragment.viewPager;
    }

    public static TextView getIndexView(AlbumBrowseFragment fragment) {
        return fragment.indexView;
    }

    public static ItemSelectionViewModel getViewModel(AlbumBrowseFragment fragment) {
        return fragment.viewModel;
    }

    public static MediaPagerAdapter getAdapter(AlbumBrowseFragment fragment) {
        return fragment.adapter;
    }

    public static CircleProgressView getProgressView(AlbumBrowseFragment fragment) {
        return fragment.progressView;
    }

    /**
     * Does nothing when no timer runs; otherwise stops it and clears the field, so startCountdown
     * and onPause find no stale timer.
     */
    public static void cancelCountdown(AlbumBrowseFragment fragment) {
       if (fragment.countdownTimer != null) {
            fragment.countdownTimer.cancel();
            fragment.countdownTimer = null;
        }
    }

    public static void startCountdown(AlbumBrowseFragment fragment, int time) {
        // Seconds become milliseconds, and the tick interval is a hundredth of the total, giving
        // about 100 ticks: a time of 5 gives 5000 ms with a 50 ms interval.
        long totalMillis = time * 1000;

        // Any running timer is stopped first so only one countdown drives the ring at a time.
        if (fragment.countdownTimer != null) {
            fragment.countdownTimer.cancel();
            fragment.countdownTimer = null;
        }
        fragment.countdownTimer = new AlbumCountdown(fragment, totalMillis, totalMillis / 100, totalMillis);
        fragment.countdownTimer.start();
    }

    /**
     * Only dismisses the loading dialog; AlbumListObserver calls it before reading the reply.
     */
    public static void reloadAlbums(AlbumBrowseFragment fragment) {
        fragment.dismissLoading();
    }

    public static void hideLoading(AlbumBrowseFragment fragment) {
        fragment.dismissLoading();
    }

    public static void showLoading(AlbumBrowseFragment fragment, String message) {
        fragment.showLoading(message);
    }

    public static long getUserId(AlbumBrowseFragment fragment) {
        return fragment.userId;
    }

    public void setupViews(View root, int position) {
        viewPager = root.findViewById(R.id.viewpager);
        indexView = root.findViewById(R.id.media_index_view);
        progressView = root.findViewById(R.id.img_jss_progress_view);
        // More albums are fetched when the stored page exceeds the loaded count, e.g. page 3 with
        // 2 items; the observer appends results to the view model and refreshes the adapter.
        int page = this.viewModel.getPage();
        List<AlbumBean> items = viewModel.getItems();
        if (page > items.size()) {
            this.showLoading("正在加载相册列表");
            AlbumRequests.searchAlbums(userId).observe(getViewLifecycleOwner(), new AlbumListObserver(this));
        }
        this.adapter = new MediaPagerAdapter(this, userId, items, albumListener);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new AlbumPageListener(this));
        // The page-change listener fires only when the selected page changes, and the pager
        // already starts on page 0, so that case needs the label set by hand below.
        viewPager.setCurrentItem(position);
        // For position 0 the label is set here directly, e.g. "1/5" for five items.
        if (position == 0) {
            int count = viewPager.getAdapter().getCount();
            this.indexView.setText("1/" + count);
        }
    }
}
