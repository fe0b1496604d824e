// Stand-in for androidkun's pull-to-refresh com.androidkun.callback.PullToRefreshListener:
// the refresh / load-more callbacks of a pull-to-refresh list.
package com.androidkun.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
