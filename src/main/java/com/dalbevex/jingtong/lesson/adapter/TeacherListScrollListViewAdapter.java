/*
 * Fills the teacher rows of a ListView from a list of TeacherInfo records, reusing a recycled row
 * and its TeacherHolder tag when one is passed in. The inflater is created once from the
 * constructor's context and is used for every new row. Each row shows the avatar loaded by
 * ImageUtil, the name, the getJszc text, a teaching-years line and a description.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.TeacherInfo;

import java.util.List;

public class TeacherListScrollListViewAdapter extends BaseAdapter {

    private List<TeacherInfo> mList;
    private Context context;
    private LayoutInflater inflater;


    public TeacherListScrollListViewAdapter(List<TeacherInfo> list ,Context context) {
        this.mList = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }



    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than a TeacherInfo, so getItem(i) yields an Integer
        // equal to i.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        TeacherHolder holder ;

        if(view ==null){

            view = inflater.inflate(R.layout.organization_tab_teacher_list_item,null);

            holder = new TeacherHolder(view);

            view.setTag(holder);

        }else{

            holder = (TeacherHolder) view.getTag();

        }

        ImageUtil.onLoadPic(mList.get(position).getHeadpic(),holder.iv_avatar);

        holder.tv_teacher_name.setText(mList.get(position).getNickname());
        holder.tv_teacher_post.setText(mList.get(position).getJszc());
        // A null getRhsj shows as 0, so the line reads 教龄0年. Otherwise the value is inserted as
        // is, so 5 gives 教龄5年.
        holder.tv_teacher_tage.setText("教龄" + (mList.get(position).getRhsj() == null?"0":mList.get(position).getRhsj()) +"年" );

        // An empty description falls back to 暂无简介. Setting text in both branches keeps a reused
        // row from showing the previous teacher's text.
        if(StringUtil.nil(mList.get(position).getDescript())){

            holder.tv_content.setText("暂无简介");
        }else{
            holder.tv_content.setText(mList.get(position).getDescript());

        }



        return view;

    }


    class TeacherHolder {

        public CircleImageView iv_avatar;
        public TextView tv_teacher_name;
        public TextView tv_teacher_post;
        public TextView tv_teacher_tage;
        public TextView tv_content;

        public TeacherHolder(View rootView){
            this.iv_avatar = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
            this.tv_teacher_name = (TextView) rootView.findViewById(R.id.tv_teacher_name);
            this.tv_teacher_post = (TextView) rootView.findViewById(R.id.tv_teacher_post);
            this.tv_teacher_tage = (TextView) rootView.findViewById(R.id.tv_teacher_tage);
            this.tv_content = (TextView) rootView.findViewById(R.id.tv_content);

        }
    }
}
