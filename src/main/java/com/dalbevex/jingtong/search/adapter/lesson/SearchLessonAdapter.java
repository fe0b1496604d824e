/*
 * Binds lesson search results to a RecyclerView using three card layouts. getItemViewType maps
 * each SearchLessonBean to a view type from its kclx course type, and uses 3 instead when sfjhk is
 * 1. onCreateViewHolder inflates the matching layout and holder. onBindViewHolder picks its branch
 * by holder class and fills banner, name, age range, headcount, price, organization, distance,
 * reputation icon and description. All of these methods read one shared list: add swaps in a new
 * list and refreshes, while clear empties the current list in place without a refresh.
 */
package com.dalbevex.jingtong.search.adapter.lesson;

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
import com.dalbevex.jingtong.search.domain.lesson.SearchLessonBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 课程搜索适配器
 */
public class SearchLessonAdapter extends RecyclerViewNetworkTaskAdapter<SearchLessonBean> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and not copied, so clear() also empties the list the caller passed to the
     * constructor or last gave to add.
     */
    private List<SearchLessonBean> lessonList ;


    private int typeTag = 1 ;

    /**
     * The inflater is created once from the given context and reused for every holder this adapter
     * creates.
     */
    public SearchLessonAdapter(List<SearchLessonBean> list, Context context ) {
        this.lessonList = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void clear() {
        // The list may be null if the adapter was built with null; getItemCount treats that as
        // empty. No notifyDataSetChanged is called here, so the caller must refresh or follow with
        // add.
        if ( lessonList != null ){
            lessonList.clear();
        }
    }

    @Override
    public void add(List<SearchLessonBean> addList) {
        // Replaces rather than appends: the given list becomes the backing list, and
        // notifyDataSetChanged redraws every row from it.
        this.lessonList = addList ;
        notifyDataSetChanged();
    }

    /**
     * Example: kclx 2 with sfjhk 0 gives type 2 (activity card); a null kclx with sfjhk 0 gives 1;
     * any kclx with sfjhk 1 gives 3, so the card flag wins over the course type.
     */
    @Override
    public int getItemViewType(int position) {
        // 课程类型为空时按类型 1 处理
        int type = lessonList.get(position).getKclx() == null ? 1 : lessonList.get(position).getKclx();
        typeTag = type ;

        // 如果是机构卡 使用类型 3，否则使用课程类型
        if ( lessonList.get(position).getSfjhk() == 1 ){
            type = 3 ;
        }
        return type ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 1, 2 and 3 get a holder; any other kclx value leaves it null, so course
        // types must be 1 or 2 unless the card flag is set.
        KViewHoder hoder = null ;
        if ( viewType == 1 ){   // 班课
            View root = inflater.inflate( R.layout.item_for_search_lesson_banke , parent , false ) ;
            hoder = new SearchLessonBKHolder( root ) ;
        }else if ( viewType == 2 ){ // 活动课
            View root = inflater.inflate( R.layout.item_for_search_lesson_activity_lesson , parent , false ) ;
            hoder = new SearchLessonActivityLessonHolder( root ) ;
        }else if ( viewType == 3 ){ // 机构卡
            // Cards reuse the class-lesson layout. The card holder also looks up ll_lesson_num, so
            // this layout must contain that view.
            View root = inflater.inflate( R.layout.item_for_search_lesson_banke , parent , false ) ;
            hoder = new SearchLessonJHKHolder( root ) ;
        }

        return hoder ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch is chosen by holder class rather than by reading the view type again, so each
        // holder type fixes which fields are filled.
        SearchLessonBean info = lessonList.get( position ) ;
        if ( holder instanceof SearchLessonBKHolder ) {
            // 班课
            SearchLessonBKHolder mh = (SearchLessonBKHolder) holder ;
            // 图片
            ImageUtil.onLoadPic( info.getBanner()  , mh.img_banner );
            // 课程类型隐藏
            mh.img_lesson_type.setVisibility( View.GONE );
            // 课程名称
            if ( ! StringUtil.nil( info.getKcname() ) ){
                mh.tv_name.setText( info.getKcname() );
            }else{
                // Blanked explicitly because holders are recycled; leaving it unset would keep the
                // name of the row this view showed before.
                mh.tv_name.setText( "" );
            }
            // 年龄区间
            if ( ! StringUtil.nil( info.getSynld() ) ){
                mh.tv_age.setText( info.getSynld() );
            }
            // 满足人数
            mh.tv_me.setText( info.getSyme() + "");
            // 班课 总名节数
            if (  info.getKssum() != null  ){
                // A missing total is shown as 0节 instead of keeping the count from a previously
                // bound row.
                mh.tv_lesson_num.setText( info.getKssum() + "节"  );
            }else{
                mh.tv_lesson_num.setText( 0 + "节"  );
            }
            // 班课 价格
            if ( ! StringUtil.nil( info.getKcjg() ) ){
                mh.tv_price.setText( "￥" + info.getKcjg() );
            }else{
                mh.tv_price.setText( "" );
            }
            // 机构名称
            if ( ! StringUtil.nil( info.getJgmc() ) ){
                mh.tv_organization_name.setText( info.getJgmc() );
            }
            // 距离
            if ( ! StringUtil.nil( info.getHowfar() ) ){
                // The distance value is converted to an int and formatted by
                // StringUtil.toFriendDistance; an empty value shows 未知 (unknown) instead.
                int howfar = Integer.valueOf( info.getHowfar() );
                mh.tv_howfar.setText(  StringUtil.toFriendDistance( howfar ) );
            }else{
                mh.tv_howfar.setText("未知");
            }
            // 口碑图片
            if ( info.getKbjg() == 1 ){
                // Visibility is set in both branches so a recycled view does not keep an earlier
                // row's icon; only kbjg equal to 1 shows it.
                mh.img_kb.setVisibility( View.VISIBLE );
            }else{
                mh.img_kb.setVisibility( View.GONE );
            }
            // 课程描述
            if ( ! StringUtil.nil( info.getKclxdescript() ) ){
                mh.tv_lesson_desc.setText( info.getKclxdescript() );
            }else{
                mh.tv_lesson_desc.setText( "" );
            }
        }else if ( holder instanceof SearchLessonActivityLessonHolder ){
            // 活动课
            SearchLessonActivityLessonHolder ah = (SearchLessonActivityLessonHolder) holder ;
            // 图片
            ImageUtil.onLoadPic( info.getBanner() , ah.img_banner_2 );
            // 课程类型 隐藏
            ah.img_lesson_type_2.setVisibility( View.GONE );
            // 课程名称
            if ( ! StringUtil.nil( info.getKcname() ) ){
                // 取卡片 名称
                ah.tv_name_2.setText( info.getKcname() );
            }
            // 年龄区间
            if ( ! StringUtil.nil( info.getSynld() ) ){
                // This branch has no lesson-count field. Its views come from the activity layout's
                // _2 ids bound in SearchLessonActivityLessonHolder.
                ah.tv_age_2.setText( info.getSynld() );
            }
            // 满足人数
            ah.tv_syme_2.setText( info.getSyme() + "" );
            // 班课 价格
            if ( ! StringUtil.nil( info.getKcjg() ) ){
                ah.tv_price_2.setText( "￥" + info.getKcjg() );
            }
            // 机构名称
            if ( ! StringUtil.nil( info.getJgmc() ) ){
                ah.tv_organization_name_2.setText( info.getJgmc() );
            }
            // 距离
            if ( ! StringUtil.nil( info.getHowfar() ) ){
                int howfar = Integer.valueOf( info.getHowfar() );
                ah.tv_howfar_2.setText(  StringUtil.toFriendDistance( howfar ) );
            }else{
                ah.tv_howfar_2.setText("未知");
            }
            // 口碑图片
            if ( info.getKbjg() == 1 ){
                ah.img_kb.setVisibility( View.VISIBLE );
            }else{
                ah.img_kb.setVisibility( View.GONE );
            }
            // 课程描述
            if ( ! StringUtil.nil( info.getKclxdescript() ) ){
                ah.tv_lesson_desc.setText( info.getKclxdescript() );
            }
        }else if ( holder instanceof SearchLessonJHKHolder ){
            // 机构卡
            SearchLessonJHKHolder jhk = (SearchLessonJHKHolder) holder ;
            // 图片
            ImageUtil.onLoadPic( info.getBanner()  , jhk.img_banner );
            // 课程类型显示
            jhk.img_lesson_type.setVisibility( View.VISIBLE );
            // Only card rows show the course-type image, set here to the jhk mipmap; the other two
            // branches hide it.
            jhk.img_lesson_type.setImageResource( R.mipmap.jhk );
            // kclx is checked for null before the unboxed comparison. A card built from an
            // activity course (kclx 2) hides the lesson-count row; any other card shows it.
            if ( info.getKclx() != null && info.getKclx() == 2 ){ // 类型为 2 时隐藏节数
                jhk.ll_lesson_num.setVisibility( View.GONE );
            }else {
                jhk.ll_lesson_num.setVisibility( View.VISIBLE );
            }
            // 课程名称
            if ( ! StringUtil.nil( info.getKcname() ) ){
                jhk.tv_name.setText( info.getKcname() );
            }
            // 年龄区间
            if ( ! StringUtil.nil( info.getSynld() ) ){
                jhk.tv_age.setText( info.getSynld() );
            }
            // 满足人数
            jhk.tv_me.setText( info.getSyme() + "" );
            // 班课 总名节数
            if (  info.getKssum() != null  ){
                jhk.tv_lesson_num.setText( info.getKssum() + "节"  );
            }else{
                jhk.tv_lesson_num.setText( 0 + "节"  );
            }
            // 班课 价格
            if ( ! StringUtil.nil( info.getKcjg() ) ){
                jhk.tv_price.setText( "￥" + info.getKcjg() );
            }
            // 机构名称
            if ( ! StringUtil.nil( info.getJgmc() ) ){
                jhk.tv_organization_name.setText( info.getJgmc() );
            }
            // 距离
            if ( ! StringUtil.nil( info.getHowfar() ) ){
                int howfar = Integer.valueOf( info.getHowfar() );
                jhk.tv_howfar.setText(  StringUtil.toFriendDistance( howfar ) );
            }else{
                jhk.tv_howfar.setText("未知");
            }
            // 口碑图片
            if ( info.getKbjg() == 1 ){
                jhk.img_kb.setVisibility( View.VISIBLE );
            }else{
                jhk.img_kb.setVisibility( View.GONE );
            }
            // 课程描述
            if ( ! StringUtil.nil( info.getKclxdescript() ) ){
                jhk.tv_lesson_desc.setText( info.getKclxdescript() );
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks the type or bind methods to
        // read it.
        return lessonList == null ? 0 : lessonList.size();
    }



    /**
     * View references for the class-lesson layout, looked up once per inflated row so binding does
     * not repeat findViewById.
     */
    class SearchLessonBKHolder extends KViewHoder{

        public RoundedImageView img_banner ;
        public ImageView img_lesson_type ;
        public TextView tv_name ;
        public TextView tv_age ;
        public TextView tv_me ;
        public TextView tv_lesson_num;
        public TextView tv_price ;
        public TextView tv_organization_name ;
        public TextView tv_howfar ;
        public ImageView img_kb ;
        public TextView tv_lesson_desc ;

        public SearchLessonBKHolder( View v ){
            super( v );
            img_banner = (RoundedImageView)v.findViewById( R.id.img_banner );
            img_lesson_type = (ImageView)v.findViewById(R.id.img_lesson_type);
            tv_name = (TextView)v.findViewById( R.id.tv_name );
            tv_age = (TextView)v.findViewById( R.id.tv_age );
            tv_me = (TextView)v.findViewById( R.id.tv_me );
            tv_lesson_num = (TextView)v.findViewById( R.id.tv_lesson_num );
            tv_price = (TextView)v.findViewById( R.id.tv_price );
            tv_organization_name= (TextView)v.findViewById( R.id.tv_organization_name );
            tv_howfar = (TextView)v.findViewById( R.id.tv_howfar );
            img_kb = (ImageView)v.findViewById( R.id.img_kb );
            tv_lesson_desc = (TextView)v.findViewById( R.id.tv_lesson_desc );

        }

    }

    /**
     * Holder for the activity layout, whose views use _2 ids except img_kb and tv_lesson_desc.
     */
    class SearchLessonActivityLessonHolder extends KViewHoder{

        public RoundedImageView img_banner_2 ;
        public ImageView img_lesson_type_2 ;
        public TextView tv_name_2 ;
        public TextView tv_age_2 ;
        public TextView tv_syme_2 ;
        public TextView tv_price_2 ;
        public TextView tv_organization_name_2 ;
        public TextView tv_howfar_2 ;
        public ImageView img_kb ;
        public TextView tv_lesson_desc ;


        public SearchLessonActivityLessonHolder( View v ){
            super( v );
            img_banner_2 = (RoundedImageView)v.findViewById( R.id.img_banner_2 );
            img_lesson_type_2 = (ImageView)v.findViewById( R.id.img_lesson_type_2 );
            tv_name_2 = (TextView)v.findViewById( R.id.tv_name_2 );
            tv_age_2 = (TextView)v.findViewById( R.id.tv_age_2 );
            tv_syme_2 = (TextView)v.findViewById( R.id.tv_syme_2 );
            tv_price_2 = (TextView)v.findViewById( R.id.tv_price_2 );
            tv_organization_name_2 = (TextView)v.findViewById( R.id.tv_organization_name_2 );
            tv_howfar_2 = (TextView)v.findViewById( R.id.tv_howfar_2 );
            img_kb = (ImageView)v.findViewById( R.id.img_kb );
            tv_lesson_desc = (TextView)v.findViewById( R.id.tv_lesson_desc );


        }


    }

    /**
     * Same lookups as SearchLessonBKHolder against the same layout, plus the lesson-count
     * container that binding hides for activity-type cards.
     */
    class SearchLessonJHKHolder extends KViewHoder{

        public RoundedImageView img_banner ;
        public ImageView img_lesson_type ;
        public TextView tv_name ;
        public TextView tv_age ;
        public TextView tv_me ;
        public TextView tv_lesson_num;
        public TextView tv_price ;
        public TextView tv_organization_name ;
        public TextView tv_howfar ;
        public ImageView img_kb ;
        public TextView tv_lesson_desc ;

        public LinearLayout ll_lesson_num ;

        public SearchLessonJHKHolder( View v ){
            super( v ) ;
            img_banner = (RoundedImageView)v.findViewById( R.id.img_banner );
            img_lesson_type = (ImageView)v.findViewById(R.id.img_lesson_type);
            tv_name = (TextView)v.findViewById( R.id.tv_name );
            tv_age = (TextView)v.findViewById( R.id.tv_age );
            tv_me = (TextView)v.findViewById( R.id.tv_me );
            tv_lesson_num = (TextView)v.findViewById( R.id.tv_lesson_num );
            tv_price = (TextView)v.findViewById( R.id.tv_price );
            tv_organization_name= (TextView)v.findViewById( R.id.tv_organization_name );
            tv_howfar = (TextView)v.findViewById( R.id.tv_howfar );
            img_kb = (ImageView)v.findViewById( R.id.img_kb );
            tv_lesson_desc = (TextView)v.findViewById( R.id.tv_lesson_desc );

            ll_lesson_num = (LinearLayout)v.findViewById( R.id.ll_lesson_num );

        }

    }
}
