/*
 * Binds ChooseClassesBean items into a RecyclerView, one row per date with its time and lesson
 * count, through the project's RecyclerViewNetworkTaskAdapter base. The list is held by reference.
 * The constructor and add both store the given list, and getItemCount and onBindViewHolder read
 * whatever is stored.
 */
package com.dalbevex.jingtong.lesson.adapter.lesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.new_lesson.ChooseClassesBean;

import java.util.List;

/**  * 
 * @Title: ClassesScheduleDetailAdapter.java 
 * @Description: 班次详情,一个班次有多个课时
 */
public class ClassesScheduleDetailAdapter extends RecyclerViewNetworkTaskAdapter<ChooseClassesBean> {

    private List<ChooseClassesBean> mList ;
    private Context context ;
    private LayoutInflater inflater ;

    public ClassesScheduleDetailAdapter(List<ChooseClassesBean> mList , Context context) {
        this.context = context ;
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
    }
    
    /**
     * Does nothing; the stored list and the rows on screen stay as they are.
     */
    @Override
    public void clear() {
    }

    @Override
    public void add(List<ChooseClassesBean> addList) {
        // Replaces the stored list with addList instead of appending to it; a null addList leaves
        // zero rows because getItemCount checks for null.
        this.mList = addList ;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the RecyclerView's layout parameters without attaching
        // the view, which the RecyclerView does itself.
        View view = inflater.inflate(R.layout.item_for_choose_classes, parent ,false);
        ChooseClassesHolder holder =new ChooseClassesHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

        // The cast holds because onCreateViewHolder only ever creates ChooseClassesHolder.
        ChooseClassesHolder holder = (ChooseClassesHolder) h ;
        ChooseClassesBean info = mList.get(position);
        if(!StringUtil.nil(info.getDate())){
            holder.tv_date.setText(info.getDate());
        }
        if(!StringUtil.nil(info.getTime())){
            holder.tv_time.setText(info.getTime());
        }
        // getKs returns an object that may be null; a value such as 3 shows as 3个课时.
        if(info.getKs()!=null){
            holder.tv_lesson_num.setText(info.getKs()+"个课时");
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ChooseClassesHolder extends KViewHoder {

        public TextView tv_date ;
        public TextView tv_time ;
        public TextView tv_lesson_num ;
        
        public ChooseClassesHolder(View v) {
            super(v);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_lesson_num= (TextView) v.findViewById(R.id.tv_lesson_num);

        }
    }
}
