/*
 * Shows a lesson's pictures in a RecyclerView, one rounded image per PiclistBean, and always hides
 * the description label. The adapter copies incoming items into its own ArrayList, so later
 * changes to the caller's list do not appear. setPiclist appends rather than replaces. Taps and
 * long presses on an item both go to the same OnItemClickRecyclerViewListener.onItemClick.
 */
package com.dalbevex.jingtong.lesson.adapter.lesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.new_lesson.KcinfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CenterPicAdapterForLesson extends RecyclerView.Adapter<CenterPicAdapterForLesson.CenterPicHolder> {

    /**
     * Owned by the adapter; the constructor and setPiclist only add to it and never clear it.
     */
    private List<KcinfoBean.PiclistBean> piclist=new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    private OnItemClickRecyclerViewListener onItemClickViewListener;

    public List<KcinfoBean.PiclistBean> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<KcinfoBean.PiclistBean> piclist) {
        // Appends, e.g. three pictures already held plus two new ones give five; empty or null
        // input is ignored and no redraw happens.
        if(!StringUtil.isEmptyList(piclist)){
            this.piclist.addAll(piclist);
            notifyDataSetChanged();
        }
    }

    public OnItemClickRecyclerViewListener getOnItemClickViewListener() {
        return onItemClickViewListener;
    }

    public void setOnItemClickViewListener(OnItemClickRecyclerViewListener onItemClickViewListener) {
        this.onItemClickViewListener = onItemClickViewListener;
    }

    public CenterPicAdapterForLesson(List<KcinfoBean.PiclistBean> piclist, Context context) {
        this.context=context;
        this.inflater= LayoutInflater.from(context);
        // Copying happens before the adapter is attached, so no notify is needed here.
        if(!StringUtil.isEmptyList(piclist)){
            this.piclist.addAll(piclist);

        }
    }

    @Override
    public CenterPicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root=inflater.inflate(R.layout.item_for_new_lesson_center_pic,parent,false);
        CenterPicHolder holder=new CenterPicHolder(root);

        return holder;
    }

    @Override
    public void onBindViewHolder(final CenterPicHolder holder, final int position) {
        // Only the last item shows the right-hand view, e.g. with four pictures only position 3
        // does.
        if(position==piclist.size()-1){
            holder.view_right.setVisibility(View.VISIBLE);
        }else{
            holder.view_right.setVisibility(View.GONE);
        }
        KcinfoBean.PiclistBean info=piclist.get(position);
        // The image load is skipped when the picture URL is empty.
        if(!StringUtil.nil(info.getPic())){
            ImageUtil.onLoadPic(info.getPic(),holder.img_pic);
        }
        holder.tv_pic_descript.setVisibility(View.GONE);

        // The position is the one captured when this holder was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder, position);
                }
                // Returning false leaves the long press unconsumed after the listener has been
                // told.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return piclist==null?0:piclist.size();
    }

    class CenterPicHolder extends RecyclerView.ViewHolder{

        public RoundedImageView img_pic;
        public TextView tv_pic_descript;
        public View view_left,view_right;
        public CenterPicHolder(View itemView) {
            super(itemView);

            img_pic = (RoundedImageView) itemView.findViewById(R.id.img_pic);
            tv_pic_descript = (TextView) itemView.findViewById(R.id.tv_pic_descript);
            view_left = itemView.findViewById(R.id.view_left);
            view_right = itemView.findViewById(R.id.view_right);
        }
    }
}
