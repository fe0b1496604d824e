/*
 * Shows the dates on offer for choosing, one row each with a date, a time and a lesson-hour count,
 * with no selection or click handling. Items are copied into the adapter's own list at
 * construction, and nothing changes that list afterward.
 */
package com.dalbevex.jingtong.lesson.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.new_lesson.ChooseClassesBean;

import java.util.ArrayList;
import java.util.List;

//选择上课日期的 适配器
public class ChooseClassesAdapter extends BaseAdapter {
    private List<ChooseClassesBean> mList;
    private LayoutInflater inflater;
    private Context context;

    public ChooseClassesAdapter(List<ChooseClassesBean> list, Context context) {
        this.context = context;
        // A fresh ArrayList keeps mList non-null, and later changes to the caller's list do not
        // show here.
        this.mList = new ArrayList<>();
        if (!StringUtil.isEmptyList(list)) {
            this.mList.addAll(list);
        }
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChooseClassesBean info = mList.get(position);
        ChooseClassesHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout root's layout params are not applied from a
            // parent.
            convertView = inflater.inflate(R.layout.item_for_choose_classes, null);
            holder = new ChooseClassesHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChooseClassesHolder) convertView.getTag();
        }
        if (!StringUtil.nil(info.getDate())) {
            holder.tv_date.setText(info.getDate());
        }
        if (!StringUtil.nil(info.getTime())) {
            holder.tv_time.setText(info.getTime());
        }
        // getKs() can be null, in which case the count label is left as it was; otherwise it gets
        // a lesson-hour suffix, e.g. 3 becomes "3个课时".
        if (info.getKs() != null) {
            holder.tv_lesson_num.setText(info.getKs() + "个课时");
        }
        return convertView;
    }

    class ChooseClassesHolder {

        public TextView tv_date, tv_time, tv_lesson_num;

        public ChooseClassesHolder(View v) {
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_lesson_num = (TextView) v.findViewById(R.id.tv_lesson_num);
        }
    }
}
