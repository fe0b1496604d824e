/*
 * Feeds a ListView with class-session rows built from BcxqBean items, each showing a name, time
 * slot, enrollment progress and a remaining-places line. The adapter keeps its own list, which is
 * filled by copying from the constructor argument and from setmList, and setmList appends. getView
 * recycles rows through a ClassesHolder stored as the view tag. It then binds text and progress,
 * and puts a click listener on the select text that reports the bean and its position to an
 * OnTextViewClickListener set from outside.
 */
package com.dalbevex.jingtong.lesson.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.new_lesson.BcxqBean;

import java.util.ArrayList;
import java.util.List;

/**  * 
 * @Title: ClassesDetailAdapter.java 
 * @Description: 班次选择的适配器
 */
public class ClassesDetailAdapter extends BaseAdapter {

    /**
     * Owned copy of the items; it is created here and only ever appended to, so it is never null.
     */
    private List<BcxqBean> mList =new ArrayList<BcxqBean>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Optional; when null, taps on the select text do nothing.
     */
    private OnTextViewClickListener onTextViewClickListener;

    public OnTextViewClickListener getOnTextViewClickListener() {
        return onTextViewClickListener;
    }

    public void setOnTextViewClickListener(OnTextViewClickListener onTextViewClickListener) {
        this.onTextViewClickListener = onTextViewClickListener;
    }

    public List<BcxqBean> getmList() {
        return mList;
    }

    /**
     * Appends rather than replaces: a list of 3 followed by setmList with 2 items gives 5 rows. A
     * null argument is ignored and no refresh is sent.
     */
    public void setmList(List<BcxqBean> mList) {
        if(mList!=null){
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    public ClassesDetailAdapter(List<BcxqBean> mList, Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if(mList!=null){
            this.mList.addAll(mList);
        }
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean; use getmList().get(position) to reach the
        // item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final BcxqBean info =  mList.get(position);

        ClassesHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the layout's own root layout parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.item_for_lesson_schulde, null);
            holder = new ClassesHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ClassesHolder) convertView.getTag();
        }

        // 每次绑定时重设监听，使复用的条目回调当前的班次
        holder.tv_check_schulde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onTextViewClickListener!=null){
                    onTextViewClickListener.onTextViewClick(info,position);
                }
            }
        });

        if(!StringUtil.nil(info.getBcname())){
            holder.tv_class_name.setText(info.getBcname());
        }

        if(!StringUtil.nil(info.getSksd())){
            holder.tv_date.setText("上课时段"+info.getSksd());
        }

        //进度条视图展示部分
        if(!StringUtil.nil(info.getCbzt())){
            holder.tv_num_tip.setText(info.getCbzt());
        }
        // setProgress takes an int, so a fractional percentage such as 66.7 is truncated to 66.
        holder.pb_num.setProgress((int)info.getH5bfb());

        // The branch tests getBcme, while the count shown comes from getSyme; a zero bcme always
        // shows the full message whatever syme holds.
        if(info.getBcme()!=0){
            holder.tv_result_tip.setText("（" + "剩余" + info.getSyme() + "个名额）");
        }else{
            holder.tv_result_tip.setText("（满员，请选择其他班次）");
        }

        return convertView;
    }

    /**
     * 点击的回调接口
     */
    public interface OnTextViewClickListener {

        public void onTextViewClick(BcxqBean info,int position);
    }

    /**
     * Caches the six child views, found once per inflated row, so rebinding skips findViewById.
     */
    class ClassesHolder {
        public TextView tv_class_name;
        public TextView tv_date;
        public TextView tv_num_tip;
        public TextView tv_result_tip;
        public TextView tv_check_schulde;
        public ProgressBar pb_num;

        public ClassesHolder(View v) {
            tv_class_name = (TextView) v.findViewById(R.id.tv_class_name);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_num_tip= (TextView) v.findViewById(R.id.tv_num_tip);
            tv_result_tip= (TextView) v.findViewById(R.id.tv_result_tip);
            tv_check_schulde = (TextView) v.findViewById(R.id.tv_check_schulde);
            pb_num= (ProgressBar) v.findViewById(R.id.pb_num);

        }
    }
}
