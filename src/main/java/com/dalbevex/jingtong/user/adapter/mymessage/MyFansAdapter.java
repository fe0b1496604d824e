/*
 * Lists fans as RecyclerView rows from item_for_my_fans, each showing a round head picture, a
 * nickname, a self-introduction and a role label. The adapter holds the caller's list by
 * reference. add appends to it and redraws, clear only empties it, and onBindViewHolder reads the
 * entry at the bound position. notifiyDataChange gives callers a full redraw, for example after
 * clear or after they edit the list themselves.
 */
package com.dalbevex.jingtong.user.adapter.mymessage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.user.domain.MyFansInfo;

import java.util.ArrayList;
import java.util.List;

public class MyFansAdapter extends RecyclerViewNetworkTaskAdapter<MyFansInfo> {
    private Context context;
    private List<MyFansInfo> infos;

    public MyFansAdapter(List<MyFansInfo> infos,Context context) {
        this.infos = infos;
        this.context=context;
    }

    @Override
    public void clear() {
        if (infos != null)
            infos.clear();
    }

    public void notifiyDataChange() {
        notifyDataSetChanged();
    }

    /**
     * 添加数据到集合，并且数据数据改变
     * @param list
     */
    @Override
    public void add(List<MyFansInfo> list) {
        // Creates the list on first use when none was given; the argument must be non-null because
        // ArrayList.addAll throws on null.
        if (infos == null)
            infos = new ArrayList<MyFansInfo>();
        infos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_my_fans, parent, false);
        FansHolder fh = new FansHolder(v);
        return fh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FansHolder fh = (FansHolder)holder;
        MyFansInfo mf = infos.get(position);

        //图片
        if (mf.getHeadpic()!=null&&mf.getHeadpic().length()>0){
            ImageUtil.onLoadHeadPic(mf.getHeadpic(),fh.img_headpic);
        }
        fh.tv_name.setText(mf.getNickname()==null?"":mf.getNickname());
        // A missing introduction shows a placeholder saying that no personal introduction was
        // left.
        fh.tv_person_info.setText(mf.getDescript()==null?"未留下个人介绍":mf.getDescript());

        //身份
        if (mf.getUsertype()!=null){
            // Maps role codes to labels: 1 parent, 2 teacher, 3 institution, 4 system
            // administrator, 5 institution administrator. Any other code leaves the label
            // untouched; for example, a type of 2 shows the teacher label.
            switch(mf.getType()){
                case 1:
                    fh.tv_identify.setText("家长");
                    break;
                case 2:
                    fh.tv_identify.setText("老师");
                    break;
                case 3:
                    fh.tv_identify.setText("机构");
                    break;
                case 4:
                    fh.tv_identify.setText("系统管理员");
                    break;
                case 5:
                    fh.tv_identify.setText("机构管理员");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

     /**
      * Looks up the four row views once per inflated row, so binding does not repeat findViewById.
      */
     class FansHolder extends KViewHoder {
        public CircleImageView img_headpic;
        public TextView tv_name;
        public TextView tv_person_info;
        public TextView tv_identify;
        public FansHolder(View v) {
            super(v);

            img_headpic = (CircleImageView) v.findViewById(R.id.img_headpic);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_person_info = (TextView) v.findViewById(R.id.tv_person_info);
            tv_identify= (TextView) v.findViewById(R.id.tv_identify);
        }
    }

}
