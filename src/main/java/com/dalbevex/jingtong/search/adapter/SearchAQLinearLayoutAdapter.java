/*
 * Builds one tab view per QuestTypeInfo for a base adapter that lays its items out in a
 * LinearLayout, and highlights the selected tab. getView inflates a fresh item on each call, gives
 * it weight 1, shows the label, and colours the tab by comparing its position with index. A tap
 * stores the position in index and passes the tab, the position and the item to the listener set
 * through setOnClickListener.
 */
package com.dalbevex.jingtong.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.QuestTypeInfo;
import com.dalbevex.jingtong.aq.fragment.layout.adapter.LinearLayoutBaseAdapter;
import com.dalbevex.jingtong.base.util.CommonUtil;

import java.util.List;

public class SearchAQLinearLayoutAdapter extends LinearLayoutBaseAdapter {
    private Context mContext;
    private List<QuestTypeInfo> list;
    /**
     * Position of the selected tab. It starts at 0, so the first tab is highlighted until another
     * is tapped.
     */
    private int index;
    private LayoutInflater inflater;

    private OnClickListener OnClickListener;

    /**
     * Replaces only the list reference; tab views that are already built keep their old labels
     * until getView runs again.
     */
    public void setMyList(List<QuestTypeInfo> list){
        this.list = list;
    }

    public SearchAQLinearLayoutAdapter.OnClickListener getOnClickListener() {
        return OnClickListener;
    }

    public void setOnClickListener(SearchAQLinearLayoutAdapter.OnClickListener onClickListener) {
        OnClickListener = onClickListener;
    }

    public SearchAQLinearLayoutAdapter(Context context, List<? extends Object> list) {
        super(context, list);
        // The cast is unchecked, so items of another type fail only when getView reads them as
        // QuestTypeInfo.
        this.list = (List<QuestTypeInfo>) list;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(final int position) {
        View v = inflater.inflate(R.layout.item_for_fragment_search_aq, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 on every item splits the row width evenly; for example, four tabs each take a
        // quarter.
        params.weight = 1;
        v.setLayoutParams(params);
        final TextView tv = (TextView) v.findViewById(R.id.tv_tab);
        tv.setText(list.get(position).getLabeldescript());
        if (index == position) {
            tv.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
        } else {
            tv.setTextColor(CommonUtil.getColor(R.color.text_black));
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the tapped tab is recoloured here. The other tabs change colour only when
                // getView builds them again, because index is read there.
                tv.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                index = position;
                if (OnClickListener != null) {
                    OnClickListener.onClick(tv, position,list.get(position));
                }
            }
        });
        return v;
    }

    /**
     * 定义一个接口，自定义标签点击监听事件
     */
    public interface OnClickListener{
        void onClick(TextView t, int position,QuestTypeInfo questTypeInfo);
    }
}
