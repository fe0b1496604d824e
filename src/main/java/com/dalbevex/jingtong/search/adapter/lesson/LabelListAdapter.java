/*
 * Lists the labels of one LessonType and, for the selected label, fills a second ListView (lv_tag,
 * found in the root view) with a new TagListAdapter built from that label. A tap flags that label
 * as the only selected one and posts a SearchSelectEvent with the type and label. The event's
 * finishTag is true when the label has no tags, which means the choice ends here and the tag list
 * is cleared. It is false when tags remain to pick. The redraw that follows is what installs the
 * tag adapter for the selected row.
 */
package com.dalbevex.jingtong.search.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.LessonLabel;
import com.dalbevex.jingtong.lesson.domain.LessonType;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LabelListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Looked up once in the constructor; the view passed in must contain R.id.lv_tag.
     */
    private ListView lessonTagListView;
    private TextView tv_select;
    private List<LessonLabel> labelList;

    private View rootView;
    private LessonType lessonType;

    public List<LessonLabel> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LessonLabel> labelList) {
        if (!StringUtil.isEmptyList(lessonType.getLabellist())) {
            this.labelList.addAll(lessonType.getLabellist());
        }
    }

    /**
     * lessonType must not be null, because its label list is read at once; its labels are copied
     * into a new list owned by this adapter.
     */
    public LabelListAdapter(View view, LessonType lessonType) {
        this.rootView = view;
        this.context = view.getContext();
        this.lessonType = lessonType;
        labelList = new ArrayList<>();
        if (!StringUtil.isEmptyList(lessonType.getLabellist())) {
            labelList.addAll(lessonType.getLabellist());
        }
        lessonTagListView = (ListView) view.findViewById(R.id.lv_tag);
        // Any adapter already on the tag list is taken to be a TagListAdapter and emptied, so tags
        // from an earlier type do not stay on screen.
        if (lessonTagListView.getAdapter() != null) {
            ((TagListAdapter) lessonTagListView.getAdapter()).clear();
        }
    }

   /**
    * Empties the tag list first and then the labels, so neither list keeps entries from the
    * previous type.
    */
   public void clear() {
        if (lessonTagListView.getAdapter() != null) {
            ((TagListAdapter) lessonTagListView.getAdapter()).clear();
        }
        labelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labelList == null ? 0 : labelList.size();
    }

    @Override
    public LessonLabel getItem(int position) {
        return labelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the label's getType() value, not its position.
        return labelList.get(position).getType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lesson_label_list_item, null);
            holder = new Holder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            holder.view_line = convertView.findViewById(R.id.view_line);
            tv_select = holder.textView;
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.textView.setText(labelList.get(position).getLabeldescript());
        // Set on every call so the listener of a recycled row uses the current position.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < labelList.size(); i++) {
                    if (position == i) {
                        labelList.get(i).setSelect(true);
                    } else {
                        labelList.get(i).setSelect(false);
                    }
                }
                // A label without tags ends the choice: the tag list is emptied and the event
                // carries finishTag true.
                if (labelList.get(position) == null || labelList.get(position).getTaglist() == null || labelList.get(position).getTaglist().isEmpty()) {
                    if (lessonTagListView.getAdapter() != null) {
                        ((TagListAdapter) lessonTagListView.getAdapter()).clear();
                    }
                    SearchSelectEvent event = new SearchSelectEvent();
                    event.setType(lessonType.getType());
                    event.setTypeInfo(lessonType.getTypedescript());
                    event.setLabel(labelList.get(position).getLabel());
                    event.setLabelInfo(labelList.get(position).getLabeldescript());
                    // Marks the selection as complete, since this label has no tag level below it.
                    event.setFinishTag(true);
                    EventBus.getDefault().post(event);
                } else {
                    SearchSelectEvent event = new SearchSelectEvent();
                    event.setType(lessonType.getType());
                    event.setTypeInfo(lessonType.getTypedescript());
                    event.setLabel(labelList.get(position).getLabel());
                    // finishTag false: tags remain to be picked, and the redraw below loads them
                    // into the tag list.
                    event.setFinishTag(false);
                    event.setLabelInfo(labelList.get(position).getLabeldescript());
                    EventBus.getDefault().post(event);
                }
                // The redraw reaches the isSelect check for the tapped row, which replaces the tag
                // list's adapter.
                notifyView();
            }
        });
        if (labelList.get(position).isSelect()) {
            holder.textView.setSelected(true);
            // A fresh TagListAdapter is set each time the selected row is drawn, so any redraw
            // rebuilds the tag list from this label.
            lessonTagListView.setAdapter(new TagListAdapter(rootView, labelList.get(position)));
            holder.view_line.setVisibility(View.VISIBLE);
        } else {
            holder.textView.setSelected(false);
            // Unselected rows hide their line and keep the tag list as it is.
            holder.view_line.setVisibility(View.GONE);
        }
        return convertView;
    }


    private void notifyView() {
        notifyDataSetChanged();
    }

    class Holder {
        public TextView textView;
        public View view_line;
    }
}
