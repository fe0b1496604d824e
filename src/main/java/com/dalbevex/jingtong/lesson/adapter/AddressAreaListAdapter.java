/*
 * Lists the areas of one town as tappable text rows. Tapping a row marks it selected, clears the
 * mark from the row tapped before, and posts a SearchSelectEvent carrying the town name given to
 * the constructor and the tapped area. Each row's position is kept in its text view's tag so one
 * listener per row can serve whatever position the row currently shows.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.domain.AddressArea;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressAreaListAdapter extends BaseAdapter {
    private List<AddressArea> addressAreaList;
    /**
     * The town name is not shown in the list; it is only copied into each event so listeners know
     * which town the area belongs to.
     */
    private String selectedTown;
    /**
     * The text view tapped last; keeping it lets the next tap clear its selected state, so at most
     * one row is marked at a time.
     */
    private View selectedArea;

    public AddressAreaListAdapter(List<AddressArea> addressAreaList,String selectedTown) {
        this.addressAreaList = addressAreaList;
        this.selectedTown=selectedTown;
    }

    @Override
    public int getCount() {
        return addressAreaList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressAreaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        // A fresh row gets its listener once; storing the text view as the row's tag lets a reused
        // row skip the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_tag_list_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag that getView sets below, not from the
                    // captured parameter, which may be stale.
                    int clickedPosition = (Integer) v.getTag();
                    if (selectedArea!=null)
                    {
                        selectedArea.setSelected(false);
                    }
                    selectedArea=v;
                    v.setSelected(true);
                    SearchSelectEvent event=new SearchSelectEvent();
                    event.setTown(selectedTown);
                    event.setArea(addressAreaList.get(clickedPosition).getArea());
                    // Posted on the default EventBus, so any subscriber to SearchSelectEvent
                    // receives it.
                    EventBus.getDefault().post(event);

                }
            });
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        // recycled rows keep their listener, so it reads the row's current position from here
        textView.setTag(position);
        textView.setText(addressAreaList.get(position).getArea());
        return convertView;
    }
}
