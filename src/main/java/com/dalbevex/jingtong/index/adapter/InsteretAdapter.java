/*
 * Binds the home page's "interesting" cards from InsteretInfo items: a banner image, a title, a
 * count, an optional play icon and a view_right view shown after the last card. The adapter keeps
 * the caller's list by reference, and setList swaps that reference and redraws. Taps pass only the
 * position to an optional OnMyItemClickListener.
 */
package com.dalbevex.jingtong.index.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.index.domain.InsteretInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 主界面有意思版块的recyclerView适配器
 */

public class InsteretAdapter extends RecyclerView.Adapter<InsteretAdapter.InsteretHolder> {

    private List<InsteretInfo> list;
    private Context context;
    private LayoutInflater inflater;
    private OnMyItemClickListener onMyItemClickListener;

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Keeps the list itself rather than a copy, so outside changes appear after the next notify.
     */
    public InsteretAdapter(Context context, List<InsteretInfo> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<InsteretInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public InsteretHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_for_index_insteret, parent, false);
        InsteretHolder holder = new InsteretHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final InsteretHolder holder, final int position) {
        // Only the last card shows view_right, and every other card hides it. Both branches are
        // needed because holders are reused at other positions. Example: with 4 items, position 3
        // shows it and positions 0 to 2 hide it.
        if (position == list.size() - 1) {
            holder.view_right.setVisibility(View.VISIBLE);
        } else {
            holder.view_right.setVisibility(View.GONE);
        }
        InsteretInfo info = list.get(position);
        ImageUtil.onLoadPicAndSave(info.getBanner(), holder.rimg_banner,R.mipmap.icon_place_holder);
        // A zxtype of exactly 9 shows the play icon, and any other value hides it.
        if (info.getZxtype() == 9) {
            holder.img_play.setVisibility(View.VISIBLE);
        } else {
            holder.img_play.setVisibility(View.GONE);
        }
        // An absent description sets an empty title, so a reused holder does not keep a previous
        // card's text.
        if (!StringUtil.nil(info.getZxtypedescript())) {
            holder.tv_title.setText(info.getZxtypedescript());
        } else {
            holder.tv_title.setText("");
        }

        // Concatenating with "" turns the count into a string. setText then treats it as text
        // rather than as a string resource id.
        holder.tv_readNum.setText(info.getDzcs() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so binding never runs on it.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the card's child views once per inflated layout.
     */
    class InsteretHolder extends RecyclerView.ViewHolder {
        public View view_left;
        public View view_right;
        public RoundedImageView rimg_banner;
        public TextView tv_title;
        public TextView tv_readNum;
        public ImageView img_play;

        public InsteretHolder(View itemView) {
            super(itemView);
            rimg_banner = (RoundedImageView) itemView.findViewById(R.id.rimg_banner);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_readNum = (TextView) itemView.findViewById(R.id.tv_readNum);
            img_play = (ImageView) itemView.findViewById(R.id.img_play);
            view_left = itemView.findViewById(R.id.view_left);
            view_right = itemView.findViewById(R.id.view_right);

        }
    }


    /**
     * 利用接口回传数据
     */
    public interface OnMyItemClickListener {
        void onItemClick(int position);
    }

}
