package com.obsabex.psychos.Helper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more items when the grid is scrolled to within a few cells of its end, once per load:
 * setLoaded() ends the load.
 */
public class InfiniteScrollListenerGirly extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 3;
    private final GridLayoutManager layoutManager;
    private final OnLoadMoreListener onLoadMoreListener;
    private boolean loading;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public InfiniteScrollListenerGirly(GridLayoutManager layoutManager, OnLoadMoreListener onLoadMoreListener) {
        this.layoutManager = layoutManager;
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (!loading && lastVisible + VISIBLE_THRESHOLD >= layoutManager.getItemCount()) {
            loading = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public void setLoaded() {
        loading = false;
    }
}
