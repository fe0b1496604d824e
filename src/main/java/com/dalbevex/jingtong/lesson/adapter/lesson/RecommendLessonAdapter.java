/*
 * Shows recommended courses in a RecyclerView, each row a banner picture, course name and
 * places-left text built from a KctjBean. The adapter owns its list: the constructor and
 * setPiclist both copy items in by appending, and empty input is skipped. onBindViewHolder sets
 * both a click and a long-click listener on the whole row. Each listener forwards the holder and
 * position to one OnItemClickRecyclerViewListener.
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
import com.dalbevex.jingtong.lesson.domain.new_lesson.KctjBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**  * 
 * @Title: RecommendLessonAdapter.java 
 * @Description: 推荐的课程列表
 */
public class RecommendLessonAdapter extends RecyclerView.Adapter<RecommendLessonAdapter.CenterPicHolder> {

    /**
     * Created here and only appended to; it is never null.
     */
    private List<KctjBean> mList =new ArrayList<KctjBean>();
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickRecyclerViewListener onItemClickViewListener;

    public List<KctjBean> getMList() {
        return mList;
    }

    /**
     * Appends: 4 existing items plus a list of 2 give 6 rows. A list that isEmptyList reports as
     * empty changes nothing and sends no refresh.
     */
    public void setPiclist(List<KctjBean> mList) {
        if(!StringUtil.isEmptyList(mList)){
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    public OnItemClickRecyclerViewListener getOnItemClickViewListener() {
        return onItemClickViewListener;
    }

    public void setOnItemClickViewListener(OnItemClickRecyclerViewListener onItemClickViewListener) {
        this.onItemClickViewListener = onItemClickViewListener;
    }

    public RecommendLessonAdapter(List<KctjBean> mList, Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if(!StringUtil.isEmptyList(mList)){
            this.mList.addAll(mList);
        }
    }

    @Override
    public CenterPicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_for_new_lesson_recommend, parent, false);
        CenterPicHolder holder = new CenterPicHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CenterPicHolder holder,final int position) {

        KctjBean info =  mList.get(position);

        if(!StringUtil.nil(info.getBanner())){
            ImageUtil.onLoadPic(info.getBanner(), holder.img_pic);
        }

        if(!StringUtil.nil(info.getKcname())){
            holder.tv_kcname.setText(info.getKcname());
        }

        // A syme of 0 shows the full text; any other value, negative included, is printed as a
        // count, e.g. 5 gives 剩余5个名额.
        if(info.getSyme()!=0){
            holder.tv_num.setText("剩余"+info.getSyme()+"个名额");
        }else{
            holder.tv_num.setText("已满员");
        }
        
        // Listeners are reset on every bind, so the position passed is the one from the latest
        // bind; setPiclist's full refresh rebinds every row.
        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(onItemClickViewListener!=null)
                    onItemClickViewListener.onItemClick(holder,position);
            }
        });
        
        // A long press calls the same onItemClick as a tap and returns false, so the long press is
        // not reported as consumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener(){

            @Override
            public boolean onLongClick(View v) {
                if(onItemClickViewListener!=null)
                    onItemClickViewListener.onItemClick(holder,position);
                return false;
            }
        });
        
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }


    /**
     * Holds the banner image and two text views, found once per created row.
     */
    class CenterPicHolder extends RecyclerView.ViewHolder {

        public RoundedImageView img_pic;
        public TextView tv_kcname;
        public TextView tv_num;

        public CenterPicHolder(View itemView) {
            super(itemView);
            img_pic= (RoundedImageView) itemView.findViewById(R.id.img_pic);
            tv_kcname= (TextView) itemView.findViewById(R.id.tv_kcname);
            tv_num= (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
