/*
 * Small working replacement for the ViewPagerLayoutManager library, written for this project from
 * the app's calls: a horizontal row of equal items, item 0 starting at the centre, each item
 * shrunk towards MIN_SCALE by its distance from the centre.
 */
package com.leochuan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * scrollToPosition and smoothScrollToPosition are not overridden, so RecyclerView's defaults leave
 * the row where it is, whereas ViewPagerLayoutManager brings the requested item to the centre.
 */
public class ScaleLayoutManager extends RecyclerView.LayoutManager {
    private static final float MIN_SCALE = 0.8f;
    private final int itemSpace;
    private int offset;
    private int itemWidth;
    private int itemHeight;

    /** Only the horizontal, not reversed layout the app asks for is made. */
    public ScaleLayoutManager(Context context, int itemSpace, int orientation, boolean reverseLayout) {
        this.itemSpace = itemSpace;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        offset = Math.min(offset, maxOffset());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(offset + dx, maxOffset()));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    /** The item nearest the centre. */
    public int getCurrentPosition() {
        return interval() == 0 ? 0 : Math.round((float) offset / interval());
    }

    private int interval() {
        return itemWidth + itemSpace;
    }

    private int maxOffset() {
        return (getItemCount() - 1) * interval();
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int centreLeft = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - itemWidth) / 2;
        for (int i = 0; i < getItemCount(); i++) {
            int left = centreLeft + i * interval() - offset;
            if (left + itemWidth < 0 || left > getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, left, getPaddingTop(), left + itemWidth, getPaddingTop() + itemHeight);
            float scale = 1 - (1 - MIN_SCALE) * Math.min(1f, Math.abs(left - centreLeft) / (float) interval());
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
