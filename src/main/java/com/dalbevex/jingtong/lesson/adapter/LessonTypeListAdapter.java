/*
 * Lists lesson types with an icon and drives the label list found under the same root view, the
 * top of a type, label and tag picker. Clicking a type selects it alone and clears the selection
 * flags of every label and tag under the other types. A type with labels gets a new
 * LessonLabelListAdapter on lv_lesson_label; a type without labels posts a SearchSelectEvent at
 * once. Binding the selected row repeats the label-adapter step, which restores the lower levels
 * when the list is redrawn.
 */
package com.dalbevex.jingtong.lesson.adapter;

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
import com.dalbevex.jingtong.lesson.domain.LessonTag;
import com.dalbevex.jingtong.lesson.domain.LessonType;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LessonTypeListAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Held by reference, not copied; selection flags are written straight onto these LessonType
     * objects.
     */
    private List<LessonType> typeList;

    private int selectIndex;

    private LessonLabelListAdapter lessonAdapter;

    private ListView lessonLabelListView;

    /**
     * Seven icons indexed by type value minus one; getView shows the first entry for any type
     * outside 1 to 7.
     */
    private int[] icons = {R.drawable.lesson_type_1,
                        R.drawable.lesson_type_2,
                        R.drawable.lesson_type_3,
                        R.drawable.lesson_type_4,
                        R.drawable.lesson_type_5,
                        R.drawable.lesson_type_6,
                        R.drawable.lesson_type_7};

    private View rootView;

    public List<LessonType> getTypeList()
    {
        return typeList;
    }

    public void setTypeList(List<LessonType> typeList)
    {
        // Replaces the list without notifying; the caller must call notifyDataSetChanged.
        this.typeList = typeList;
    }

    public LessonTypeListAdapter(View rootView, List<LessonType> typeList)
    {
        this.rootView = rootView;
        this.context = rootView.getContext();
        this.typeList = typeList;
        lessonLabelListView = (ListView) rootView.findViewById(R.id.lv_lesson_label);
        // Clears labels and tags left from an earlier type list before this adapter is used.
        if (lessonLabelListView.getAdapter() != null)
        {
            ((LessonLabelListAdapter) lessonLabelListView.getAdapter()).clear();
        }
    }

    public int getSelectIndex()
    {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex)
    {
        this.selectIndex = selectIndex;
    }

    @Override
    public int getCount()
    {
        // A null type list shows as an empty list instead of failing here.
        return typeList == null ? 0 : typeList.size();
    }

    @Override
    public LessonType getItem(int i)
    {
        return typeList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return typeList.get(i).getType();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.lesson_type_list_item, null);
            Holder holder = new Holder();
            holder.textView = (TextView) view.findViewById(R.id.textView);
            holder.ll = (LinearLayout) view.findViewById(R.id.ll);
            holder.icon = (ImageView) view.findViewById(R.id.iv_icon);

            view.setTag(holder);
        }

        Holder holder = (Holder) view.getTag();
        // Bound on every call so a recycled row reports its current position
        holder.ll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the clicked type stays selected. Every other type also has its labels and
                // their tags unselected, so it shows no stale highlight when picked later; the
                // clicked type keeps its own lower flags.
                for (int i = 0; i < typeList.size(); i++)
                {
                    if (i == position)
                    {
                        typeList.get(i).setSelect(true);
                    }
                    else
                    {
                        typeList.get(i).setSelect(false);
                        if (typeList.get(i).getLabellist() != null)
                        {
                            for (int j = 0; j < typeList.get(i).getLabellist().size(); j++)
                            {
                                typeList.get(i).getLabellist().get(j).setSelect(false);
                                if (typeList.get(i).getLabellist().get(j).getTaglist() != null)
                                {
                                    for (LessonTag lessonTag : typeList.get(i).getLabellist().get(j).getTaglist())
                                    {
                                        lessonTag.setSelect(false);
                                    }
                                }

                            }
                        }
                    }
                }

                // A type with labels shows the next level; a type without labels ends the choice
                // here and sends its description as both typeInfo and tagInfo.
                if (typeList.get(position).getLabellist() != null && typeList.get(position).getLabellist().size()>0)
                {
                    lessonLabelListView.setAdapter(new LessonLabelListAdapter(rootView, typeList.get(position)));
                }
                else
                {
                    SearchSelectEvent searchSelectEvent = new SearchSelectEvent();
                    searchSelectEvent.setType(typeList.get(position).getType());
                    searchSelectEvent.setTypeInfo(typeList.get(position).getTypedescript());
                    searchSelectEvent.setTagInfo(typeList.get(position).getTypedescript());
                    EventBus.getDefault().post(searchSelectEvent);
                }

                // Redraw so every row rereads the new flags and the selected row rebinds the label
                // column.
                LessonTypeListAdapter.this.notifyDataSetChanged();
            }
        });
        // Each bind of the selected row rebuilds the label column from the model, or empties it
        // when the type has no labels, so the column follows the selection after scrolling or a
        // data reset.
        if (typeList.get(position).isSelect())
        {
            holder.ll.setSelected(true);
            if (typeList.get(position).getLabellist() != null && typeList.get(position).getLabellist().size() > 0)
            {
                lessonLabelListView.setAdapter(new LessonLabelListAdapter(rootView, typeList.get(position)));
            }
            else
            {
                if (lessonLabelListView.getAdapter() != null)
                {
                    ((LessonLabelListAdapter) lessonLabelListView.getAdapter()).clear();
                }
            }
        }
        else
        {
            holder.ll.setSelected(false);
        }
        holder.textView.setText(typeList.get(position).getTypedescript());

        // For example, type 3 passes 0 < 3 <= 7 and shows icons[2]; type 0 or 9 fails the check
        // and shows icons[0].
        int i = typeList.get(position).getType();
        if (i > 0 && i <= icons.length)
        {
            holder.icon.setImageResource(icons[i - 1]);
        }
        else
        {
            holder.icon.setImageResource(icons[0]);
        }

        return view;
    }

    class Holder
    {
        TextView textView;

        ImageView icon;

        LinearLayout ll;
    }
}
