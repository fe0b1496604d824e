/*
 * Binds each GoodsOrderInfo to one order row: banner picture, product name and summary, quantity,
 * amount paid, order number, payment time, redemption state, and the image from getEwm. Null text
 * fields fall back to a placeholder or empty text. The list is used by reference, and there is
 * only one view type.
 */
package com.dalbevex.jingtong.user.adapter.goods.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.domain.GoodsOrderInfo;

import java.util.List;

/**
 * 我的商品订单列表的适配器：商品、数量、金额、订单号、核销码与是否已核销
 */
public class GoodsOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GoodsOrderInfo> list;
    private LayoutInflater inflater;

    public GoodsOrderAdapter(List<GoodsOrderInfo> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(inflater.inflate(R.layout.item_goods_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsOrderInfo info = list.get(position);
        // The cast holds because onCreateViewHolder creates only GoodsHolder.
        GoodsHolder gh = (GoodsHolder) holder;
        ImageUtil.onLoadPic(info.getBanner(), gh.img_banner);
        // Every text is set on every bind, fallbacks included, so a recycled row does not keep the
        // previous order's values.
        gh.tv_name.setText(info.getKcname() == null ? "商品名称不详" : info.getKcname());
        gh.tv_descript.setText(info.getNrjj() == null ? "" : info.getNrjj());
        // Quantity and amount are concatenated as they are: a gmsl of 2 shows as X2, and a zfje of
        // 99.5 shows as ￥99.5.
        gh.tv_num.setText("X" + info.getGmsl());
        gh.tv_price.setText("￥" + info.getZfje());
        gh.tv_sysno.setText("订单号：" + (info.getSysno() == null ? "" : info.getSysno()));
        // A null payment time leaves the field empty; otherwise StringUtil.turnDateType formats it
        // with style 3.
        gh.tv_time.setText(info.getZfsj() == null ? "" : StringUtil.turnDateType(info.getZfsj(), 3));
        // Only an sfhx of 1 counts as redeemed; 0 or any other value shows 未核销.
        gh.tv_state.setText(info.getSfhx() == 1 ? "已核销" : "未核销");
        ImageUtil.onLoadPic(info.getEwm(), gh.img_ewm);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Resolves all nine child views once per inflated row.
     */
    class GoodsHolder extends KViewHoder {
        public ImageView img_banner;
        public TextView tv_name;
        public TextView tv_descript;
        public TextView tv_num;
        public TextView tv_price;
        public TextView tv_sysno;
        public TextView tv_time;
        public TextView tv_state;
        public ImageView img_ewm;

        public GoodsHolder(View v) {
            super(v);
            img_banner = (ImageView) v.findViewById(R.id.goods_order_img_banner);
            tv_name = (TextView) v.findViewById(R.id.goods_order_tv_name);
            tv_descript = (TextView) v.findViewById(R.id.goods_order_tv_descript);
            tv_num = (TextView) v.findViewById(R.id.goods_order_tv_num);
            tv_price = (TextView) v.findViewById(R.id.goods_order_tv_price);
            tv_sysno = (TextView) v.findViewById(R.id.goods_order_tv_sysno);
            tv_time = (TextView) v.findViewById(R.id.goods_order_tv_time);
            tv_state = (TextView) v.findViewById(R.id.goods_order_tv_state);
            img_ewm = (ImageView) v.findViewById(R.id.goods_order_img_ewm);
        }
    }
}
