/*
 * A two-column-by-default grid layout manager that lays out extra space beyond the screen, so rows
 * are built before they scroll into view. A positive value from setExtraLayoutSpace takes
 * priority; otherwise 600 is used.
 */
package com.obsabex.psychos.Helper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GirlyPreCachingLayoutManager extends GridLayoutManager {
    private static final int DEFAULT_EXTRA_LAYOUT_SPACE = 600;
    /**
     * -1 means unset. Zero or any negative value falls back to the default in getExtraLayoutSpace.
     */
    private int extraLayoutSpace = -1;
    private Context context;

    public GirlyPreCachingLayoutManager(Context context) {
        super(context, 2);
        this.context = context;
    }

    public GirlyPreCachingLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
    }

    public GirlyPreCachingLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.context = context;
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        this.extraLayoutSpace = extraLayoutSpace;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return DEFAULT_EXTRA_LAYOUT_SPACE;
    }

    /**
     * Only calls the superclass, so behaviour is the same as GridLayoutManager's.
     */
    @Override
    public void setInitialPrefetchItemCount(int itemCount) {
        super.setInitialPrefetchItemCount(itemCount);
    }

}
