/*
 * Shows class sessions (BcxqBean) as a single-choice list. Each row has a name, a time, a progress
 * bar, a remaining-places note and a checkmark on the selected row. Selection is stored on the
 * beans through setClick, so the list passed in is shared with the caller and changed in place.
 * setSelectIndex and an accepted row tap both set one flag and clear every other one before
 * notifying. Row taps are refused when getSyme() is zero or below, while taps on the check label
 * always reach the registered OnContentClickListener.
 */
package com.dalbevex.jingtong.lesson.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.lesson.domain.new_lesson.BcxqBean;

import java.util.List;

//选择班次的 适配器
public class ApplyInfoClassesAdapter extends BaseAdapter {
    private List<BcxqBean> mList;
    /**
     * Stored by setSelectIndex, but rows read each bean's click flag rather than this field.
     */
    private int selectIndex;
    private Context context;
    private LayoutInflater inflater;
    private OnContentClickListener onTextViewClickListener;

    public void setOnContentClickListener(OnContentClickListener mOnTextViewClickListener) {
        this.onTextViewClickListener = mOnTextViewClickListener;
    }

    public List<BcxqBean> getmList() {
        return mList;
    }

    /**
     * Marks only the bean at selectIndex as clicked and clears the rest, e.g. index 2 in a list of
     * four leaves only item 2 checked; an index outside 0..size-1 clears them all. When the list
     * is null, nothing changes and no redraw happens.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == selectIndex) {
                    mList.get(i).setClick(true);
                } else {
                    mList.get(i).setClick(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    public ApplyInfoClassesAdapter(List<BcxqBean> list, Context context) {
        this.mList = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BcxqBean info = mList.get(position);
        ChoooseClassesHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_for_write_apply_info_schulde, null);
            holder = new ChoooseClassesHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChoooseClassesHolder) convertView.getTag();
        }
        // rebound on every call so a recycled row reports its current item
        holder.tv_check_schulde.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTextViewClickListener != null) {
                    onTextViewClickListener.onTextViewClick(info, position);
                }
            }
        });
        // A tap on the whole row tries to select it, using the info and position captured for the
        // item this row currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sessions with getSyme() of zero or less cannot be chosen: a toast saying no
                // places remain is shown, no flag changes and the earlier selection stays.
                if (info.getSyme() <=0){
                    ToastUtil.showToast(context,"剩余名额为0");
                }else {
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == position) {
                            mList.get(i).setClick(true);
                        } else {
                            mList.get(i).setClick(false);
                        }
                    }
                    // Flags are already updated when the listener runs, so it can read the new
                    // selection through getmList() before the redraw.
                    if (onTextViewClickListener != null) {
                        onTextViewClickListener.onItemClick(info,position);
                    }
                    notifyDataSetChanged();
                }
            }
        });
        if (mList.get(position).getClick()) {
            holder.img_btn_choose.setImageResource(R.mipmap.icon_choose_green);
        } else {
            holder.img_btn_choose.setImageResource(R.mipmap.icon_no_choose);
        }
        if (!StringUtil.nil(info.getBcname())) {
            holder.tv_class_name.setText(info.getBcname());
        }
        if (!StringUtil.nil(info.getSksd())) {
            holder.tv_date.setText(info.getSksd());
        }
        if (!StringUtil.nil(info.getCbzt())) {
            holder.tv_num_tip.setText(info.getCbzt());
        }
        // The cast truncates toward zero, e.g. 37.9 shows as 37.
        holder.pb_num.setProgress((int) info.getH5bfb());
        if (info.getBcme() !=0) {
            holder.tv_result_tip.setText("（剩余"+info.getSyme()+"个名额）");
        }else {
            holder.tv_result_tip.setText("（满员，请选择其他班次）");
        }
        return convertView;
    }

    class ChoooseClassesHolder {

        public TextView tv_class_name,
                tv_date,
                tv_num_tip,
                tv_result_tip,
                tv_check_schulde;
        public ProgressBar pb_num;
        public ImageView img_btn_choose;

        public ChoooseClassesHolder(View v) {
            tv_class_name = (TextView) v.findViewById(R.id.tv_class_name);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_num_tip = (TextView) v.findViewById(R.id.tv_num_tip);
            tv_result_tip = (TextView) v.findViewById(R.id.tv_result_tip);
            tv_check_schulde = (TextView) v.findViewById(R.id.tv_check_schulde);
            pb_num = (ProgressBar) v.findViewById(R.id.pb_num);
            img_btn_choose = (ImageView) v.findViewById(R.id.img_btn_choose);
        }
    }

    /**
     * onTextViewClick fires for the check label whatever the places left; onItemClick fires only
     * after a row has been accepted as the selection.
     */
    public interface OnContentClickListener {
        void onTextViewClick(BcxqBean bcxqBean, int position);

        void onItemClick(BcxqBean bcxqBean, int position);
    }
}
