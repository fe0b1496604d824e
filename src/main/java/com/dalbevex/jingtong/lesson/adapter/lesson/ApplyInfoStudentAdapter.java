/*
 * Lists student records (XyxxBean) as multi-select rows showing name, age and phone, capped at
 * buyNum selections. Each bean holds its own click state, so the caller's list carries the
 * selection. A tap always turns a selected row off. Turning a row on first counts the selected
 * beans, and at the cap it calls onMaxTip instead. Accepted changes and long presses are reported
 * to MyItemClickListener.
 */
package com.dalbevex.jingtong.lesson.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.new_lesson.XyxxBean;

import java.util.List;

// 学员档案
public class ApplyInfoStudentAdapter extends BaseAdapter {
    private List<XyxxBean> studentInfos;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The most students that may be selected at once; it defaults to 1 and changes only through
     * setBuyNum, which neither redraws nor clears selections already made.
     */
    private int buyNum=1;//购买的课程数
    private MyItemClickListener onItemClickListener;

    public ApplyInfoStudentAdapter(List<XyxxBean> studentInfos, Context context) {
        this.studentInfos = studentInfos;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }


    public void setOnItemClickListener(MyItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return studentInfos == null ? 0 : studentInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean; it returns null only when the list is null.
        return studentInfos == null ? null : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StudentInfoHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_for_student, null);
            holder = new StudentInfoHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StudentInfoHolder) convertView.getTag();
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectSize=0;
                if(studentInfos.get(position).isClick()){
                    selectSize--;
                    studentInfos.get(position).setClick(false);
                }else{
                    // Counting happens only on the select path, e.g. with buyNum 2 and two beans
                    // already clicked, selectSize reaches 2 and the tap is refused.
                    for (XyxxBean info:studentInfos) {
                        if(info.isClick()){
                            selectSize++;
                        }
                    }
                    // A refused tap returns before onItemClick and before any redraw, so no flag
                    // changes.
                    if(selectSize>=buyNum){
                        if (onItemClickListener != null) {
                            onItemClickListener.onMaxTip(selectSize);
                        }
                        return;
                    }
                    studentInfos.get(position).setClick(true);
                }
                // Reached both for a deselect and for an accepted select; the listener can read
                // the bean's new flag to tell which happened.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(studentInfos.get(position), position);
                }
                notifyDataSetChanged();
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongCLick(studentInfos.get(position), position);
                }
                // Returning false leaves the long press unconsumed, so the view's click handling
                // may still run when the finger lifts.
                return false;
            }
        });
        if(studentInfos.get(position).isClick()){
            holder.img_btn_choose.setImageResource(R.mipmap.icon_choose_green);
        }else{
            holder.img_btn_choose.setImageResource(R.mipmap.icon_no_choose);
        }


        XyxxBean info = studentInfos.get(position);
        if (!StringUtil.nil(info.getName())) {
            holder.tv_name.setText(info.getName());
        }
        if (!StringUtil.nil(info.getAge())) {
            // The age gets a years suffix only when the value is present.
            holder.tv_age.setText(info.getAge() + "岁");
        }
        if (!StringUtil.nil(info.getMobile())) {
            holder.tv_phone.setText(info.getMobile());
        }
        return convertView;

    }


    class StudentInfoHolder {
        public TextView
                tv_name,
                tv_age,
                tv_phone;
        public ImageView img_btn_choose;

        public StudentInfoHolder(View v) {
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_age = (TextView) v.findViewById(R.id.tv_age);
            tv_phone = (TextView) v.findViewById(R.id.tv_phone);
            img_btn_choose = (ImageView) v.findViewById(R.id.img_btn_choose);
        }
    }

    /**
     * onMaxTip receives the number already selected, which is at least buyNum.
     */
    public interface MyItemClickListener {
        void onItemClick(XyxxBean student, int position);

        void onItemLongCLick(XyxxBean student, int position);

        void onMaxTip(int currentSize);
    }
}
