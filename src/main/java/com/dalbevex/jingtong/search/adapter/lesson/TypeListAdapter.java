/*
 * Lists lesson types as selectable rows, each with an icon and a description, and drives a second
 * ListView (lv_label, found in the shared root view) that shows the labels of the selected type. A
 * row click marks that type selected and clears the selection flags of every other type and of
 * their labels and tags. It then posts a SearchSelectEvent on the default EventBus and calls
 * notifyDataSetChanged. getView then installs a fresh LabelListAdapter for the selected row, or
 * clears the label list when that type has no labels.
 */
package com.dalbevex.jingtong.search.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.lesson.domain.LessonLabel;
import com.dalbevex.jingtong.lesson.domain.LessonTag;
import com.dalbevex.jingtong.lesson.domain.LessonType;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TypeListAdapter extends BaseAdapter {
    private List<LessonType> typeList;

    private int selectIndex;

    private Context context;
    private int[] icons = {R.drawable.lesson_type_1, R.drawable.lesson_type_2, R.drawable.lesson_type_3,
            R.drawable.lesson_type_4, R.drawable.lesson_type_5, R.drawable.lesson_type_6,
            R.drawable.lesson_type_7};
    private ListView lessonLabelListView;
    private View rootView;

    public List<LessonType> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<LessonType> typeList) {
        this.typeList = typeList;
    }

    /**
     * Any LabelListAdapter left on the label list from an earlier adapter is cleared, so a new
     * type list starts with an empty label column; the cast assumes lv_label only ever holds a
     * LabelListAdapter.
     */
    public TypeListAdapter(View rootView, List<LessonType> typeList) {
        this.rootView = rootView;
        this.context = rootView.getContext();
        this.typeList = typeList;
        this.lessonLabelListView = (ListView) rootView.findViewById(R.id.lv_label);
        if (lessonLabelListView.getAdapter() != null) {
            ((LabelListAdapter) lessonLabelListView.getAdapter()).clear();
        }
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        return typeList == null ? 0 : typeList.size();
    }

    @Override
    public LessonType getItem(int position) {
        return typeList.get(position);
    }

    /**
     * The row id is the type's numeric code rather than its position.
     */
    @Override
    public long getItemId(int position) {
        return typeList.get(position).getType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder hoder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lesson_type_list_item,
                    null);
            hoder = new Holder();
            hoder.textView = (TextView) convertView.findViewById(R.id.textView);
            hoder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
            hoder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            // The listener is created once per inflated row and reads its position from the tag on
            // ll, which every bind resets, so a recycled row acts on the position it currently
            // shows.
            hoder.ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    // select the clicked type and reset the selection of all other types, labels and tags
                    for (int i = 0; i < typeList.size(); i++) {
                        if (i == position) {
                            typeList.get(i).setSelect(true);
                        } else {
                            // Only the other types have their labels and tags cleared; the clicked
                            // type keeps any label and tag choices it already had.
                            typeList.get(i).setSelect(false);
                            if (typeList.get(i).getLabellist() != null) {
                                for (int j = 0; j < typeList.get(i).getLabellist().size(); j++) {
                                    typeList.get(i).getLabellist().get(j).setSelect(false);
                                    if(typeList.get(i).getLabellist().get(j).getTaglist()!=null){
                                        for(LessonTag lt:typeList.get(i).getLabellist().get(j).getTaglist()){
                                            lt.setSelect(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Both branches post the same event carrying the type code and description;
                    // only a type with labels also gets a new LabelListAdapter here.
                    if (typeList.get(position).getLabellist().size() > 0) {
                        lessonLabelListView.setAdapter(new LabelListAdapter(rootView, typeList.get(
                                position)));
                        SearchSelectEvent event = new SearchSelectEvent();
                        event.setType(typeList.get(position).getType());
                        event.setTypeInfo(typeList.get(position).getTypedescript());
                        EventBus.getDefault().post(event);
                    } else {
                        SearchSelectEvent event = new SearchSelectEvent();
                        event.setType(typeList.get(position).getType());
                        event.setTypeInfo(typeList.get(position).getTypedescript());
                        EventBus.getDefault().post(event);
                    }
                    // Redrawing the rows updates the selected state and lets getView rebuild or
                    // clear the label list for the selected row.
                    notifyDataSetChanged();
                }
            });

            convertView.setTag(hoder);
        }
        hoder = (Holder) convertView.getTag();
        // The click listener reads this position back, so it must be set on every bind and not
        // only when the row is inflated.
        hoder.ll.setTag(position);
        if (typeList.get(position).isSelect()) {
            hoder.ll.setSelected(true);
            // Rendering the selected row also syncs the label list, so the label column follows
            // whichever type is selected each time the list redraws.
            if (typeList.get(position).getLabellist().size() > 0) {
                lessonLabelListView.setAdapter(new LabelListAdapter(rootView, typeList
                        .get(position)));

            } else {
                if (lessonLabelListView.getAdapter() != null) {
                    ((LabelListAdapter) lessonLabelListView.getAdapter()).clear();
                }
            }
        } else {
            hoder.ll.setSelected(false);
        }
        hoder.textView.setText(typeList.get(position).getTypedescript());
        int index = typeList.get(position).getType();
        // Type codes 1 to 7 pick icons[code - 1] and any other code falls back to the first icon;
        // for example, type 3 shows lesson_type_3, while type 0 or 8 shows lesson_type_1.
        if (index > 0 && index <= icons.length) {
            hoder.icon.setImageResource(icons[index - 1]);
        } else {
            hoder.icon.setImageResource(icons[0]);
        }
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is inflated.
     */
    class Holder {
        TextView textView;
        ImageView icon;
        LinearLayout ll;
    }
}
