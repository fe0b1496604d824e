/*
 * Makes a RecyclerView pull to refresh and load more. The caller's adapter is wrapped in
 * WrapAdapter, which lays out the rows in this order: the refresh header at row 0, the header
 * views, the data items, the footer views, and last the load-more text. dataObserver forwards the
 * inner adapter's changes shifted past those header rows. onTouchEvent grows the refresh header
 * while the list is at its top and decides on release whether to refresh. An idle scroll at the
 * last data item starts a load. isRefreshing and isLoadingMore block new triggers until the caller
 * ends them with setRefreshComplete/setRefreshFail or setLoadMoreComplete/setLoadMoreFail.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.callback.PullToRefreshListener;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 带下拉刷新、上拉加载更多的RecyclerView：
 * 列表顶部下拉超过刷新高度后松手回调onRefresh()，滑到底部停下时回调onLoadMore()；
 * 可添加头部、底部视图，getAdapter()返回设置进来的适配器
 */
public class PullToRefreshRecyclerView extends RecyclerView {
    /**
     * Header and footer rows get these bases plus their index as view type, so the inner adapter's
     * own view types must stay outside these ranges or onCreateViewHolder hands back a header or
     * footer view instead.
     */
    private static final int TYPE_REFRESH_HEADER = 100000;
    private static final int TYPE_HEADER = 100001;
    private static final int TYPE_FOOTER = 200001;
    private static final int TYPE_LOAD_MORE = 300000;
    //下拉阻尼
    private static final float DRAG_RATE = 2f;

    /**
     * List order is row order; the views themselves become rows, so each one can be added only
     * once.
     */
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * innerAdapter is the caller's adapter, and getAdapter returns it. wrapAdapter is the one
     * actually set on the RecyclerView.
     */
    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;
    private PullToRefreshListener pullToRefreshListener;
    private OnItemClickRecyclerViewListener onItemClickListener;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean displayLastRefreshTime = false;
    /**
     * Pixels of header height needed on release to start a refresh; it is also the height the
     * header is held at while refreshing.
     */
    private int refreshLimitHeight = 100;
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Zero means no completed refresh yet, and pullText then leaves the time out.
     */
    private long lastRefreshTime = 0;
    /**
     * -1 marks that no touch is being tracked; it is reset on any action other than down or move.
     */
    private float lastY = -1;

    /**
     * The header starts at height 0, so it is hidden; its height is the visible pull distance.
     */
    private LinearLayout refreshHeader;
    private TextView tvRefreshState;
    /**
     * Stays GONE except while a load is running or after a failed load.
     */
    private TextView tvLoadMore;

    /**
     * Inner positions are shifted by headerCount, which counts the refresh header plus the header
     * views. For example, with two header views, inner item 0 is wrapper row 3. Moves are not
     * mapped and fall back to a full refresh.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + wrapAdapter.headerCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + wrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + wrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }
    };

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both special views are built in code. The header gets RecyclerView LayoutParams with height
     * 0 here, so WrapAdapter keeps them as they are.
     */
    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        tvRefreshState = new TextView(context);
        refreshHeader.addView(tvRefreshState);
        tvLoadMore = new TextView(context);
        tvLoadMore.setGravity(Gravity.CENTER);
        tvLoadMore.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvLoadMore.setVisibility(GONE);
        // Load more is checked only once scrolling settles, not at every scrolled pixel.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * The observer is removed from the previous adapter so it stops forwarding. wrapAdapter is
     * replaced before the new adapter is observed, because the observer forwards to wrapAdapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        wrapAdapter = new WrapAdapter();
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * 返回设置进来的适配器（不含头部、底部）
     */
    @Override
    public Adapter getAdapter() {
        return innerAdapter;
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.pullToRefreshListener = listener;
    }

    /**
     * Click listeners are attached in onBindViewHolder, so every row is rebound to pick up the new
     * listener.
     */
    public void setOnItemClickListener(OnItemClickRecyclerViewListener listener) {
        this.onItemClickListener = listener;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /**
     * Disabling also drops a running load's flag and hides its text, so a later enable starts from
     * idle.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingMore = false;
            tvLoadMore.setVisibility(GONE);
        }
    }

    public void displayLastRefreshTime(boolean display) {
        this.displayLastRefreshTime = display;
    }

    /**
     * 下拉超过该高度（像素）松手才刷新
     */
    public void setRefreshLimitHeight(int height) {
        this.refreshLimitHeight = height;
    }

    /**
     * Row positions of all later rows shift, hence the full notify rather than an insert.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyWrap();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyWrap();
    }

    /**
     * Returns the live list, so changes made through it reach no adapter notification.
     */
    public List<View> getFooterViews() {
        return footerViews;
    }

    public void removeAllFooterViews() {
        footerViews.clear();
        notifyWrap();
    }

    private void notifyWrap() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 进入刷新状态并回调onRefresh()
     */
    public void onRefresh() {
        // May also be called from code to show a refresh. Setting isRefreshing stops pulling and
        // load more until finishRefresh.
        isRefreshing = true;
        tvRefreshState.setText("正在刷新...");
        setHeaderHeight(refreshLimitHeight);
        if (pullToRefreshListener != null) {
            pullToRefreshListener.onRefresh();
        }
    }

    public void setRefreshComplete() {
        // Only a successful refresh records the time shown by pullText.
        finishRefresh("刷新完成");
        lastRefreshTime = System.currentTimeMillis();
        //刷新后可以重新加载更多
        isLoadingMore = false;
    }

    public void setRefreshFail() {
        finishRefresh("刷新失败");
    }

    public void setLoadMoreComplete() {
        isLoadingMore = false;
        tvLoadMore.setVisibility(GONE);
    }

    /**
     * The text stays visible with the failure message. Because the flag is cleared, the next idle
     * scroll at the bottom tries again.
     */
    public void setLoadMoreFail() {
        isLoadingMore = false;
        tvLoadMore.setText("加载失败");
    }

    private void finishRefresh(String state) {
        isRefreshing = false;
        tvRefreshState.setText(state);
        setHeaderHeight(0);
    }

    /**
     * The height is clamped because an upward drag can push the computed height below zero.
     */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
    }

    private String pullText(boolean release) {
        // release is true once the header is at least refreshLimitHeight; the time is added as
        // HH:mm on a second line.
        String text = release ? "释放立即刷新" : "下拉刷新";
        if (displayLastRefreshTime && lastRefreshTime > 0) {
            text += "\n上次刷新：" + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(lastRefreshTime));
        }
        return text;
    }

    /**
     * 滑到最后一项时加载更多
     */
    private void checkLoadMore() {
        // Nothing is loaded without a listener, with an empty list, or while another refresh or
        // load runs.
        if (!loadingMoreEnabled || isLoadingMore || isRefreshing || pullToRefreshListener == null
                || innerAdapter == null || innerAdapter.getItemCount() == 0) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it passes this check too.
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        // The last data item sits at headerCount + count - 1. For example, with one header view
        // and 10 items, that is row 11. Seeing a footer or the load-more row also counts.
        if (last >= wrapAdapter.headerCount() + innerAdapter.getItemCount() - 1) {
            isLoadingMore = true;
            tvLoadMore.setText("正在加载...");
            tvLoadMore.setVisibility(VISIBLE);
            pullToRefreshListener.onLoadMore();
        }
    }

    private boolean isOnTop() {
        // Row 0 must be laid out and not scrolled off, and the list must be unable to scroll
        // further up.
        return refreshHeader.getParent() != null && refreshHeader.getTop() >= 0 && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Covers a move that arrives without a down this view saw, so the first delta is 0 instead
        // of a jump.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // DRAG_RATE halves the finger distance: a 40 px drag grows the header 20 px.
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !isRefreshing && isOnTop()
                        && (deltaY > 0 || refreshHeader.getHeight() > 0)) {
                    int height = refreshHeader.getLayoutParams().height + (int) (deltaY / DRAG_RATE);
                    setHeaderHeight(height);
                    tvRefreshState.setText(pullText(height >= refreshLimitHeight));
                    // While the header is open, super is skipped so the list itself does not
                    // scroll with the pull.
                    if (height > 0) {
                        return false;
                    }
                }
                break;
            // Up, cancel and every other action end the pull: past the limit it refreshes, below
            // it the header collapses.
            default:
                lastY = -1;
                if (pullRefreshEnabled && !isRefreshing && refreshHeader.getLayoutParams().height > 0) {
                    if (refreshHeader.getLayoutParams().height >= refreshLimitHeight) {
                        onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Marks rows that hold the wrapper's own views so onBindViewHolder leaves them alone.
     */
    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 包装适配器：刷新头、头部视图、数据项、底部视图、加载更多
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        int headerCount() {
            // The 1 is the refresh header, which is always row 0.
            return 1 + headerViews.size();
        }

        @Override
        public int getItemCount() {
            // The trailing 1 is the load-more row, which is always present even while its view is
            // GONE.
            return headerCount() + innerAdapter.getItemCount() + footerViews.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Example with two header views, three items and one footer: row 0 is the refresh
            // header, rows 1–2 have types 100001–100002, rows 3–5 take the inner types, row 6 is
            // 200001, and row 7 is the load-more row.
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER + position - 1;
            }
            int p = position - headerCount();
            if (p < innerAdapter.getItemCount()) {
                return innerAdapter.getItemViewType(p);
            }
            p -= innerAdapter.getItemCount();
            if (p < footerViews.size()) {
                return TYPE_FOOTER + p;
            }
            return TYPE_LOAD_MORE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each special view is a single instance. If it is still attached to an earlier
            // parent, it is detached first, since a view can have only one parent.
            View special = null;
            if (viewType == TYPE_REFRESH_HEADER) {
                special = refreshHeader;
            } else if (viewType == TYPE_LOAD_MORE) {
                special = tvLoadMore;
            } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
                special = headerViews.get(viewType - TYPE_HEADER);
            } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
                special = footerViews.get(viewType - TYPE_FOOTER);
            }
            if (special != null) {
                if (special.getParent() != null) {
                    ((ViewGroup) special.getParent()).removeView(special);
                }
                // Caller views get RecyclerView LayoutParams of full width that keep their own
                // height, or wrap_content when they have none.
                if (!(special.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                    int h = special.getLayoutParams() != null ? special.getLayoutParams().height : ViewGroup.LayoutParams.WRAP_CONTENT;
                    special.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
                }
                return new SimpleHolder(special);
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // 点击回调的位置算上下拉刷新头（调用方减 1 取数据）
            final int p = position - headerCount();
            // Special rows and any row outside the data range are not bound.
            if (holder instanceof SimpleHolder || p < 0 || p >= innerAdapter.getItemCount()) {
                return;
            }
            innerAdapter.onBindViewHolder(holder, p);
            // A KViewHoder whose __enableOnClick__ is false gets no click or long-click listener.
            if (onItemClickListener == null
                    || (holder instanceof KViewHoder && !((KViewHoder) holder).__enableOnClick__)) {
                return;
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so rows moved since binding report their
                    // current place.
                    onItemClickListener.onItemClick(holder, holder.getAdapterPosition() - headerViews.size());
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return onItemClickListener.onItemLongClick(holder, holder.getAdapterPosition() - headerViews.size());
                }
            });
        }
    }
}
