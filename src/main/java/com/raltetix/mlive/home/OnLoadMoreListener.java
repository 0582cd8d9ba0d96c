/*
 * Single-method callback with no arguments and no return value.
 */
package com.raltetix.mlive.home;

public interface OnLoadMoreListener {
    void onLoadMore();
}
