package com.dalbevex.jingtong.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动课程列表的区域筛选适配器：第一项“全部”，点击发送区域选择事件
 */
public class ActivityChooseAreaListAdapter extends BaseAdapter {

    private Context context;
    private List<String> areaList = new ArrayList<>();
    private int selectIndex = 0;

    public ActivityChooseAreaListAdapter(Context context, List<String> areaList) {
        this.context = context;
        this.areaList.add("全部");
        this.areaList.addAll(areaList);
    }

    @Override
    public int getCount() {
        return areaList.size();
    }

    @Override
    public Object getItem(int position) {
        return areaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lesson_label_list_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        textView.setText(areaList.get(position));
        textView.setSelected(position == selectIndex);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = position;
                notifyDataSetChanged();
                SearchSelectEvent event = new SearchSelectEvent();
                event.setTown(areaList.get(position));
                event.setArea(areaList.get(position));
                EventBus.getDefault().post(event);
            }
        });
        return convertView;
    }
}
