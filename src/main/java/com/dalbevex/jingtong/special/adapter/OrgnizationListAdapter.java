/*
 * Shows the organizations taking part in a topic as a RecyclerView list. Each row binds one
 * JglistBean's head picture, full name and description, and a tap on the row is passed to the
 * registered OnItemClickListener together with that bean and its position. The list is held by
 * reference and can be swapped with setList.
 */
package com.dalbevex.jingtong.special.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.special.domain.SpacialIntoductionInfo;

import java.util.List;

/**
 * 专题页里参与机构的列表
 */
public class OrgnizationListAdapter extends RecyclerView.Adapter<OrgnizationListAdapter.OrgHolder> {

    private Context mContext;
    private List<SpacialIntoductionInfo.JglistBean> list;
    private OnItemClickListener onItemClickListener;

    public OrgnizationListAdapter(List<SpacialIntoductionInfo.JglistBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    /**
     * Only the reference is replaced; nothing here calls notifyDataSetChanged, so the caller has
     * to trigger the redraw after swapping lists.
     */
    public void setList(List<SpacialIntoductionInfo.JglistBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data has arrived.
        return list == null ? 0 : list.size();
    }

    @Override
    public OrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, because RecyclerView attaches the
        // row itself.
        return new OrgHolder(LayoutInflater.from(mContext).inflate(R.layout.item_for_special_org, parent, false));
    }

    @Override
    public void onBindViewHolder(OrgHolder holder, final int position) {
        // A new click listener is set on every bind, so a recycled row reports the bean it
        // currently shows. When no listener is registered, a tap does nothing.
        final SpacialIntoductionInfo.JglistBean bean = list.get(position);
        ImageUtil.onLoadPic(bean.getHeadpic(), holder.img_headpic);
        holder.tv_name.setText(bean.getFullname());
        holder.tv_content.setText(bean.getDescript());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(bean, position);
                }
            }
        });
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class OrgHolder extends RecyclerView.ViewHolder {
        ImageView img_headpic;
        TextView tv_name, tv_content;

        OrgHolder(View v) {
            super(v);
            img_headpic = (ImageView) v.findViewById(R.id.img_headpic);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
        }
    }

    /**
     * Called for a row tap with the bound bean and the position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClickListener(SpacialIntoductionInfo.JglistBean bean, int position);
    }
}
