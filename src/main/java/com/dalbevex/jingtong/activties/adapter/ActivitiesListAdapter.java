/*
 * Shows a list of ActivitiesLessonInfo rows, each inflated from item_for_activities and cached
 * through a LessonHolder stored in the row view's tag. The sfsf mode picks how rows look: 1 shows
 * the apply-now image and the price, and any other value shows the want-learn image and hides the
 * price. A tap on a row's imgLearn image passes that row's item to the registered
 * OnItemControllerClick. setSfsf and setList call notifyDataSetChanged, so the change is drawn at
 * once.
 */
package com.dalbevex.jingtong.activties.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.activties.domain.ActivitiesLessonInfo;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ActivitiesListAdapter extends BaseAdapter {
    //1 显示报名按钮和价格 其他 显示想学按钮
    private int sfsf = 2;
    /**
     * Held by reference, not copied; null counts as an empty list in getCount.
     */
    private List<ActivitiesLessonInfo> list;
    private Context context;
    /**
     * May stay null, in which case taps on imgLearn are ignored.
     */
    private OnItemControllerClick onItemControllerClick;

    public void setSfsf(int sfsf) {
        this.sfsf = sfsf;
        notifyDataSetChanged();
    }

    public void setOnItemControllerClick(OnItemControllerClick onItemControllerClick) {
        this.onItemControllerClick = onItemControllerClick;
    }

    /**
     * @param sfsf 1 显示报名按钮和价格 其他 显示想学按钮
     */
    public ActivitiesListAdapter(List<ActivitiesLessonInfo> list, Context context, int sfsf) {
        this.list = list;
        this.sfsf = sfsf;
        this.context = context;
    }

    public void setList(List<ActivitiesLessonInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the position itself, not the ActivitiesLessonInfo, so code reading an item through
     * the adapter gets an Integer.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ActivitiesLessonInfo item = list.get(position);
        LessonHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_for_activities, null);
            holder = new LessonHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LessonHolder) convertView.getTag();
        }
        // A new listener is set on every bind because a recycled row must report the item it now
        // shows, not the one it was created for.
        holder.imgLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemControllerClick != null) {
                    onItemControllerClick.onItemControllerclick(item);
                }
            }
        });
        //重用 重置显示

        if (sfsf == 1) {//活动按钮
            holder.imgLearn.setImageDrawable(CommonUtil.getDrawable(R.drawable.btn_apply_now));
        } else {
            holder.imgLearn.setImageDrawable(CommonUtil.getDrawable(R.drawable.btn_want_learn));
        }

        ImageUtil.onLoadPic(item.getBanner(), holder.rimgBanner);
        // Each text field is set in both branches, blank when StringUtil.nil reports the value
        // missing, so a recycled row never shows the previous item's text.
        if (!StringUtil.nil(item.getKcname())) {
            holder.tvName.setText(item.getKcname());
        } else {
            holder.tvName.setText("");
        }
        // Only kclx 1 shows the lesson-count row; with kssum 12 it reads "12课时".
        if (item.getKclx() == 1) {
            holder.llLessonNum.setVisibility(View.VISIBLE);
            holder.tvLessonNum.setText(item.getKssum() + "课时");
        } else {
            holder.llLessonNum.setVisibility(View.GONE);
        }

        if (!StringUtil.nil(item.getSynld())) {
            holder.tvSynl.setText(item.getSynld());
        } else {
            holder.tvSynl.setText("");
        }
        holder.tvSyme.setText(item.getSyme() + "个");
        // The price follows the same mode as the image: kcjg "99.00" shows "￥99.00", a missing
        // price shows "￥0.00", and any mode other than 1 hides the view.
        if (sfsf == 1) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            if (!StringUtil.nil(item.getKcjg())) {
                holder.tvPrice.setText("￥" + item.getKcjg());
            } else {
                holder.tvPrice.setText("￥0.00");
            }
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }
        if (!StringUtil.nil(item.getNickname())) {
            holder.tvOrgName.setText(item.getNickname());
        } else {
            holder.tvOrgName.setText("");
        }

        // howfar is passed as the raw int, and StringUtil.toFriendDistance turns it into the
        // displayed text.
        holder.tvHowfar.setText(StringUtil.toFriendDistance(item.getHowfar()));
        // Only kbjg 1 shows imgKb; other values hide it, so reused rows are reset.
        if (item.getKbjg() == 1) {
            holder.imgKb.setVisibility(View.VISIBLE);
        } else {
            holder.imgKb.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Filled by the generated ActivitiesListAdapter$LessonHolder_ViewBinding through
     * ButterKnife.bind, so these fields must not be private.
     */
    static class LessonHolder {
        @BindView(R.id.rimg_banner)
        public RoundedImageView rimgBanner;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_lesson_num)
        public TextView tvLessonNum;
        @BindView(R.id.tv_synl)
        public TextView tvSynl;
        @BindView(R.id.tv_syme)
        public TextView tvSyme;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.img_learn)
        public ImageView imgLearn;
        @BindView(R.id.tv_org_name)
        public TextView tvOrgName;
        @BindView(R.id.tv_howfar)
        public TextView tvHowfar;
        @BindView(R.id.ll_lesson_num)
        public LinearLayout llLessonNum;
        @BindView(R.id.img_kb)
        public ImageView imgKb;

        public LessonHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    public interface OnItemControllerClick {
        void onItemControllerclick(ActivitiesLessonInfo info);
    }
}
