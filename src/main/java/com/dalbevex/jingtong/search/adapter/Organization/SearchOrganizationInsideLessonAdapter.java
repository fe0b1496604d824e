/*
 * Supplies course cells for the horizontal course strip inside an organization search card,
 * showing each course's banner, name and price. It is a BaseAdapter, so the strip recycles cells
 * through getView, with a holder kept in the view tag to avoid repeated view lookups.
 */
package com.dalbevex.jingtong.search.adapter.Organization;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.search.domain.organization.SearchOrganizationBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 机构横向课程列表
 */

public class SearchOrganizationInsideLessonAdapter extends BaseAdapter {

    private List<SearchOrganizationBean.KclistBean> mList;
    private Context context;
    private LayoutInflater inflater;

    public SearchOrganizationInsideLessonAdapter(List<SearchOrganizationBean.KclistBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // StringUtil.isEmptyList decides emptiness, so a null course list gives zero cells.
        return StringUtil.isEmptyList(mList) ?  0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InsideLessonHolder holder;
        // A fresh cell is inflated against parent without attaching it, so the layout's own size
        // parameters apply; later calls reuse convertView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_for_search_organization_inside_lesson, parent, false);
            holder = new InsideLessonHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (InsideLessonHolder) convertView.getTag();
        }
        // Each call reads the course at position; the list is never changed here.
        SearchOrganizationBean.KclistBean info = mList.get(position);
        ImageUtil.onLoadPicAndSave(info.getBanner(), holder.img_banner, R.mipmap.icon_place_holder_2);
        if (!StringUtil.nil(info.getKcname())) {holder.tv_name.setText(info.getKcname()); }
        // The price is prefixed with the yuan sign, so a kcjg of "99" shows "￥99".
        if (!StringUtil.nil(info.getKcjg())) {holder.tv_new_price.setText("￥"+info.getKcjg()); }
        return convertView;
    }


    /**
     * Extends RecyclerView.ViewHolder only to hold found views; it is created in getView and
     * stored with setTag, not managed by a RecyclerView.
     */
    class InsideLessonHolder extends  RecyclerView.ViewHolder{
        public RoundedImageView img_banner;
        public TextView tv_name;
        public TextView tv_new_price;
        public TextView tv_old_price;

        public InsideLessonHolder(View v) {
            super(v);
            img_banner = (RoundedImageView) v.findViewById(R.id.img_banner);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_new_price = (TextView) v.findViewById(R.id.tv_new_price);
            tv_old_price = (TextView) v.findViewById(R.id.tv_old_price);
        }
    }
}
