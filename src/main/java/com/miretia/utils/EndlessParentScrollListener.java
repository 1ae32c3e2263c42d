package com.miretia.utils;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Endless paging for a RecyclerView inside a NestedScrollView: when the scroll view reaches the
 * bottom of its content while scrolling down, onLoadMore is called, each time. The callers keep
 * their own page number and loading flag, so a page is not asked for twice, and after a failed
 * page the next scroll to the bottom asks again.
 */
public abstract class EndlessParentScrollListener implements NestedScrollView.OnScrollChangeListener {

    private final RecyclerView.LayoutManager layoutManager;
    private int currentPage = 1;

    public EndlessParentScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View child = v.getChildAt(v.getChildCount() - 1);
        if (child == null || scrollY <= oldScrollY || scrollY < child.getMeasuredHeight() - v.getMeasuredHeight()) {
            return;
        }
        onLoadMore(++currentPage, layoutManager.getItemCount());
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
