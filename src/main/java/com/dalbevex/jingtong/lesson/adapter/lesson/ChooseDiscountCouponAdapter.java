/*
 * Lists discount coupons in a RecyclerView where at most one can be chosen: each tap flips the
 * tapped coupon and clears all the others. The choice is stored on each DiscountTicketInfo through
 * setChoose, so the list held here carries the selection, and it is the caller's own list unless
 * add had to create one. After each tap the listener gets the position and the whole list, then
 * every row redraws. clear and add change the list in place, while setDiscountList swaps it
 * without a redraw.
 */
package com.dalbevex.jingtong.lesson.adapter.lesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.new_lesson.DiscountTicketInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

// 选择优惠券
public class ChooseDiscountCouponAdapter extends RecyclerView.Adapter<ChooseDiscountCouponAdapter.DiscountHolder> {
    private List<DiscountTicketInfo> discountList;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the reference without notifyDataSetChanged, so the caller must trigger a redraw.
     */
    public void setDiscountList(List<DiscountTicketInfo> discountList) {
        this.discountList = discountList;
    }

    public List<DiscountTicketInfo> getDiscountList() {
        return discountList;
    }


    public ChooseDiscountCouponAdapter(List<DiscountTicketInfo> discountList, Context context) {
        this.discountList = discountList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the current list in place, which also empties a caller list shared with it; it does
     * nothing when the list is already empty or null.
     */
    public void clear() {
        if (!StringUtil.isEmptyList(discountList)) {
            discountList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Creates the list when none exists, then appends; an empty or null addList changes nothing
     * and skips the redraw.
     */
    public void add(List<DiscountTicketInfo> addList) {
        if (discountList == null) {
            discountList = new ArrayList<>();
        }
        if (!StringUtil.isEmptyList(addList)) {
            discountList.addAll(addList);
            notifyDataSetChanged();
        }
    }

    @Override
    public DiscountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_for_choose_discount_coupon, parent, false);
        DiscountHolder holder = new DiscountHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DiscountHolder dh, final int position) {
        final DiscountTicketInfo info = discountList.get(position);
        if (!StringUtil.nil(info.getCost())) {
            dh.tv_price.setText(info.getCost());
        }
        if (!StringUtil.nil(info.getDescript())) {
            dh.tv_descript.setText(info.getDescript());
        }
        if (!StringUtil.nil(info.getTypedescript())) {
            dh.tv_type.setText(info.getTypedescript());
        }
        // The date range and its opacity check run only when both the start and the end date are
        // present.
        if (info.getKssj() != null && info.getJssj() != null) {
            // Renders each date as year.month.day, with start and end joined by a hyphen.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            dh.tv_data.setText(sdf.format(info.getKssj()) + "-" + sdf.format(info.getJssj()));
            if (!CommonUtil.isDateBefore(info.getKssj()) && !CommonUtil.isDateAfter(info.getJssj())) {
                dh.itemView.setAlpha(1.0F);
            } else {
                dh.itemView.setAlpha(0.5F);
            }
        }
        // A chosen coupon gets the green tick and the selected background at full opacity; any
        // other coupon gets the gray tick and a dimmed background.
        if (info.isChoose()) {
            dh.img_choose.setImageResource(R.mipmap.icon_choose_green);
            dh.rl_discount.setBackground(CommonUtil.getDrawable(R.mipmap.yhj_bg_xz));
            dh.tv_price.setAlpha(1.0F);
            dh.rl_discount.setAlpha(1.0F);
        } else {
            dh.img_choose.setImageResource(R.mipmap.icon_choose_gray);
            dh.rl_discount.setBackground(CommonUtil.getDrawable(R.mipmap.yhj_bg_xbz));
            dh.rl_discount.setAlpha(0.5F);
            dh.tv_type.setAlpha(0.5F);
        }
        dh.itemView.setAlpha(1.0F);
        dh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks every coupon: the tapped one flips and all others are cleared, e.g.
                // tapping the chosen coupon leaves none chosen, and tapping another moves the
                // choice to it.
                for (int i = 0; i < discountList.size(); i++) {
                    if (i == position) {
                        // info is the bean at position, so this reads the tapped coupon's state
                        // before it flips.
                        if (info.isChoose()) {
                            discountList.get(i).setChoose(false);
                        } else {
                            discountList.get(i).setChoose(true);
                        }
                    } else {
                        discountList.get(i).setChoose(false);
                    }
                }
                // The listener sees the list already updated, with the position captured at bind
                // time.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, discountList);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // isEmptyList also covers null, so an absent list counts as zero items.
        return StringUtil.isEmptyList(discountList) ? 0 : discountList.size();
    }

    class DiscountHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_discount;
        public TextView
                tv_price,
                tv_descript,
                tv_type,
                tv_data;
        public ImageView img_choose;


        public DiscountHolder(View v) {
            super(v);
            rl_discount = (RelativeLayout) v.findViewById(R.id.rl_discount);
            tv_price = (TextView) v.findViewById(R.id.tv_price);
            img_choose = (ImageView) v.findViewById(R.id.img_choose);
            tv_descript = (TextView) v.findViewById(R.id.tv_descript);
            tv_type = (TextView) v.findViewById(R.id.tv_type);
            tv_data = (TextView) v.findViewById(R.id.tv_data);
        }
    }

    /**
     * Receives the whole list so the caller can find which coupon, if any, is now chosen.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, List<DiscountTicketInfo> list);
    }
}
