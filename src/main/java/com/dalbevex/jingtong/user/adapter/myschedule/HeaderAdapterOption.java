/*
 * Supplies a HeaderRecycleAdapter with view types, layout ids and binding for a grouped schedule
 * list, whose headers are strings and whose items are dates with lessons. The adapter asks
 * getItemViewType for each position and maps that type to a layout through getLayoutId. It then
 * calls setHeaderHolder or setViewHolder to fill the row. setViewHolder reads day entries from
 * infos, which must be set through setInfos before binding. It also records the bound position in
 * the static index, which MyScheduleLinearLayoutAdapter reads when building lesson rows.
 */
package com.dalbevex.jingtong.user.adapter.myschedule;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.recyclerviewheader.adapter.HeaderRecycleAdapter;
import com.example.recyclerviewheader.adapter.HeaderRecycleViewHolder;
import com.example.recyclerviewheader.adapter.IAdjustCountOption;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.layout.MyLinearLayoutForListView;
import com.dalbevex.jingtong.user.domain.ClassScheduleInfo;

import java.util.List;

/**
 * Header和item数据Adapter设置
 */
public class HeaderAdapterOption implements HeaderRecycleAdapter.IHeaderAdapterOption<String,String>, IAdjustCountOption {

    /**
     * When true, header and item types depend on groupId and childId; when false, headers get -1
     * and items get 0.
     */
    private boolean mIsMultiType = false;

    private boolean mIsSetBgColor = false;

    /**
     * Starts at -1 and is set and read through the IAdjustCountOption methods.
     */
    public int mAdjustCount = -1;

    private List<ClassScheduleInfo> infos;

    /**
     * Shared by every instance and read by MyScheduleLinearLayoutAdapter; it holds the last
     * position passed to setViewHolder.
     */
    public static int index=0;

    /**
     * @param isMultiType 多视图类型，为true时Header和item按groupId/childId区分不同的ViewType
     * @param isSetBgColor 为true时给Header设置背景色
     */
    public HeaderAdapterOption(boolean isMultiType, boolean isSetBgColor)
    {
        mIsMultiType = isMultiType;
        mIsSetBgColor = isSetBgColor;
    }

    /**
     * 获取Header的ViewType，根据groupId区分不同的Header布局
     */
    @Override
    public int getHeaderViewType(int groupId, int position) {
        int viewType = -1;
        if (mIsMultiType) {
            // For example, groupId 8 gives -3 and groupId 2 gives -2. groupId 4 to 6 keep -1,
            // which getLayoutId maps to the default layout.
            if (groupId > 6) {
                viewType = -3;
            }else if (groupId <= 3)
            {
                viewType = -2;
            }
        }
        return viewType;
    }

    @Override
    public int getItemViewType(int position, int groupId, int childId, boolean isHeaderItem, boolean isShowHeader) {
        int viewType = 0;
        if (isHeaderItem){
            viewType = getHeaderViewType(groupId,position);
        }else if (mIsMultiType && (childId <= 3)){
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Types with no case of their own, such as -1 and 1, keep this default layout.
        int layoutId = R.layout.include_expression_lesson;
        switch (viewType)
        {
            case 0:
            // Integer.MIN_VALUE shares the day-row layout with type 0.
            case Integer.MIN_VALUE:
                layoutId = R.layout.item_list_for_class_schedule;
                break;
            case -2:
                layoutId = R.layout.item_header_2;
                break;
            case -3:
                layoutId = R.layout.item_header_3;
                break;
            case 1:
                break;
        }
        return layoutId;
    }

    @Override
    public void setHeaderHolder(int groupId, String header, HeaderRecycleViewHolder holder) {
        TextView tv_header = (TextView) holder.getView(R.id.tv_header);
        // A layout without a tv_header view leaves the header text unset.
        if (tv_header!=null){
            tv_header.setText(header.toString());
        }
        if (mIsSetBgColor){
            holder.getRootView().setBackgroundColor(Color.parseColor("#ff9900"));
        }
    }

    @Override
    public void setViewHolder(int groupId, int childId, int position, String itemData, HeaderRecycleViewHolder holder, Context context) {
        TextView tv_date = (TextView) holder.getView(R.id.item_list_schedule_date);
        TextView tv_day = (TextView) holder.getView(R.id.item_list_schedule_day);
        holder.getView(R.id.item_list_schedule_circle);
        // Entries are read at position minus one, so position 1 shows the first entry of infos and
        // position 0 would throw.
        tv_date.setText(infos.get(position-1).getDate());
        tv_day.setText(infos.get(position-1).getDay());
        // The lesson adapter built below reads this value as it creates its rows, so it must be
        // set before setAdapter.
        index=position;
        MyLinearLayoutForListView ll_lesson = (MyLinearLayoutForListView) holder.getView(R.id.item_list_schedule_LinearLayout);
        // Removes the old lesson rows from a recycled view before the new adapter fills it.
        ll_lesson.removeAllViews();
        MyScheduleLinearLayoutAdapter adapter=new MyScheduleLinearLayoutAdapter(context,infos.get(position-1).getLesson());
        ll_lesson.setAdapter(adapter);
    }

    @Override
    public int getAdjustCount() {
        return mAdjustCount;
    }

    @Override
    public void setAdjustCount(int adjustCount) {
        mAdjustCount = adjustCount;
    }

    @Override
    public void onCreateViewEverytime(@NonNull View itemView, @NonNull ViewGroup parentView, @NonNull HeaderRecycleAdapter adapter, int viewType) {
    }

    public List<ClassScheduleInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<ClassScheduleInfo> infos) {
        this.infos = infos;
    }

    /**
     * item数据的ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tv_date;
        public TextView tv_day;
        public MyLinearLayoutForListView ll_lesson;
        public View view_circle;

        ViewHolder(View view) {
            super(view);
            // Looks up the same ids that setViewHolder reads through HeaderRecycleViewHolder.
            tv_date = (TextView) itemView.findViewById(R.id.item_list_schedule_date);
            tv_day = (TextView) itemView.findViewById(R.id.item_list_schedule_day);
            ll_lesson = (MyLinearLayoutForListView) itemView.findViewById(R.id.item_list_schedule_LinearLayout);
            view_circle = itemView.findViewById(R.id.item_list_schedule_circle);
        }
    }
}
