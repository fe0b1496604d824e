/*
 * Fills a ListView with the user's lesson schedule, one LessonScheduleInfo per row showing
 * organisation, course name, address, date range, code, a thumbnail and icons. The list is the
 * caller's own reference, so changes to it appear after notifyListDateChange. getView recycles
 * rows via a ScheduleHolder kept in the view tag and binds each text only when it has a value. It
 * also sets three click listeners (phone icon, schedule icon and lesson info area) that hand the
 * row position and item to one OnIconClickListener.
 */
package com.dalbevex.jingtong.lesson.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.new_lesson.LessonScheduleInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.List;

/**  * 
 * @Title: MyLessonScheduleAdapter.java 
 * @Description: 获取我的日程的适配器
 */
public class MyLessonScheduleAdapter extends BaseAdapter {

    /**
     * Not copied; getCount treats a list that isEmptyList reports as empty as zero rows.
     */
    private List<LessonScheduleInfo> scheduleInfoList;
    private LayoutInflater inflater;
    /**
     * Optional; when unset, all three clicks do nothing.
     */
    private OnIconClickListener onIconClickListener;
    
    public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
        this.onIconClickListener = onIconClickListener;
    }  
    
    public MyLessonScheduleAdapter(Context context,
                                   List<LessonScheduleInfo> scheduleInfoList) {
        this.scheduleInfoList = scheduleInfoList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Call after changing the list passed to the constructor, since the adapter reads that same
     * list.
     */
    public void notifyListDateChange() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return StringUtil.isEmptyList(scheduleInfoList) ? 0 : scheduleInfoList
                .size();
    }

    @Override
    public Object getItem(int position) {

        // Unlike getItemId, returns the item itself; a position outside the list throws
        // IndexOutOfBoundsException.
        return scheduleInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LessonScheduleInfo item = scheduleInfoList.get(position);

        ScheduleHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_for_my_lesson_schedule, null);
            holder = new ScheduleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleHolder) convertView.getTag();
        }
        // 机构
        if (!StringUtil.nil(item.getNickname())) {
            holder.tv_organization_name.setText("" + item.getNickname());
        }
        // 课程的名称
        if (!StringUtil.nil(item.getKcname())) {
            holder.tv_kcname.setText(item.getKcname());
        }
        // 地点
        if (!StringUtil.nil(item.getAddress())) {
            holder.tv_address.setText(item.getAddress());
        }

        // Both ends are needed; if either is null the date text is not set. Each end is formatted
        // as yyyy/MM/dd and the two are joined by a hyphen.
        if (item.getFirstkstime() != null && item.getLastjstime() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            holder.tv_date.setText(sdf.format(item.getFirstkstime()) + "-"
                    + sdf.format(item.getLastjstime()));
        }

        if (!StringUtil.nil(item.getEwm())) {
            holder.tv_code_num.setText(item.getEwm());
        }
        // 课类型为1时显示排期图标
        if (item.getKclx() == 1) {
            holder.img_schedule.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the icon takes no space on rows without a schedule; setting
            // visibility in both branches resets recycled rows.
            holder.img_schedule.setVisibility(View.GONE);
        }
        
        ImageUtil.onLoadPicAndSave(item.getThumb(),holder.rimg_head,R.mipmap.icon_place_holder);

        // Each listener is replaced on every bind, so a recycled row reports the position and item
        // it shows now, not the ones it was inflated for.
        holder.img_phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onIconClickListener != null)
                    onIconClickListener.onPhoneClick(position, item);

            }
        });

        holder.img_schedule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onIconClickListener != null)
                    onIconClickListener.onScheduleClick(position, item);

            }
        });

        holder.ll_lesson_info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onIconClickListener != null)
                    onIconClickListener.onLessonClick(position, item);

            }
        });

        return convertView;
    }

    /**
     * Caches the row's views, found once when the row is inflated; the organisation text comes
     * from R.id.tv_org_name.
     */
    class ScheduleHolder {
        public TextView tv_organization_name, tv_kcname, tv_address, tv_date, tv_code_num;
        public RoundedImageView rimg_head;
        public ImageView img_phone, img_schedule;
        public LinearLayout ll_lesson_info;

        public ScheduleHolder(View v) {
            tv_organization_name = (TextView) v.findViewById(R.id.tv_org_name);
            tv_kcname = (TextView) v.findViewById(R.id.tv_kcname);

            tv_address = (TextView) v.findViewById(R.id.tv_address);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_code_num = (TextView) v.findViewById(R.id.tv_code_num);
            rimg_head = (RoundedImageView) v.findViewById(R.id.rimg_head);
            img_phone = (ImageView) v.findViewById(R.id.img_phone);
            img_schedule = (ImageView) v.findViewById(R.id.img_schedule);
            ll_lesson_info = (LinearLayout) v.findViewById(R.id.ll_lesson_info);
        }
    }

    /**
     * One callback per tappable area; each receives the position and item captured at bind time.
     */
    public interface OnIconClickListener {
        public void onPhoneClick(int position, LessonScheduleInfo info);

        public void onScheduleClick(int position, LessonScheduleInfo info);

        public void onLessonClick(int position, LessonScheduleInfo info);
    }
}
