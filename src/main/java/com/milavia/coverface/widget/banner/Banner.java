/*
 * Hosts a horizontal RecyclerView that snaps page by page and, once start is called, moves one
 * page every 3 seconds through a Runnable that posts itself again on this view. The chained
 * setters configure the pager and store the image transform and the click listener for the adapter
 * to read. Detaching from the window removes the pending step, and attaching again restarts it if
 * start had been called.
 */
package com.milavia.coverface.widget.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.banner.listener.OnItemClickListener;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Horizontal pager of banner images; once started it moves to the next page every 3 seconds.
 * The adapter reads transform and listener from here.
 */
public class Banner extends FrameLayout implements Runnable {
    public final RecyclerView pager;
    public Transformation<Bitmap> transform;
    public OnItemClickListener listener;
    /**
     * Set by start and never cleared here, so the timer resumes on every reattach.
     */
    public boolean started;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        pager.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setAdapter(RecyclerView.Adapter adapter) {
        pager.setAdapter(adapter);
        return this;
    }

    public Banner addDecoration(RecyclerView.ItemDecoration decoration) {
        pager.addItemDecoration(decoration);
        return this;
    }

    public Banner setTransform(Transformation<Bitmap> transform) {
        this.transform = transform;
        return this;
    }

    public Banner setRadius(int dp) {
        // The radius is converted from dp to px and replaces any transform set before. setRound
        // truncates fractions, e.g. 4.7 becomes 4.
        this.transform = new RoundedCorners(QMUIDisplayHelper.dp2px(getContext(), dp));
        return this;
    }

    public Banner setRound(float dp) {
        return setRadius((int) dp);
    }

    public void setOnBannerClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        // Removing the pending step first stops repeated start calls from running several timers
        // side by side.
        removeCallbacks(this);
        postDelayed(this, 3000);
    }

    @Override
    public void run() {
        RecyclerView.Adapter adapter = pager.getAdapter();
        LinearLayoutManager manager = (LinearLayoutManager) pager.getLayoutManager();
        if (adapter != null && adapter.getItemCount() > 1) {
            // After the last page it wraps to the first, e.g. with 5 items a first visible
            // position of 4 goes to 0. With one item or none nothing moves, but the timer keeps
            // running.
            int next = (manager.findFirstVisibleItemPosition() + 1) % adapter.getItemCount();
            pager.smoothScrollToPosition(next);
        }
        postDelayed(this, 3000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
