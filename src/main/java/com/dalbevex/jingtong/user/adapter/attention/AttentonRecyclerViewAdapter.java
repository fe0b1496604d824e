/*
 * Shows a mixed list of followed items in a RecyclerView, using one of four row layouts for each
 * entry. getItemViewType reads each entry's whichPage value and maps it to a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills that
 * holder from the same list entry. When the base class supplies an item click listener, binding
 * also wires click and long-click to it. The list passed to the constructor is kept by reference
 * and changed in place by add and clear, so the caller and the adapter share it.
 */
package com.dalbevex.jingtong.user.adapter.attention;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.HorizontalListView;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.domain.AttentionInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class AttentonRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<AttentionInfo> {

    private Context context;
    /**
     * Backing list, the same object the caller passed in, indexed by adapter position in every
     * callback.
     */
    private List<AttentionInfo> attentList;

    public AttentonRecyclerViewAdapter(Context context, List<AttentionInfo> attentList) {
        this.context = context;
        this.attentList = attentList;

    }
    public AttentonRecyclerViewAdapter setAutoPlay(boolean isAutoScroll) {
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Only whichPage values 1, 2, 5 and 6 keep their own number as the type; anything else
        // falls back to 1, so whichPage 3 is shown with the user layout. Every returned type is
        // therefore one that onCreateViewHolder can inflate.
        AttentionInfo bannerBean = attentList.get(position);
        int type = 1;
        switch (bannerBean.getWhichPage()){
            case 1:
            //关注用户
                type = 1;
                break;
            case 2:
            //关注机构
                type = 2;
                break;
            case 5:
            //关注问题
                type = 5;
                break;
            case 6:
            //关注话题
                type = 6;
                break;
            default:
                break;
        }
        return  type;
}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each view type inflates its own layout; TopicHolder, UserHolder and OrganizationHoder
        // all extend Holder, which the binding step relies on.
        if (viewType == 1){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_user, parent, false);
            holder = new UserHolder(view);
        }else if (viewType == 2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_search_organization2, parent, false);
            holder = new OrganizationHoder(view);
        }else if (viewType == 5){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_quesion, parent, false);
            holder = new Holder(view);
        }else if (viewType == 6){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_topic, parent, false);
            holder = new TopicHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final AttentionInfo item = attentList.get(position);
        // Listeners are attached only if a listener exists at bind time, and they report the
        // holder and the position captured when binding.
        if (getOnItemClickListener() != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOnItemClickListener().onItemClick(holder, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return getOnItemClickListener().onItemLongClick(holder, position);
                }
            });
        }
        // Every holder created here is a Holder, since the other three extend it, so this block
        // runs for every row. It reads Holder's own fields, which the subclass tv_title fields
        // hide rather than replace. findViewById returns null when the inflated layout lacks those
        // ids, hence the null checks.
        if (holder instanceof Holder){
            Holder viewHolder = (Holder) holder;
            if (viewHolder.tv_title != null){
                viewHolder.tv_title.setText(item.getTitle());
            }
            if (viewHolder.tv_cyrs != null){
                // Counts get a text suffix, so cyrs 30 shows as "30人参与" and gzrs 5 as "5人关注".
                viewHolder.tv_cyrs.setText(item.getCyrs()+"人参与");
            }
            if (viewHolder.tv_gzrs != null){
                viewHolder.tv_gzrs.setText(item.getGzrs()+"人关注");
            }
            ((Holder) holder).type = 1;
        }
        if (holder instanceof TopicHolder){
            TopicHolder th = (TopicHolder) holder;
            // The banner image is requested only for a non-null, non-empty URL.
            if (item.getBanner() != null && item.getBanner().length() > 0){
                ImageUtil.onLoadPicAndSave(item.getBanner(),th.img_head, R.mipmap.icon_place_holder);
            }
            th.tv_title.setText(item.getTitle());
            // Example: tlsl 12 and ckcs 300 display as "12讨论" and "300阅读".
            th.tv_tlrs.setText(item.getTlsl() + "讨论");
            th.tv_ydrs.setText(item.getCkcs() + "阅读");
        }else if (holder instanceof UserHolder){
            UserHolder uh = (UserHolder) holder;
            if (item.getHeadpic() != null && item.getHeadpic().length() > 0){
                ImageUtil.onLoadPicAndSave(item.getHeadpic(),uh.img_user,R.mipmap.icon_place_holder);
            }
            uh.tv_title.setText(item.getNickname());
            uh.tv_content.setText(item.getDescript());
        }else if (holder instanceof OrganizationHoder){
            OrganizationHoder oh = (OrganizationHoder) holder;

            // The name is set only when StringUtil.nil reports it non-empty; the head picture
            // below is loaded without such a check.
            if (!StringUtil.nil(item.getNickname())){
                oh.tv_jgname.setText(item.getNickname());
            }
            ImageUtil.onLoadPicAndSave(item.getHeadpic(),oh.img_banner,R.mipmap.icon_place_holder);
            // Joins the type descriptions with a space after each one, so ["A", "B"] becomes "A B
            // ".
            if (item.getTypedescript() != null){
                String typedescript = "";
                for (String s : item.getTypedescript()) {
                    typedescript = typedescript + s + " ";
                }
                oh.tv_type.setText(typedescript);
            }
            // Province, city and town are joined with two spaces between each part.
            oh.tv_address.setText(item.getProvince()+"  "+item.getCity()+"  "+item.getTown());//地址
            oh.tv_howfar.setText(StringUtil.toFriendDistance(item.getHowfar()));


        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return attentList == null ? 0 : attentList.size();
    }

    @Override
    public void add(List<AttentionInfo> attentList) {
        // A null argument is replaced locally by an empty list, so nothing is appended but the
        // view is still told to refresh.
        if (attentList == null){
            attentList = new ArrayList<>();
        }
        this.attentList.addAll(attentList);
        this.notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // Empties the shared list without notifying the RecyclerView, so the rows on screen change
        // only at the next notification, such as the one from add.
        if (attentList != null) {
            attentList.clear();
        }
    }

    /**
     * Base holder, and also the holder for view type 5; its three views are looked up by id in
     * whatever layout it is given.
     */
    public class Holder extends KViewHoder {
        public TextView tv_title;
        public TextView tv_cyrs;
        public TextView tv_gzrs;
        public Holder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.item_attention_title);
            tv_cyrs = (TextView) itemView.findViewById(R.id.item_attention_cyrs);
            tv_gzrs = (TextView) itemView.findViewById(R.id.item_attention_gzrs);
        }
    }
    /**
     * Holder for view type 6; its super call also runs Holder's lookups against the topic layout.
     */
    public class TopicHolder extends Holder {
        public ImageView img_head;
        public TextView tv_title;
        public TextView tv_tlrs;//讨论人数
        public TextView tv_ydrs;//阅读人数
        public TopicHolder(View itemView) {
            super(itemView);
            img_head = (ImageView) itemView.findViewById(R.id.item_topic_img);
            tv_title = (TextView) itemView.findViewById(R.id.item_topic_title);
            tv_tlrs = (TextView) itemView.findViewById(R.id.item_topic_tlrs);
            tv_ydrs = (TextView) itemView.findViewById(R.id.item_topic_ydrs);
        }
    }
    /**
     * Holder for view type 1, built from the attention-user layout.
     */
    public class UserHolder extends Holder {
        public ImageView img_user;
        public TextView tv_title;
        public TextView tv_content;
        public LinearLayout item_user_lyout_icon;
        public UserHolder(View itemView) {
            super(itemView);
            img_user = (ImageView) itemView.findViewById(R.id.item_user_img);
            tv_title = (TextView) itemView.findViewById(R.id.item_user_title);
            tv_content = (TextView) itemView.findViewById(R.id.item_user_content);
            item_user_lyout_icon = (LinearLayout) itemView.findViewById(R.id.item_user_lyout_icon);

        }
    }
    /**
     * Holder for view type 2. The certification icons and the lesson list are hidden once at
     * creation, and binding never shows them, so they stay hidden when the holder is reused.
     */
    public class OrganizationHoder extends Holder {

        public RoundedImageView img_banner;//banner
        public TextView tv_jgname;//机构名称
        public TextView tv_type;//类别
        public HorizontalListView rv_lesson;
        public TextView tv_address;//地址
        public TextView tv_howfar;//距离
        public ImageView img_business_certification;//营业执照认证
        public ImageView img_jingtong_certification;//驾通认证

        public OrganizationHoder(View itemView) {
            super(itemView);

            img_banner = (RoundedImageView) itemView.findViewById(R.id.img_banner);
            tv_jgname = (TextView) itemView.findViewById(R.id.tv_jgname);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_howfar = (TextView) itemView.findViewById(R.id.tv_howfar);
            img_business_certification = (ImageView) itemView.findViewById(R.id.img_business_certification);
            img_jingtong_certification = (ImageView) itemView.findViewById(R.id.img_jingtong_certification);
            rv_lesson = (HorizontalListView) itemView.findViewById(R.id.rv_lesson);
            img_jingtong_certification.setVisibility(View.GONE);
            img_business_certification.setVisibility(View.GONE);
            rv_lesson.setVisibility(View.GONE);
        }
    }
}
