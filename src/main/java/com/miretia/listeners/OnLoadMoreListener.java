/*
 * Single-callback interface whose implementer is told through onLoadMore.
 */
package com.miretia.listeners;

public interface OnLoadMoreListener {
    public void onLoadMore();
}
