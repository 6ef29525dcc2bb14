package com.sylevo.cp365.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

/**
 * A grid for lists inside a ScrollView: it lays out and measures all its children, so it is as
 * tall as all its rows, and leaves vertical scrolling to the ScrollView.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * While the height is unbounded (as a ScrollView measures) there is no height to fill: since
     * API 23 the spec still carries the ScrollView's size, and RecyclerView would lay out only that
     * much. With 0, as before API 23, it lays out every row and measures itself by them.
     */
    @Override
    public int getHeight() {
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? 0 : super.getHeight();
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
