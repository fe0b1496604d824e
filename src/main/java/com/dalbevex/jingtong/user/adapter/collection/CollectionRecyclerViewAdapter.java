/*
 * Displays a list of collected items in a RecyclerView using three row layouts: a single-picture
 * article, a video and a lesson. getItemViewType takes the view type directly from each entry's
 * whichPage, using 1 for a null entry. onCreateViewHolder inflates layouts for types 1, 2 and 3,
 * and onBindViewHolder fills each holder according to its class. The list given to the constructor
 * or to setColletList is held by reference and is grown or emptied in place by add and clear.
 */
package com.dalbevex.jingtong.user.adapter.collection;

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
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.user.domain.CollectionInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectionRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<CollectionInfo> {

    private Context context;

    /**
     * Entries may be null; binding skips them, and getItemViewType maps them to type 1.
     */
    private List<CollectionInfo> colletList;

    /**
     * When no list is held, returns a fresh empty list, so anything added to it does not reach the
     * adapter.
     */
    public List<CollectionInfo> getColletList() {
        return colletList == null ? new ArrayList<>() : colletList;
    }

    /**
     * Replaces the held list without notifying the RecyclerView.
     */
    public void setColletList(List<CollectionInfo> colletList) {
        this.colletList = colletList;
    }

    public CollectionRecyclerViewAdapter(Context context, List<CollectionInfo> colletList) {
        this.context = context;
        this.colletList = colletList;
    }

    @Override
    public int getItemViewType(int position) {
        CollectionInfo bannerBean = colletList.get(position);
        // The whichPage value is passed through unchanged, so it has to be 1, 2 or 3 for
        // onCreateViewHolder to build a holder.
        return bannerBean == null ? 1 : bannerBean.getWhichPage();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Type 1 is the single-picture row, 2 the video row and 3 the lesson row; for any other
        // type the holder stays null.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_news_one_pic, parent, false);
            holder = new OnePicHolder(view);
        }
        else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_news_one_pic_vedio, parent, false);
            holder = new VideoHolder(view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_search_lesson_banke, parent, false);
            holder = new LessonHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A null entry leaves the holder's views as they were.
        if (colletList.get(position) != null) {
            // The three holder classes are siblings under MyHolder, so exactly one branch matches
            // each holder built here.
            if (holder instanceof LessonHolder) {

                LessonHolder lh = (LessonHolder) holder;
                CollectionInfo info = colletList.get(position);
                ImageUtil.onLoadPic(info.getBanner(), lh.img_banner);
                lh.i_fid = colletList.get(position).getFid();

                //非即学课
                if(info.getSfjhk() == 1){
                    // sfjhk 1 hides the lesson-type image, and any other value shows the jhk icon.
                    // VISIBLE is set again because a reused holder may have been hidden.
                    lh.img_lesson_type.setVisibility(View.GONE);
                }else{
                    lh.img_lesson_type.setImageResource(R.mipmap.jhk);
                    lh.img_lesson_type.setVisibility(View.VISIBLE);
                }


                //课程名字
                if (!StringUtil.nil(info.getKcname())) {
                    lh.tv_name.setText(info.getKcname());
                }
                //适应年龄
                if (!StringUtil.nil(info.getSynld())) {
                    lh.tv_age.setText(info.getSynld());
                }
                //适应对象
                lh.tv_me.setText(info.getSyme() + "");
                //是否单节
                if(info.getKclx() == 1){
                    // kclx 1 shows the lesson-count row, but the kssum check below runs afterwards
                    // and hides the row when the count is 0. Example: kclx 1 with kssum 0 gives a
                    // hidden row, kclx 1 with kssum 8 shows "8节", and kclx 2 with kssum 8 sets the
                    // text while the row stays hidden.
                    lh.ll_lesson_num.setVisibility(View.VISIBLE);
                }else{
                    lh.ll_lesson_num.setVisibility(View.GONE);
                }
                //课时数
                if (info.getKssum() != 0) {
                    lh.tv_lesson_num.setText(info.getKssum() + "节");
                }else {
                    lh.ll_lesson_num.setVisibility(View.GONE);
                }
                //课程价格
                if (!StringUtil.nil(info.getKcjg())) {
                    // A single escaped character is put in front of the price text before display.
                    lh.tv_price.setText("\uffe5" + info.getKcjg());
                }
                //驾校名称
                if (!StringUtil.nil(info.getJgmc())) {
                    lh.tv_organization_name.setText(info.getJgmc());
                }
                //驾校距离
                lh.tv_howfar.setText(StringUtil.toFriendDistance(info.getHowfar()));
                //快报是否显示
                if (info.getKbjg() == 1) {
                    // kbjg 1 shows the img_kb icon and any other value hides it; both branches set
                    // visibility so a reused holder does not keep the previous row's state.
                    lh.img_kb.setVisibility(View.VISIBLE);
                } else {
                    lh.img_kb.setVisibility(View.GONE);
                }
                //课程介绍
                if (!StringUtil.nil(info.getKclxdescript())) {
                    lh.tv_lesson_desc.setText(info.getKclxdescript());
                }


            } else if (holder instanceof VideoHolder) {
                VideoHolder vh = (VideoHolder) holder;
                CollectionInfo item = colletList.get(position);
                // Video rows always record "9" in i_type, while single-picture rows copy the
                // entry's own type.
                vh.i_fid = colletList.get(position).getFid();
                vh.i_title = colletList.get(position).getTitle();
                vh.i_type = "9";

                //播放量
                if (!StringUtil.nil(item.getBfcs())) {
                    // Counts are strings here and are displayed as given, but only when
                    // StringUtil.nil reports them non-empty.
                    vh.tv_see.setText(item.getBfcs());
                }
                //点赞量
                if (!StringUtil.nil(item.getDzcs())) {
                    vh.tv_good.setText(item.getDzcs());
                }
                //标题
                if (!StringUtil.nil(item.getTitle())) {
                    vh.tv_title.setText(item.getTitle());
                }
                //创建时间
                if (item.getCreatetime() != null) {
                    // The creation time's getTime() value is formatted by
                    // StringUtil.toFriendyTime2 and is skipped when the time is null.
                    vh.tv_date.setText(StringUtil.toFriendyTime2(item.getCreatetime().getTime()));
                }
                //内容简介
                if (!StringUtil.nil(item.getNrjj())) {
                    vh.tv_content.setText(item.getNrjj());
                }
                //banner图片
                ImageUtil.onLoadPicAndSave(item.getBanner(), vh.img_banner, R.mipmap.icon_place_holder);


            } else if (holder instanceof OnePicHolder) {
                OnePicHolder oph = (OnePicHolder) holder;
                CollectionInfo item = colletList.get(position);

                // Stores the entry's fid, type and title on the holder; MyHolder declares these
                // fields for all three row kinds.
                oph.i_fid = item.getFid();
                oph.i_type = item.getType();
                oph.i_title = item.getTitle();
                //标题
                if (!StringUtil.nil(item.getTitle())) {
                    oph.tv_title.setText(item.getTitle());
                }
                //内容简介
                if (!StringUtil.nil(item.getNrjj())) {
                    oph.tv_content.setText((item.getNrjj()));
                }
                //点赞量
                if (!StringUtil.nil(item.getDzcs())) {
                    oph.tv_good.setText(item.getDzcs());
                }
                //浏览量
                if (!StringUtil.nil(item.getCkcs())) {
                    // The view count here comes from ckcs, whereas video rows show bfcs.
                    oph.tv_see.setText(item.getCkcs());
                }
                //创建时间
                if (item.getCreatetime() != null) {
                    oph.tv_date.setText(StringUtil.toFriendyTime2(item.getCreatetime().getTime()));
                }
                //banner图片
                ImageUtil.onLoadPicAndSave(item.getBanner(), oph.img_banner, R.mipmap.icon_place_holder);

            }
        }
    }

    public void onLoadImg(ImageView img, String url) {
        // Loads url into img with the same placeholder used for banner images.
        ImageUtil.onLoadPicAndSave(url, img, R.mipmap.icon_place_holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return colletList == null ? 0 : colletList.size();
    }

    @Override
    public void add(List<CollectionInfo> itemList) {
        // Creates the list on the first add, then appends the new entries and redraws every row.
        if (colletList == null) {
            colletList = new ArrayList<>();
        }
        colletList.addAll(itemList);
        this.notifyDataSetChanged();
    }

    @Override
    public void clear() {
        // Empties the list without notifying the RecyclerView, so the rows on screen update only
        // at a later notification such as the one from add.
        if (colletList != null) {
            colletList.clear();
        }
    }

    /**
     * Common base for the three row holders, carrying the bound entry's fid, title and type as
     * strings alongside the views.
     */
    public class MyHolder extends KViewHoder {
        public String i_fid;
        public String i_title;
        public String i_type;

        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for view type 1; it looks up the same view ids as VideoHolder and differs only in the
     * layout it is given.
     */
    public class OnePicHolder extends MyHolder {
        public TextView tv_title;
        public TextView tv_content;
        public ImageView img_banner;
        public TextView tv_good;
        public TextView tv_see;
        public TextView tv_date;

        public OnePicHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
            img_banner = (ImageView) v.findViewById(R.id.img_banner);
            tv_good = (TextView) v.findViewById(R.id.tv_good);
            tv_see = (TextView) v.findViewById(R.id.tv_see);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
        }
    }

    /**
     * Holder for view type 2, built from the video layout.
     */
    public class VideoHolder extends MyHolder {
        public TextView tv_title;
        public TextView tv_content;
        public ImageView img_banner;
        public TextView tv_good;
        public TextView tv_see;
        public TextView tv_date;

        public VideoHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
            img_banner = (ImageView) v.findViewById(R.id.img_banner);
            tv_good = (TextView) v.findViewById(R.id.tv_good);
            tv_see = (TextView) v.findViewById(R.id.tv_see);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
        }
    }

    /**
     * Holder for view type 3, built from the lesson layout; ll_lesson_num is the row whose
     * visibility binding toggles for the lesson count.
     */
    public class LessonHolder extends MyHolder {
        public RoundedImageView img_banner;//banner
        public ImageView img_lesson_type;//课程类型
        public TextView tv_name; //课程名称
        public TextView tv_age;  //适应年龄
        public TextView tv_me;  //适应对象
        public TextView tv_lesson_num;
        public TextView tv_price; //课程价格
        public TextView tv_organization_name;//驾校名称
        public TextView tv_howfar;//距离
        public ImageView img_kb;//快报
        public TextView tv_lesson_desc;//课程介绍
        public LinearLayout ll_lesson_num;

        public LessonHolder(View v) {
            super(v);
            img_banner = (RoundedImageView) v.findViewById(R.id.img_banner);
            img_lesson_type = (ImageView) v.findViewById(R.id.img_lesson_type);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_age = (TextView) v.findViewById(R.id.tv_age);
            tv_me = (TextView) v.findViewById(R.id.tv_me);
            tv_lesson_num = (TextView) v.findViewById(R.id.tv_lesson_num);
            tv_price = (TextView) v.findViewById(R.id.tv_price);
            tv_organization_name = (TextView) v.findViewById(R.id.tv_organization_name);
            tv_howfar = (TextView) v.findViewById(R.id.tv_howfar);
            img_kb = (ImageView) v.findViewById(R.id.img_kb);
            tv_lesson_desc = (TextView) v.findViewById(R.id.tv_lesson_desc);
            ll_lesson_num = (LinearLayout)v.findViewById(R.id.ll_lesson_num);
        }
    }


}
