/*
 * Feeds a RecyclerView list of lesson cards from GoodLessonInfo objects, showing banner, name,
 * town, distance and price. The adapter owns its own list: the constructor and setmList copy
 * incoming items into it, appending rather than replacing, and clean empties it. Replacing the
 * content therefore takes clean followed by setmList. Clicks and long presses on a card go to a
 * single OnItemClickRecyclerViewListener, together with the holder and the position.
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
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.index.domain.GoodLessonInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 精好课列表的adapter
 */
public class IndexGoodLessonAdapter extends RecyclerView.Adapter<IndexGoodLessonAdapter.GoodLessonHolder> {

    /**
     * Created at construction and never reassigned in this class, so it is not null here.
     */
    private List<GoodLessonInfo> mList = new ArrayList<>();

    private OnItemClickRecyclerViewListener onItemClickListener;

    public OnItemClickRecyclerViewListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickRecyclerViewListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the adapter's own list. A caller that changes it must notify the adapter itself.
     */
    public List<GoodLessonInfo> getmList() {
        return mList;
    }

    /**
     * Appends rather than replaces. Input that StringUtil.isEmptyList rejects leaves the list and
     * the view untouched.
     */
    public void setmList(List<GoodLessonInfo> mList) {
        if (!StringUtil.isEmptyList(mList)) {
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    private Context context;
    private LayoutInflater inflater;

    /**
     * Copies the given items instead of keeping the caller's list. It builds the inflater once for
     * all holders.
     */
    public IndexGoodLessonAdapter(List<GoodLessonInfo> mList, Context context) {
        this.context = context;
        if (!StringUtil.isEmptyList(mList)) {
            this.mList.addAll(mList);
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * Notifies only when there was something to remove.
     */
    public void clean() {
        if (!StringUtil.isEmptyList(mList)) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public GoodLessonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_for_index_jhk, parent, false);
        GoodLessonHolder holder = new GoodLessonHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final GoodLessonHolder holder, final int position) {
        GoodLessonInfo info = mList.get(position);
        // 填充数据
        ImageUtil.onLoadPic(info.getBanner(), holder.imgBanner);
        // Name, distance and town are set only when StringUtil.nil reports them present.
        if (!StringUtil.nil(info.getKcname())) {
            holder.tvName.setText(info.getKcname());
        }
        if (!StringUtil.nil(info.getHowfar())) {
            // The distance string must parse as an integer; for example, "1500" reaches
            // toFriendDistance as 1500. A non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            holder.tv_howfar.setText(StringUtil.toFriendDistance(Integer.valueOf(info.getHowfar())));
        }
        if (!StringUtil.nil(info.getTown())) {
            holder.tv_address.setText(info.getTown());
        }
        holder.tv_price.setText(StringUtil.keep2Byte(info.getKcjg()));


        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The position passed is the one captured when the card was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemLongClick(holder, position);
                // Returning false leaves the long press unconsumed, so the ordinary click can
                // still be delivered when the finger lifts.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the five child views once per inflated card, so binding does not search the layout
     * again.
     */
    class GoodLessonHolder extends RecyclerView.ViewHolder {
        private ImageView imgBanner;
        private TextView tvName;
        private TextView tv_address;
        private TextView tv_howfar;
        private TextView tv_price;


        public GoodLessonHolder(View v) {
            super(v);
            imgBanner = (ImageView) v.findViewById(R.id.img_banner);
            tvName = (TextView) v.findViewById(R.id.tv_name);
            tv_address = (TextView) v.findViewById(R.id.tv_address);
            tv_howfar = (TextView) v.findViewById(R.id.tv_howfar);
            tv_price = (TextView) v.findViewById(R.id.tv_price);
        }


    }
}
