/*
 * Lists student records for an order confirmation screen in a ListView, one row per XyxxBean with
 * name, age and mobile number. It reads the list passed to the constructor by reference and
 * recycles rows through a StudentHolder kept in each view's tag.
 */
package com.dalbevex.jingtong.lesson.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.new_lesson.XyxxBean;

import java.util.List;

/**  * 
 * @Title: ConfirmOrderStudentAdapter.java 
 * @Description: 获取订单学生信息的条目
 */
public class ConfirmOrderStudentAdapter extends BaseAdapter {

    /**
     * Caller's list, not copied; null counts as no rows.
     */
    private List<XyxxBean> studentInfos ;
    private Context context ;
    private LayoutInflater inflater;

    public ConfirmOrderStudentAdapter(List<XyxxBean> studentInfos, Context context) {
        this.studentInfos = studentInfos;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return studentInfos == null ? 0 : studentInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the XyxxBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // getView is only asked for positions below getCount, so with a null list (count 0) this
        // get is never reached.
        final XyxxBean itemInfo = studentInfos.get(position);

        StudentHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout parameters are ignored.
            convertView = inflater.inflate(R.layout.item_for_confirmorder_student, null);
            holder = new StudentHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StudentHolder) convertView.getTag();
        }
        if(!StringUtil.nil(itemInfo.getName())){
            holder.tv_name.setText(itemInfo.getName());
        }
        if(!StringUtil.nil(itemInfo.getAge())){
            // Appends the 岁 suffix, so an age of 8 shows as 8岁.
            holder.tv_age.setText(itemInfo.getAge()+"岁");
        }
        if(!StringUtil.nil(itemInfo.getMobile())){
            holder.tv_phone.setText(itemInfo.getMobile());
        }

        return convertView;
    }

    /**
     * Holds the three TextViews looked up once when a row is inflated.
     */
    class StudentHolder {
        public TextView tv_name;
        public TextView tv_age;
        public TextView tv_phone;

        public StudentHolder(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_age = (TextView) v.findViewById(R.id.tv_age);
            tv_phone= (TextView) v.findViewById(R.id.tv_phone);
        }

    }
}
