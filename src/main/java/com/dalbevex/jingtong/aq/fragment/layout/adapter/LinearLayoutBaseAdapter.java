/*
 * Minimal adapter for MyLinearLayoutForListView. It holds a list reference and a context, reports
 * the size and items, and leaves building each row's view to subclasses through getView(int).
 */
package com.dalbevex.jingtong.aq.fragment.layout.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 给 MyLinearLayoutForListView 用的适配器：逐条生成子视图，竖直排进线性布局里（替代嵌在滚动视图里的 ListView）
 */
public abstract class LinearLayoutBaseAdapter {
    private List<? extends Object> list;
    private Context context;

    public LinearLayoutBaseAdapter(Context context, List<? extends Object> list) {
        this.context = context;
        this.list = list;
    }

    public List<? extends Object> getList() {
        return list;
    }

    public void setList(List<? extends Object> list) {
        this.list = list;
    }

    public int getCount() {
        // A null list counts as empty, so the layout adds no rows and getItem is never called.
        return list == null ? 0 : list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 第 position 条的视图
     */
    public abstract View getView(int position);
}
