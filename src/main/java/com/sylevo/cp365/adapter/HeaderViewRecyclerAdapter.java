/*
 * Wraps another RecyclerView adapter and shows a growing list of fixed header views before its
 * items. Positions below the header count are headers, and the rest go to the wrapped adapter
 * after that count is subtracted. View types, binding and item count all use this same offset.
 */
package com.sylevo.cp365.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header views above the items of a wrapped adapter. The header at position p has the view
 * type Integer.MIN_VALUE + p; the wrapped items follow, their positions shifted by the number of
 * headers.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter adapter;
    private final List<View> headerViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // The new header is the last one, so its position is the old header count, and every
        // wrapped item below it moves down by one.
        notifyItemInserted(headerViews.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return Integer.MIN_VALUE + position;
        }
        return adapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types run upward from Integer.MIN_VALUE, one per header: with two headers,
        // MIN_VALUE and MIN_VALUE + 1 map back to headers 0 and 1. The wrapped adapter's own types
        // must stay outside this range.
        if (viewType >= Integer.MIN_VALUE && viewType < Integer.MIN_VALUE + headerViews.size()) {
            return new RecyclerView.ViewHolder(headerViews.get(viewType - Integer.MIN_VALUE)) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are not bound, so their views show whatever state the caller gave them.
        if (position >= headerViews.size()) {
            adapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + adapter.getItemCount();
    }
}
