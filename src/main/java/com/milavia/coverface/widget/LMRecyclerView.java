package com.milavia.coverface.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that asks for the next page when it comes to rest at the end of the list.
 */
public class LMRecyclerView extends RecyclerView {

    public boolean hasMore = true;
    public LoadMoreListener loadMoreListener;

    public LMRecyclerView(Context context) {
        super(context);
    }

    public LMRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A vertical list unless the screen sets its own layout manager.
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && hasMore && loadMoreListener != null && !canScrollVertically(1)) {
            loadMoreListener.onLoadMore();
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface OnLoadMoreListener extends LoadMoreListener {
    }

    public interface OnRefreshListener extends LoadMoreListener {
        void onRefresh();

        @Override
        default void onLoadMore() {
            onRefresh();
        }
    }
}
