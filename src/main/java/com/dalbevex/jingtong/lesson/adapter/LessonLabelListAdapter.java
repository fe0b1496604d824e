/*
 * Lists the labels of one lesson type and drives the tag list view found under the same root view.
 * A click makes the tapped label the only selected one. If that label has tags, a new
 * LessonTagListAdapter is put on lv_lesson_tag; if not, a SearchSelectEvent is posted on the
 * default EventBus. Selection flags live on the LessonLabel objects themselves, so each bind reads
 * them back. The constructor and clear empty any tag adapter already on that list, so tags from an
 * earlier type do not linger.
 */
package com.dalbevex.jingtong.lesson.adapter;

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

public class LessonLabelListAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Own ArrayList, but it holds the same LessonLabel objects as the type, so setSelect calls
     * here also change the type's labels.
     */
    private List<LessonLabel> labelList;

    private TextView tv_select;

    private LessonType lessonType;

    private View rootView;

    /**
     * Tag list looked up in rootView by lv_lesson_tag; any adapter already on it is cast to
     * LessonTagListAdapter before being cleared.
     */
    private ListView lessonTagListView;


    public List<LessonLabel> getLabelList()
    {
        return labelList;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must notify for rows
     * to refresh.
     */
    public void setLabelList(List<LessonLabel> labelList)
    {
        this.labelList = labelList;
    }

    public LessonLabelListAdapter(View rootView, LessonType lessonType)
    {
        this.rootView = rootView;
        this.context = rootView.getContext();
        this.lessonType = lessonType;
        labelList = new ArrayList<>();
        // When StringUtil reports the type's label list as empty, nothing is copied and getCount
        // returns 0.
        if (!StringUtil.isEmptyList(lessonType.getLabellist()))
        {
            labelList.addAll(lessonType.getLabellist());
        }
        lessonTagListView = (ListView) rootView.findViewById(R.id.lv_lesson_tag);
        // Empties the tag column left over from an earlier type before this adapter is attached.
        if (lessonTagListView.getAdapter() != null)
        {
            ((LessonTagListAdapter)lessonTagListView.getAdapter()).clear();
        }
    }

    /**
     * Empties both this label copy and the dependent tag list, then redraws; the lessonType's own
     * label list is not touched.
     */
    public void clear()
    {
        if (lessonTagListView.getAdapter() != null)
        {
            ((LessonTagListAdapter)lessonTagListView.getAdapter()).clear();
        }
        labelList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return labelList.size();
    }

    @Override
    public LessonLabel getItem(int i)
    {
        return labelList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The row id is the label's getType value, not its position, so ids need not be unique.
        return labelList.get(i).getType();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.lesson_label_list_item, null);
            Holder holder = new Holder();
            holder.textView = (TextView) view.findViewById(R.id.textView);

            tv_select = holder.textView;

            view.setTag(holder);

        }
        Holder holder = (Holder) view.getTag();
        holder.textView.setText(labelList.get(position).getLabeldescript());

        // The listener is rebuilt on every bind so the captured position matches the row a
        // recycled view now shows.
        holder.textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Exactly one label ends up selected: with labels A, B, C and position 1, B
                // becomes true and A and C false.
                for (int i = 0; i < labelList.size(); i++)
                {
                    if (position == i)
                    {
                        labelList.get(i).setSelect(true);
                    }
                    else
                    {
                        labelList.get(i).setSelect(false);
                    }
                }


                // A label with tags opens the next level; a label without tags ends the choice and
                // posts the search event directly.
                if(labelList.get(position) != null && labelList.get(position).getTaglist() != null && !labelList.get(position).getTaglist().isEmpty())
                {
                    lessonTagListView.setAdapter(new LessonTagListAdapter(rootView, labelList.get(position)));
                }
                else
                {
                    SearchSelectEvent searchSelectEvent = new SearchSelectEvent();
                    searchSelectEvent.setType(labelList.get(position).getType());
                    searchSelectEvent.setLabel(labelList.get(position).getLabel());
                    // Label value 0 takes its tag info from the parent type's description; any
                    // other value uses the label's own description.
                    if(labelList.get(position).getLabel() == 0)
                    {
                        searchSelectEvent.setTagInfo(lessonType.getTypedescript());
                    }
                    else
                    {
                        searchSelectEvent.setTagInfo(labelList.get(position).getLabeldescript());
                    }
                    EventBus.getDefault().post(searchSelectEvent);
                }
                // Redraw so every row picks up the new selection flags through setSelected.
                notifyView();
            }
        });

        // Selection is read back from the model on each bind, so the highlight survives scrolling,
        // and a selected label with tags reinstalls a fresh tag adapter each time it is bound.
        if (labelList.get(position).isSelect())
        {
            holder.textView.setSelected(true);
            if(labelList.get(position) != null && labelList.get(position).getTaglist() != null && !labelList.get(position).getTaglist().isEmpty())
            {
                lessonTagListView.setAdapter(new LessonTagListAdapter(rootView, labelList.get(position)));
            }
        }
        else
        {
            holder.textView.setSelected(false);
        }

        return view;
    }

    private void notifyView()
    {
        notifyDataSetChanged();
    }

    class Holder
    {
        TextView textView;
    }

}
