package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for LRecyclerView's OnLoadMoreListener (jdsjlzx), which no registry serves: told when
 * the list is scrolled to its last row.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
