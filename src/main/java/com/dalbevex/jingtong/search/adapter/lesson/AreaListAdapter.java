/*
 * Shows the areas of one town as tappable labels. A tap marks only that AddressArea2 as clicked
 * and posts a SearchSelectEvent on the default EventBus with the town and the area's fullname. It
 * then redraws, so the clicked row shows as selected with its line visible. Selection is stored on
 * the items through setClick and isClick, not in the adapter.
 */
package com.dalbevex.jingtong.search.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.domain.AddressArea2;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AreaListAdapter extends BaseAdapter {

    /**
     * The adapter's own list, filled from the constructor argument, so clear() empties this list
     * but not the caller's list.
     */
    private List<AddressArea2> addressAreaList = new ArrayList<>();
    /**
     * Fixed at construction and sent as the town with every event this adapter posts.
     */
    private String selectedTown;
    private Context context;
    private View selectedArea;

    public AreaListAdapter(Context context, List<AddressArea2> addressAreaList, String selectedTown) {
        this.selectedTown = selectedTown;
        this.context = context;
        // Items are copied in only when the given list has entries; otherwise the adapter starts
        // empty.
        if (!StringUtil.isEmptyList(addressAreaList)) {
            this.addressAreaList.addAll(addressAreaList);
        }
    }

    public void clear() {
        if (addressAreaList != null) {
            addressAreaList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return addressAreaList == null ? 0 : addressAreaList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the AddressArea2 itself, so the position must be within 0 to getCount()-1.
        return addressAreaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AreaHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lesson_label_list_item, null);
            holder = new AreaHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (AreaHolder) convertView.getTag();
        }
        // The listener is set again on every call, so a recycled row's listener captures its
        // current position and not the one it was first drawn for.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a tap, only the tapped item is flagged, which keeps at most one area
                // selected.
                for (int i = 0; i < addressAreaList.size(); i++) {
                    if (i == position) {
                        addressAreaList.get(i).setClick(true);
                    } else {
                        addressAreaList.get(i).setClick(false);
                    }
                }

                SearchSelectEvent event = new SearchSelectEvent();
                event.setTown(selectedTown);
                event.setArea(addressAreaList.get(position).getFullname());
                EventBus.getDefault().post(event);

                // The redraw runs the isClick check below for every visible row, which moves the
                // highlight to the tapped area.
                notifyView();
            }
        });
        if (addressAreaList.get(position).isClick()) {
            holder.textView.setSelected(true);
            holder.line.setVisibility(View.VISIBLE);
        }else{
            holder.textView.setSelected(false);
            holder.line.setVisibility(View.GONE);
        }
        holder.textView.setText(addressAreaList.get(position).getFullname());
        return convertView;
    }

    private void notifyView() {
        notifyDataSetChanged();
    }

    class AreaHolder{
        public TextView textView;
        public View line;
        public AreaHolder(View view){
            textView = (TextView) view.findViewById(R.id.textView);
            line = view.findViewById(R.id.view_line);
        }
    }
}
