/*
 * Shows a list of organization pictures, each row with an image loaded by URL and a caption taken
 * from getTplx. Rows are copied into an internal list, either when the adapter is built or later
 * through setPiclist. Taps and long presses both go to one optional listener through its
 * onItemClick method. The owner of the RecyclerView sets its layout manager, so this adapter does
 * not fix the scroll direction.
 */
package com.dalbevex.jingtong.lesson.adapter.organization;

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
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CenterPicAdapterForOrganization extends RecyclerView.Adapter<CenterPicAdapterForOrganization.CenterPicHolder> {

    /**
     * Never null: it is created here and only appended to, so getItemCount and onBindViewHolder
     * can read it directly. Items from callers are copied in with addAll, so later changes to the
     * caller's list object do not reach this adapter.
     */
    private List<OrganizationInfo.JgxxBean.PiclistBean> piclist = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public List<OrganizationInfo.JgxxBean.PiclistBean> getPiclist() {
        return piclist;
    }

    /**
     * Appends rather than replaces: calling it twice with the same two pictures gives four rows.
     * An empty input is skipped, and then no refresh is issued.
     */
    public void setPiclist(List<OrganizationInfo.JgxxBean.PiclistBean> piclist) {
        if (!StringUtil.isEmptyList(piclist)) {
            this.piclist.addAll(piclist);
            notifyDataSetChanged();
        }
    }

    private OnItemClickRecyclerViewListener onItemClickViewListener;

    public OnItemClickRecyclerViewListener getOnItemClickViewListener() {
        return onItemClickViewListener;
    }

    public void setOnItemClickViewListener(OnItemClickRecyclerViewListener onItemClickViewListener) {
        this.onItemClickViewListener = onItemClickViewListener;
    }

    /**
     * Takes the same copy-in path as setPiclist but does not notify, because the adapter is not
     * attached to a view yet.
     */
    public CenterPicAdapterForOrganization(List<OrganizationInfo.JgxxBean.PiclistBean> piclist, Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (!StringUtil.isEmptyList(piclist)) {
            this.piclist.addAll(piclist);
        }

    }

    @Override
    public CenterPicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_for_new_lesson_center_pic, parent, false);
        CenterPicHolder holder = new CenterPicHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CenterPicHolder holder, final int position) {
        OrganizationInfo.JgxxBean.PiclistBean info = piclist.get(position);
        // The image load and the caption are each skipped when their source string is nil.
        if (!StringUtil.nil(info.getUrl())) {
            ImageUtil.onLoadPic(info.getUrl(), holder.img_pic);
        }
        if (!StringUtil.nil(info.getTplx())) {
            holder.tv_pic_descript.setText(info.getTplx());
        }
        // The position captured at bind time is passed to the listener, and the listener is read
        // at click time, so it may be set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder, position);
                }
            }
        });
        // A long press also reports through onItemClick. Returning false leaves the event
        // unconsumed, so the view's normal long-click handling still runs.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickViewListener != null) {
                    onItemClickViewListener.onItemClick(holder, position);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list field is never null, so this always returns the list size.
        return piclist == null ? 0 : piclist.size();
    }


    /**
     * Looks up the two child views once per inflated row, so a recycled row does not search again.
     */
    class CenterPicHolder extends RecyclerView.ViewHolder {
        public RoundedImageView img_pic;
        public TextView tv_pic_descript;

        public CenterPicHolder(View itemView) {
            super(itemView);
            img_pic = (RoundedImageView) itemView.findViewById(R.id.img_pic);
            tv_pic_descript = (TextView) itemView.findViewById(R.id.tv_pic_descript);
        }
    }

}
