/*
 * Lists towns as the first level of a two-level address picker, with AddressAreaListAdapter as the
 * second level. Tapping a town marks it selected and clears the previous mark. If the town has
 * areas, the area list inside rootView gets a new AddressAreaListAdapter for them. Otherwise a
 * SearchSelectEvent with only the town is posted straight away.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.domain.AddressTown;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressTownListAdapter extends BaseAdapter {
    private List<AddressTown> addressTownList;
    /**
     * The view that holds both lists; the area list is looked up in it once.
     */
    private View rootView;
    private ListView addressAreaListView;
    private View selectedTown;

    public AddressTownListAdapter(View rootView, List<AddressTown> addressTownList) {
        this.addressTownList = addressTownList;
        this.rootView = rootView;
        // The rootView must contain lv_address_area, since each tap on a town with areas sets an
        // adapter on this list.
        addressAreaListView = (ListView) rootView.findViewById(R.id.lv_address_area);

    }

    @Override
    public int getCount() {
        return addressTownList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressTownList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_label_list_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's current position, taken from the tag that getView sets
                    // below.
                    int clickedPosition = (Integer) v.getTag();
                    if (selectedTown!=null)
                    {
                        selectedTown.setSelected(false);
                    }
                    selectedTown=v;
                    v.setSelected(true);
                    // A town with areas opens the second level: a new adapter per tap starts with
                    // no area selected and passes the town name on for its events. For example, a
                    // town with three areas shows those three rows and posts nothing yet.
                    if (addressTownList.get(clickedPosition).getArea().size()>0) {
                        addressAreaListView.setAdapter(new AddressAreaListAdapter(addressTownList.get(clickedPosition).getArea(),
                                addressTownList.get(clickedPosition).getTown()));
                    }
                    else
                    {
                        // With no areas to choose from, the town alone completes the choice, so
                        // the event's area is left unset.
                        SearchSelectEvent event=new SearchSelectEvent();
                        event.setTown(addressTownList.get(clickedPosition).getTown());
                        EventBus.getDefault().post(event);
                    }
                }
            });
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        // recycled rows keep their listener, so it reads the row's current position from here
        textView.setTag(position);
        textView.setText(addressTownList.get(position).getTown());
        return convertView;
    }
}
