/*
 * A LinearLayout that acts as a list. setAdapter and notifyDataChange both remove every child and
 * then call the LinearLayoutBaseAdapter's getView once per item, adding each result in order. Each
 * child gets a click listener that reports the view, the item and its position to the registered
 * OnItemClickListener. No views are recycled between rebuilds.
 */
package com.dalbevex.jingtong.aq.fragment.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbevex.jingtong.aq.fragment.layout.adapter.LinearLayoutBaseAdapter;

import java.util.List;

/**
 * 用线性布局代替 ListView：适配器的每一条生成一个子视图，点击子视图回调条目点击
 */
public class MyLinearLayoutForListView extends LinearLayout {
    private LinearLayoutBaseAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public MyLinearLayoutForListView(Context context) {
        // Instances built in code have no attributes, so they always stack vertically.
        super(context);
        setOrientation(VERTICAL);
    }

    public MyLinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);//布局里没写方向时，像 ListView 一样竖排
        }
    }

    /**
     * The adapter must be non-null, because the rows are built from it at once.
     */
    public void setAdapter(LinearLayoutBaseAdapter adapter) {
        this.adapter = adapter;
        bindLinearLayout();
    }

    public LinearLayoutBaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * 数据变了：换成新的数据重新排一遍
     */
    public void notifyDataChange(List<? extends Object> list) {
        // With no adapter there is nothing to rebuild, so the new list is dropped rather than kept
        // for later.
        if (adapter == null) {
            return;
        }
        adapter.setList(list);
        bindLinearLayout();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void bindLinearLayout() {
        // Old children are removed first, so a rebuild never leaves duplicate rows.
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final View v = adapter.getView(i);
            final int position = i;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives clicks.
                    if (onItemClickListener != null) {
                        // The item is fetched on click from whatever list the adapter holds at
                        // that moment, not captured when the row was built.
                        onItemClickListener.onItemClicked(v, adapter.getItem(position), position);
                    }
                }
            });
            addView(v);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(View v, Object obj, int position);
    }
}
