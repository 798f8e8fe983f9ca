package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for LRecyclerView's OnRefreshListener (jdsjlzx), which no registry serves: told when
 * the list is pulled down or refreshed.
 */
public interface OnRefreshListener {
    void onRefresh();
}
