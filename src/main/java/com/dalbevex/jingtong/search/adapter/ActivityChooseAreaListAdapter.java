/*
 * Lists area names as single-selection rows: tapping a row records its index, posts a
 * SearchSelectEvent with that name through the default EventBus and redraws so only that row is
 * highlighted. The selected index is the only state kept between getView calls; it starts at -1,
 * so no row is highlighted at first.
 */
package com.dalbevex.jingtong.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动列表的区域选择适配器
 */
public class ActivityChooseAreaListAdapter extends BaseAdapter {

    private Context context;
    private List<String> areaList;
    private int selectedPos = -1;

    public ActivityChooseAreaListAdapter(Context context, List<String> areaList) {
        this.context = context;
        this.areaList = areaList;
    }

    @Override
    public int getCount() {
        return areaList == null ? 0 : areaList.size();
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
        // Rows are recycled, so everything per position below, including the click listener, is
        // set on every call rather than only when inflating.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lesson_label_list_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        View line = convertView.findViewById(R.id.view_line);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before posting and redrawing, so the refreshed rows read the new index.
                selectedPos = position;
                // 发送区域选择事件
                SearchSelectEvent event = new SearchSelectEvent();
                // The same name is put into both town and area.
                event.setTown(areaList.get(position));
                event.setArea(areaList.get(position));
                EventBus.getDefault().post(event);
                // Redraws so the previous row loses its highlight; e.g. tapping row 2 after row 0
                // makes row 2 selected with its line VISIBLE, and row 0's line GONE.
                notifyDataSetChanged();
            }
        });
        textView.setSelected(position == selectedPos);
        line.setVisibility(position == selectedPos ? View.VISIBLE : View.GONE);
        textView.setText(areaList.get(position));
        return convertView;
    }
}
