/*
 * Backs a ListView of teacher rows with a fixed array of four names. getView reuses a passed-in
 * row or inflates a new one. It then loads the same drawable into the row's avatar view, cropped
 * to a circle by GlideCircleTransform. The names are returned only through getItem and are not
 * written into the row.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.transform.GlideCircleTransform;

public class OrganizationTabTeacherListViewAdapter extends BaseAdapter {

    String[] teachers = {"赵一鸣", "孙雨桐", "孙雨桐", "孙雨桐"};

    @Override
    public int getCount() {
        return teachers.length;
    }

    @Override
    public Object getItem(int position) {
        return teachers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a missing row is inflated; a recycled row is reused as is, and its avatar is looked
        // up again on each call.
        if(convertView ==null){

            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.organization_tab_teacher_list_item,null);
        }

        ImageView iv_avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);

        Glide.with(convertView.getContext()).load(R.drawable.img1).transform(new GlideCircleTransform(convertView.getContext())).into(iv_avatar);

        return convertView;
    }

}
