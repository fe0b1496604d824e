/*
 * Builds one view for each Lesson in a MyLinearLayoutForListView, showing the lesson name and
 * time. HeaderAdapterOption creates one of these for each schedule day and sets its static index
 * just before. getView uses that index to decide whether the first lesson shows the top white
 * spacer.
 */
package com.dalbevex.jingtong.user.adapter.myschedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.layout.adapter.LinearLayoutBaseAdapter;
import com.dalbevex.jingtong.user.domain.Lesson;

import java.util.List;

public class MyScheduleLinearLayoutAdapter extends LinearLayoutBaseAdapter {

    private LayoutInflater inflater;
    private List<Lesson> mlist;
    private Context context;
    private static final String TAG = MyScheduleLinearLayoutAdapter.class.getSimpleName();

    public MyScheduleLinearLayoutAdapter(Context context, List<? extends Object> list) {
        super(context, list);
        this.inflater = LayoutInflater.from(context);
        // This is an unchecked cast, so the list must hold Lesson objects. Otherwise getView
        // throws ClassCastException when it reads an element.
        this.mlist = (List<Lesson>) list;
        this.context = context;
    }

    public List<Lesson> getMlist() {
        return mlist;
    }

    public void setMlist(List<Lesson> mlist) {
        this.mlist = mlist;
    }

    @Override
    public View getView(int position) {
        MyHolder holder = null;
        Lesson item = mlist.get(position);
        // Inflates a fresh view on every call, with no parent and no reuse.
        View view = inflater.inflate(R.layout.item_class_schedule,
                null);
        if (holder == null) {
            holder = new MyHolder(view);
        }
        // Only the first lesson of the day bound at position 1, which is the first entry of infos,
        // shows the spacer. For example, index 1 with position 0 shows it, while index 2 with
        // position 0 hides it.
        if (position==0&& HeaderAdapterOption.index==1){
            holder.head_white_view.setVisibility(View.VISIBLE);
        }else{
            holder.head_white_view.setVisibility(View.GONE);
        }
        holder.tv_lesson.setText(item.getLessonName());
        holder.tv_time.setText(item.getTime());

        return view;
    }

    /**
     * Looks up the row's views from the inflated item layout.
     */
    class MyHolder {
        public RelativeLayout item_class_schedule_rl;
        public TextView tv_lesson;
        public TextView tv_time;
        public TextView tv_state;
        public View head_white_view;

        public MyHolder(View view) {
            item_class_schedule_rl = (RelativeLayout) view
                    .findViewById(R.id.item_class_schedule_rl);
            tv_lesson = (TextView) view.findViewById(R.id.item_class_schedule_tv_lesson);
            tv_time = (TextView) view.findViewById(R.id.item_class_schedule_tv_time);
            tv_state = (TextView) view.findViewById(R.id.item_class_schedule_tv_state);
            head_white_view = view.findViewById(R.id.head_white_view);
        }
    }
}
