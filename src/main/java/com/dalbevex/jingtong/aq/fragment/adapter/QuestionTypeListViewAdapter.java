/*
 * Binds a list of QuestTypeInfo to rows showing each labeldescript, and tracks one selected index.
 * The selected row gets the theme text colour and every other row gets black. The list reference
 * is stored as given, and changeSelected redraws only when the index actually changes.
 */
package com.dalbevex.jingtong.aq.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.QuestTypeInfo;
import com.dalbevex.jingtong.base.util.CommonUtil;

import java.util.List;

/**
 * 选择提问类型：左边的问题大类列表，选中的一项高亮
 */
public class QuestionTypeListViewAdapter extends BaseAdapter {
    private List<QuestTypeInfo> mlist;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is highlighted before any call. The value is not
     * range-checked, so an index past the end highlights no row.
     */
    private int isSelecte = 0;

    public QuestionTypeListViewAdapter(Context context, List<QuestTypeInfo> list) {
        this.mlist = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void changeSelected(int position) {
        // Choosing the same row again skips notifyDataSetChanged, so no needless redraw happens.
        if (position != isSelecte) {
            isSelecte = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and getItem and getView never
        // touch it.
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_for_question_type_listview, parent, false);
        }
        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_question_type);
        tv_type.setText(mlist.get(position).getLabeldescript());
        // Both branches set a colour because a recycled row may still carry the highlight from
        // another position.
        if (position == isSelecte) {
            tv_type.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
        } else {
            tv_type.setTextColor(CommonUtil.getColor(R.color.text_black));
        }
        return convertView;
    }
}
