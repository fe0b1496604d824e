/*
 * Shows the user's orders in a RecyclerView, choosing a layout from each OrderInfo's type. Types 1
 * and 2 share one layout and holder, type 3 shows the evaluation, and type 4 shows refunds.
 * Binding fills the views and attaches click handlers that forward the row position and a few
 * flags to the single OnItemContentClickListener. clear, deleteItem and add mutate the held list
 * and call notifyDataSetChanged, which rebinds visible rows so their captured positions stay
 * current.
 */
package com.dalbevex.jingtong.user.adapter.myorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.domain.OrderInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyOrderRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<OrderInfo>{
    private Context context;
    private List<OrderInfo> mlist;
    private LayoutInflater inflater;
    /**
     * One listener for all rows; every click handler checks it for null, so clicks are ignored
     * until one is set.
     */
    private OnItemContentClickListener onItemContentClickListener;

    public OnItemContentClickListener getOnItemContentClickListener() {
        return onItemContentClickListener;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentClickListener) {
        this.onItemContentClickListener = onItemContentClickListener;
    }

    public MyOrderRecyclerViewAdapter(Context context, List<OrderInfo> list) {
        this.context = context;
        mlist = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 清空当前数据的方法
     */
    @Override
    public void clear() {
        // Notifies only when something was removed, so clearing an empty or null list causes no
        // redraw.
        if (mlist != null && !mlist.isEmpty()) {
            mlist.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 按照给定有数据位置删除数据并刷新界面
     *
     * @param position 要删除的数据位置
     */
    public void deleteItem(int position) {
        // Positions at or past the end are ignored. A negative position reaches mlist.get and
        // throws IndexOutOfBoundsException. Removing by object drops the first element equal to
        // the one at position.
        if (mlist != null && mlist.size() > position) {
            mlist.remove(mlist.get(position));
            notifyDataSetChanged();
        }
    }

    /**
     * 增加数据列表的方法，不会先将原有数据清空
     *
     * @param addList 要增加的列表
     */
    @Override
    public void add(List addList) {
        // Creates the list lazily, so add also works after a null list was passed in; an empty
        // addition causes no redraw.
        if (mlist == null) {
            mlist = new ArrayList<OrderInfo>();
        }
        if (!StringUtil.isEmptyList(addList)) {
            mlist.addAll(addList);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The order's own type doubles as the view type, so getType must return 1 to 4; any other
        // value leaves onCreateViewHolder with a null holder.
        return mlist.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView = null;
        // Cases 1 and 2 build the same holder and layout; onBindViewHolder tells them apart by
        // re-reading the item's type.
        switch (viewType) {
            case 1://待支付的
                itemView = inflater.inflate(R.layout.itme_my_order_obligation, parent, false);
                holder = new ObligationHolder(itemView);
                break;
            case 2:
                itemView = inflater.inflate(R.layout.itme_my_order_obligation, parent, false);
                holder = new ObligationHolder(itemView);
                break;
            case 3://待评价
                itemView = inflater.inflate(R.layout.itme_my_order_comment_on, parent, false);
                holder = new CommentOnHolder(itemView);
                break;
            case 4://退款/售后中
                itemView = inflater.inflate(R.layout.itme_my_order_drawback, parent, false);
                holder = new DrawbackHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position is captured by every click handler below. Those handlers report the
        // position from the last bind, which stays correct because every list change here redraws
        // the whole list.
        final OrderInfo info = mlist.get(position);
        // The cast relies on every holder coming from onCreateViewHolder, where all three holder
        // kinds extend MyHolder.
        MyHolder myHolder = (MyHolder) holder;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (myHolder instanceof ObligationHolder) {
            ObligationHolder oh = (ObligationHolder) holder;
            /**
             * 类型1和类型2订单的设置
             */
            oh.title.setText(info.getKcname() == null ? "课程名称不详" : info.getKcname());
            ImageUtil.onLoadPic(info.getBanner(),oh.img);
            oh.summary.setText(info.getNrjj());
            oh.time.setText(info.getYysj() == null ? "购买时间不详" : format.format(info.getYysj().getTime()));
            // A null purchase count shows as "X0" instead of failing.
            oh.buyNumber.setText("X" +(info.getGmsl() == null ? 0 : info.getGmsl()));
            oh.class_price.setText(String.valueOf(info.getZfje()));
            // Reset to visible on each bind because a type-2 row with sfkp other than 1 hides it,
            // and its holder may then be reused for another type-2 row.
            oh.btn_pay.setVisibility(View.VISIBLE);
            // Type 1 rows hide the refund button, offer deletion, count lessons from kssum and
            // label the main button for payment.
            if (mlist.get(position).getType() == 1) {//待支付
                oh.btn_draw_back.setVisibility(View.GONE);
                oh.tv_order_control.setText("删除订单");
                oh.class_num.setText("共"+(info.getKssum() == null ? 0 : info.getKssum())+"个课时，合计");
                oh.btn_pay.setText("付款");
            } else {
                // Type 2 rows offer order details and count courses from gmsl rather than kssum.
                oh.tv_order_control.setText("查看订单详情");
                oh.class_num.setText("共"+(info.getGmsl() == null ? 0 : info.getGmsl())+"个课程，合计");
                if (info.getSfktk() == 1) {
                    oh.btn_draw_back.setVisibility(View.GONE);
                } else {
                    oh.btn_draw_back.setVisibility(View.GONE);
                }
                // The main button appears on type-2 rows only when sfkp is 1, restyled as an
                // evaluate button with theme text and a green-bordered background.
                if (info.getSfkp() == 1) {
                    oh.btn_pay.setVisibility(View.VISIBLE);
                    oh.btn_pay.setText("评价晒单");
                    oh.btn_pay.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                    oh.btn_pay.setBackground(CommonUtil.getDrawable(R.drawable.btn_white_with_green_border));
                } else {
                    oh.btn_pay.setVisibility(View.GONE);
                }
            }
            // isDelete is true only for type 1 rows, which label this text as deletion; type 2
            // rows label it as details.
            oh.tv_order_control.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemContentClickListener != null) {
                        if (mlist.get(position).getType() == 1) {
                            onItemContentClickListener.onTextViewControl(position,true);
                        } else {
                            onItemContentClickListener.onTextViewControl(position,false);
                        }
                    }
                }
            });
            oh.ll_lesson_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemContentClickListener != null) {
                        onItemContentClickListener.onConentClick(position);
                    }
                }
            });
            // buttonType 1 means pay (type 1 rows). buttonType 2 comes from type 2 rows, where the
            // button shows only when sfkp is 1.
            oh.btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemContentClickListener != null) {
                        if (mlist.get(position).getType() == 1) {
                            onItemContentClickListener.onButtonClick(position,1);
                        } else {
                            onItemContentClickListener.onButtonClick(position,2);
                        }
                    }
                }
            });
            oh.btn_draw_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemContentClickListener != null) {
                        onItemContentClickListener.onDrawBackClick(position);
                    }
                }
            });
        } else if (myHolder instanceof CommentOnHolder) {
            /**
             * 待评论订单的设置
             */
            final CommentOnHolder coh = (CommentOnHolder) holder;
            // Type 3 rows guard a null time, course name and evaluation text with placeholder
            // strings. The same pjxj value drives the star bar and the score text followed by 分.
            coh.time.setText(info.getPjsj() == null ? "暂无评价时间":format.format(info.getPjsj().getTime()));
            ImageUtil.onLoadPic(info.getBanner(),coh.img);
            coh.descript.setText(info.getKcname() == null ? "课程名称不详" : info.getKcname());
            coh.comment_content.setText(info.getPjnr() == null ? "暂无课程评价" : info.getPjnr());
            coh.rb_star.setRating(info.getPjxj());
            coh.tv_star.setText(info.getPjxj()+"分");
            // Passes the tapped view as an anchor, with canToEvaluation true only when sfzp is 1.
            // It reads the captured info rather than re-reading the list.
            coh.img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemContentClickListener != null) {
                        if (info.getSfzp() == 1) {
                            onItemContentClickListener.onMoreClick(position,coh.img_more,true);
                        } else {
                            onItemContentClickListener.onMoreClick(position,coh.img_more,false);
                        }

                    }
                }
            });
            coh.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemContentClickListener != null) {
                        onItemContentClickListener.onConentClick(position);
                    }
                }
            });
        } else if (myHolder instanceof DrawbackHolder) {
            /**
             * 退款订单的设置
             */
            DrawbackHolder dbh = (DrawbackHolder) holder;
            // Type 4 rows format the order time through StringUtil.turnDateType with mode 3,
            // unlike the formatter used by the other row kinds.
            dbh.order_num.setText(info.getSysno());
            dbh.order_time.setText(StringUtil.turnDateType(info.getYysj(),3));
            dbh.title.setText(info.getKcname());
            dbh.draw_back_price.setText(info.getZfje());
            dbh.descript.setText(info.getNrjj());
            ImageUtil.onLoadPic(info.getBanner(),dbh.img_banner);
            dbh.auditing_statue.setText(String.valueOf(info.getStatusdescript()));
            // Only the lesson block is clickable on refund rows; it opens the same content
            // callback as the other row kinds.
            dbh.ll_lesson_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemContentClickListener != null) {
                        onItemContentClickListener.onConentClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows while the list is null, so the adapter can be attached before data
        // arrives.
        return mlist == null ? 0 :mlist.size();
    }

    /**
     * Common base for the three holders so onBindViewHolder can cast any holder it receives before
     * testing its kind.
     */
    class MyHolder extends KViewHoder {
        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the order views for types 1 and 2; the views are looked up once per inflated layout.
     */
    public class ObligationHolder extends MyHolder{
        /**
         * 类型1和类型2订单共用的holder
         */
        public TextView title;
        public ImageView img;
        public TextView summary;
        public TextView time;
        public TextView class_num;
        public TextView buyNumber;
        public TextView class_price;
        public Button btn_draw_back;
        public Button btn_pay;
        public LinearLayout ll_lesson_info;
        public TextView tv_order_control;

        public ObligationHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            img = (ImageView) v.findViewById(R.id.img);
            summary = (TextView) v.findViewById(R.id.summary);
            time = (TextView) v.findViewById(R.id.time);
            class_num = (TextView) v.findViewById(R.id.class_num);
            buyNumber = (TextView) v.findViewById(R.id.number);
            class_price = (TextView) v.findViewById(R.id.class_price);
            btn_draw_back = (Button) v.findViewById(R.id.btn_draw_back);
            btn_pay = (Button) v.findViewById(R.id.btn_pay);
            ll_lesson_info = (LinearLayout) v.findViewById(R.id.ll_lesson_info);
            tv_order_control = (TextView) v.findViewById(R.id.tv_order_control);
        }
    }

    /**
     * Holds the type 3 evaluation views, including the more-icon that serves as the anchor passed
     * to onMoreClick.
     */
    class CommentOnHolder extends MyHolder {
        public TextView time;
        public ImageView img;
        public TextView descript;
        public RatingBar rb_star;
        public TextView comment_content;
        public TextView tv_star;
        public ImageView img_more;

        public CommentOnHolder(View v) {
            super(v);
            time = (TextView) v.findViewById(R.id.time);
            img = (ImageView) v.findViewById(R.id.img);
            descript = (TextView) v.findViewById(R.id.descript);
            rb_star = (RatingBar) v.findViewById(R.id.rb_star);
            tv_star = (TextView)v.findViewById(R.id.tv_star);
            comment_content = (TextView) v.findViewById(R.id.comment_content);
            img_more = (ImageView) v.findViewById(R.id.img_more);
        }
    }

    /**
     * Holds the type 4 refund views, including the order number, status text and clickable lesson
     * block.
     */
    class DrawbackHolder extends MyHolder {
        public TextView order_num;
        public TextView order_time;
        public TextView title;
        public TextView descript;
        public TextView draw_back_price;
        public TextView auditing_statue;
        public ImageView img_banner;
        public LinearLayout ll_lesson_info;

        public DrawbackHolder(View v) {
            super(v);
            order_num = (TextView) v.findViewById(R.id.order_num);
            order_time = (TextView) v.findViewById(R.id.order_time);
            title = (TextView) v.findViewById(R.id.title);
            descript = (TextView) v.findViewById(R.id.descript);
            draw_back_price = (TextView) v.findViewById(R.id.draw_back_price);
            auditing_statue = (TextView) v.findViewById(R.id.auditing_statue);
            img_banner = (ImageView) v.findViewById(R.id.img_banner);
            ll_lesson_info = (LinearLayout) v.findViewById(R.id.ll_lesson_info);
        }
    }

    /**
     * Each callback receives the row position from the last bind. onTextViewControl and
     * onButtonClick also carry flags derived from the order type, and onMoreClick carries the
     * tapped view.
     */
    public interface OnItemContentClickListener {
        void onTextViewControl(int position, boolean isDelete);

        void onMoreClick(int position, View view, boolean canToEvaluation);

        void onDrawBackClick(int position);

        void onButtonClick(int position,int buttonType);

        void onConentClick(int position);
    }
}
