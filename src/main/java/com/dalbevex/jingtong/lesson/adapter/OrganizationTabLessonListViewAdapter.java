/*
 * Builds the rows of an organization's lesson list for a ListView from KCInfo records. getView
 * reuses a recycled row when one is passed in, reaching its child views through the LessonHolder
 * stored as the row's tag, and then rewrites every field. Paid and free lessons differ in which
 * views show and in the button label. Both branches set the same views, so a reused row does not
 * keep the other kind's state.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.KCInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrganizationTabLessonListViewAdapter extends BaseAdapter {

    String[] lessons = {"高级街舞动作编导","入门街舞姿势练习","高级街舞动作编导","入门街舞姿势练习"};

    private List<KCInfo> kcInfoList;

    public OrganizationTabLessonListViewAdapter(List<KCInfo> kcInfoList) {
        this.kcInfoList = kcInfoList;
    }

    @Override
    public int getCount() {
        return kcInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return kcInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a new row is inflated and given a holder tag; a recycled row already carries one,
        // which the next line reads back.
        if(convertView ==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.orgazization_tab_lesson_list_item,null);
            LessonHolder lh = new LessonHolder(convertView);
            convertView.setTag(lh);
        }

        LessonHolder lh = (LessonHolder) convertView.getTag();

        ImageUtil.onLoadPic(kcInfoList.get(position).getBanner(), lh.banner);
        lh.tv_title.setText(kcInfoList.get(position).getKcname());
        lh.tv_type.setText(kcInfoList.get(position).getLeveldescript());

        // A getSfsf value that parses to 1 marks a paid lesson, which shows the price after an
        // inline image, lists the remaining places and labels the button 课程报名. Any other integer
        // hides both views and labels the button 课程预约.
        if(Integer.parseInt(kcInfoList.get(position).getSfsf()) == 1) {
            lh.tv_money.setVisibility(View.VISIBLE);
            String th = "<img src='2130837714'>" + kcInfoList.get(position).getKcjg();
            // Html.fromHtml asks this ImageGetter for the img tag's drawable. The getter ignores
            // the source string and returns the rmb icon at half its natural size, so a 40x40 icon
            // is drawn at 20x20.
            lh.tv_money.setText(Html.fromHtml(th, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = CommonUtil.getDrawable(R.drawable.icon_rmb);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
                    return drawable;
                }
            }, null));
            lh.tv_tips.setVisibility(View.VISIBLE);
            lh.tv_tips.setText("还剩" + kcInfoList.get(position).getXdme() + "个名额");
            lh.tv_btn.setText("课程报名");
        }else{
            lh.tv_money.setVisibility(View.GONE);
            lh.tv_tips.setVisibility(View.GONE);
            lh.tv_btn.setText("课程预约");
        }

        // An empty description clears the text explicitly, since a reused row would otherwise
        // still show the previous lesson's description.
        if(!StringUtil.nil(kcInfoList.get(position).getDescript())){
            lh.tv_descript.setText(kcInfoList.get(position).getDescript());
        }else{
            lh.tv_descript.setText("");
        }
        return convertView;
    }

    /**
     * Caches the row's child views once per inflated row, so a reused row is bound without
     * searching the layout again.
     */
    class LessonHolder {
        public RoundedImageView banner;
        public TextView tv_title;
        public TextView tv_type;
        public TextView tv_money;
        public TextView tv_tips;
        public TextView tv_btn;
        public TextView tv_descript;


        public LessonHolder(View v){
            banner = (RoundedImageView) v.findViewById(R.id.img_banner);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_type = (TextView) v.findViewById(R.id.tv_type);
            tv_money = (TextView) v.findViewById(R.id.tv_money);
            tv_tips = (TextView) v.findViewById(R.id.tv_tips);
            tv_btn = (TextView) v.findViewById(R.id.tv_btn);
            tv_descript = (TextView) v.findViewById(R.id.tv_descript);

        }
    }

}
