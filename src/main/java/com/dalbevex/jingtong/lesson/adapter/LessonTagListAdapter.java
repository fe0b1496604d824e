/*
 * Lists the tags of one LessonLabel, the level below type and label, and turns a tap into a search
 * selection. A click makes the tapped tag the only selected one. It then posts a SearchSelectEvent
 * carrying the tag's type, label and tag values on the default EventBus, and redraws. Selection
 * lives on the LessonTag objects, which this adapter shares with the label, so the highlight
 * survives when a new adapter is built from the same label.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.LessonLabel;
import com.dalbevex.jingtong.lesson.domain.LessonTag;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LessonTagListAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Own ArrayList holding the same LessonTag objects as the label.
     */
    private List<LessonTag> tagList;

    /**
     * Kept for its description, which becomes the tag info when a tag's value is 0.
     */
    private LessonLabel lessonLabel;

    public List<LessonTag> getTagList()
    {
        return tagList;
    }

    /**
     * Replaces the list without notifying; call notifyDataSetChanged afterwards for the rows to
     * refresh.
     */
    public void setTagList(List<LessonTag> tagList)
    {
        this.tagList = tagList;
    }

    public LessonTagListAdapter(View rootView, LessonLabel lessonLabel)
    {
        this.context = rootView.getContext();
        tagList = new ArrayList<>();
        this.lessonLabel = lessonLabel;
        // When the label's tag list is reported empty, nothing is copied and the adapter has no
        // rows.
        if (!StringUtil.isEmptyList(lessonLabel.getTaglist()))
        {
            tagList.addAll(lessonLabel.getTaglist());
        }
    }

    /**
     * Empties only this adapter's copy; the label's own tag list is left as it was.
     */
    public void clear()
    {
        tagList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return tagList.size();
    }

    @Override
    public LessonTag getItem(int i)
    {
        return tagList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Row ids come from the tag's getType value rather than its position.
        return tagList.get(i).getType();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.lesson_tag_list_item, null);
            Holder holder = new Holder();
            holder.textView = (TextView) view.findViewById(R.id.textView);

            view.setTag(holder);
        }
        Holder holder = (Holder) view.getTag();
        // Bound on every call so a recycled row reports its current position
        holder.textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the tapped tag stays selected: with tags X, Y, Z and position 2, Z becomes
                // true and X and Y false.
                for (int i = 0; i < tagList.size(); i++)
                {
                    if (position == i)
                    {
                        tagList.get(i).setSelect(true);
                    }
                    else
                    {
                        tagList.get(i).setSelect(false);
                    }
                }
                LessonTag item = tagList.get(position);
                SearchSelectEvent searchSelectEvent = new SearchSelectEvent();
                searchSelectEvent.setType(item.getType());
                searchSelectEvent.setLabel(item.getLabel());
                searchSelectEvent.setTag(item.getTag());
                // Tag 0 takes its info from the parent label's description; a tag with value 5
                // sends its own getTagdescript text instead.
                if (item.getTag() == 0)
                {
                    searchSelectEvent.setTagInfo(lessonLabel.getLabeldescript());
                }
                else
                {
                    searchSelectEvent.setTagInfo(item.getTagdescript());
                }
                EventBus.getDefault().post(searchSelectEvent);
                // Redraw so each row's setSelected state matches the new flags.
                notifyView();
            }
        });
        holder.textView.setText(tagList.get(position).getTagdescript());
        if (tagList.get(position).isSelect())
        {
            holder.textView.setSelected(true);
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
