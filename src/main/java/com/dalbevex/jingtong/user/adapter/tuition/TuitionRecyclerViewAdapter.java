/*
 * Shows TicketInfo records as ticket cards from the item_ticket layout. The background, the text
 * colours and a status line are picked from the sfgq and status fields, and price, titles and
 * validity dates are filled in for every row. getItemViewType reports 1 or 2 depending on the
 * ticket type, but onCreateViewHolder inflates the same layout and Holder for both values. On each
 * bind the holder's type field is set to 3. add appends a page and redraws, and clear empties the
 * list and redraws. A null list counts as zero rows.
 */
package com.dalbevex.jingtong.user.adapter.tuition;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.domain.TicketInfo;

import java.util.ArrayList;
import java.util.List;

public class TuitionRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<TicketInfo> {

    //集合
    private List<TicketInfo> mList;
    private Context context;

    /**
     * Recyclerview的适配器
     *
     * @param context
     * @param mList
     */
    public TuitionRecyclerViewAdapter(Context context, List<TicketInfo> mList) {
        this.context = context;
        this.mList = mList;
    }


    // 设置Recyclerview的itemview
    @Override
    public int getItemViewType(int position) {
        // A ticket type of 1 maps to view type 1; any other value, such as 0 or 5, maps to 2.
        TicketInfo ticketInfo = mList.get(position);
        if (ticketInfo.getType() == 1) {
            return 1;
        } else {
            return 2;
        }
    }


    // 创建Recyclerview中的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so both view types get identical cards.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket, parent, false);
        RecyclerView.ViewHolder holder = new Holder(view);
        return holder;
    }


    // 为Recyclerview绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        Holder holder = (Holder) holders;
        TicketInfo ticketInfo = mList.get(position);
        holder.type = 3;

        // There are three outcomes. sfgq 0 with status "0" gives a green card and a countdown.
        // sfgq 0 with any other status gives a gray 已使用 card. Any nonzero sfgq gives a gray 已失效
        // card whatever the status is.
        if (ticketInfo.getSfgq() == 0){                                                                  //sfgq(是否为过期   1: 过期  0:未过去)
            // status must not be null here, since equals is called on it directly.
            if (ticketInfo.getStatus().equals("0")){                                                      //若状态为0，代表未使用  则为绿色背景
                holder.item_layout_bg.setBackground(CommonUtil.getDrawable(R.mipmap.icon_ticket_green_bg));
                holder.item_ticket_tv_price.setTextColor(CommonUtil.getColor(R.color.theme_color));
                holder.item_ticket_tv_yxsj.setTextColor(CommonUtil.getColor(R.color.theme_color));
                // The countdown joins the gqsj value between fixed text; a gqsj of 3 shows 还有3天过期.
                holder.item_ticket_tv_yxsj.setText("还有" + ticketInfo.getGqsj() + "天过期");
            }else {
                holder.item_layout_bg.setBackground(CommonUtil.getDrawable(R.mipmap.icon_ticket_gray_bg));
                holder.item_ticket_tv_price.setTextColor(CommonUtil.getColor(R.color.text_gray));
                holder.item_ticket_tv_yxsj.setTextColor(CommonUtil.getColor(R.color.text_gray));
                holder.item_ticket_tv_yxsj.setText("已使用");
            }

        }else {
            holder.item_layout_bg.setBackground(CommonUtil.getDrawable(R.mipmap.icon_ticket_gray_bg));
            holder.item_ticket_tv_price.setTextColor(CommonUtil.getColor(R.color.text_gray));
            holder.item_ticket_tv_yxsj.setTextColor(CommonUtil.getColor(R.color.text_gray));
            holder.item_ticket_tv_yxsj.setText("已失效");
        }

        // These four texts are set whatever the card state, so a recycled holder never keeps old
        // price, title, content or dates.
        holder.item_ticket_tv_price.setText(ticketInfo.getCost());
        holder.item_ticket_tv_title.setText(ticketInfo.getTypedescript());
        holder.item_ticket_tv_content.setText(ticketInfo.getDescript());
        // Both dates go through turnDateType with mode 1 and are joined as 有效期：start至end.
        holder.item_ticket_tv_date.setText("有效期：" + StringUtil.turnDateType(ticketInfo.getYxkssj(), 1) + "至" + StringUtil.turnDateType(ticketInfo.getYxjssj(), 1));
}


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    /**
     * 加载多页
     *
     * @param addlist
     */
    @Override
    public void add(List<TicketInfo> addlist) {
        // Creates the list on first use when the constructor was given null.
        if (mList == null) {
            mList = new ArrayList<TicketInfo>();
        }
        // addlist must not be null, because ArrayList.addAll throws NullPointerException on a null
        // collection.
        mList.addAll(addlist);
        notifyDataSetChanged();
    }


    /**
     * 清空集合中的数值
     */
    @Override
    public void clear() {
        // The redraw only happens when there was a list to empty.
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Caches the background layout and the five text views found in item_ticket.
     */
    public class Holder extends KViewHoder {
        public RelativeLayout item_layout_bg;
        public TextView item_ticket_tv_price, item_ticket_tv_title, item_ticket_tv_content, item_ticket_tv_yxsj, item_ticket_tv_date;

        public Holder(View itemView) {
            super(itemView);
            item_layout_bg = (RelativeLayout) itemView.findViewById(R.id.item_layout_bg);
            item_ticket_tv_price = (TextView) itemView.findViewById(R.id.item_ticket_tv_price);
            item_ticket_tv_title = (TextView) itemView.findViewById(R.id.item_ticket_tv_title);
            item_ticket_tv_content = (TextView) itemView.findViewById(R.id.item_ticket_tv_content);
            item_ticket_tv_yxsj = (TextView) itemView.findViewById(R.id.item_ticket_tv_yxsj);
            item_ticket_tv_date = (TextView) itemView.findViewById(R.id.item_ticket_tv_date);
        }
    }


}
