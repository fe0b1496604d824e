/*
 * Opens the news detail screen for a tapped list row, passing the row's fid, title and type as
 * extras; the holder must be a NewsRecommendAdapter.MyHolder and the context an Activity, or the
 * casts throw.
 */
package com.dalbevex.jingtong.news.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.news.activity.NewsInfoActivity1;
import com.dalbevex.jingtong.news.adapter.NewsRecommendAdapter;

/**
 * 资讯列表各个条目点击监听
 */
public class NewsListItemOnClickListener implements OnItemClickRecyclerViewListener {
    private Context context;
    public NewsListItemOnClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(context, NewsInfoActivity1.class);
        NewsRecommendAdapter.MyHolder myHolder = (NewsRecommendAdapter.MyHolder) holder;
        intent.putExtra("fid", myHolder.i_fid);
        intent.putExtra("title", myHolder.i_title);
        // A null type is sent as the string "-1", so the extra is always present.
        intent.putExtra("type", String.valueOf(myHolder.i_type == null ? -1 : myHolder.i_type));
        ((Activity) context).startActivityForResult(intent, 111);
        // When the row has a type and the launching activity is not MainActivity.instance, that
        // activity finishes after starting the detail screen.
        if (myHolder.i_type != null) {
            if (context != MainActivity.instance) {
                ((Activity) context).finish();
            }
        }
    }

    @Override
    public boolean onItemLongClick(RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unhandled.
        return false;
    }
}
