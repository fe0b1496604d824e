/*
 * Feeds a ListView with hot news rows for an index screen, each showing a title, summary, banner,
 * two counts and a creation day. Rows are recycled: a new row is inflated only when the ListView
 * passes no old one. Its IndexNewsHolder is stored as the view's tag, so later calls skip the
 * child lookups. Each field is written only when the item has a value, tested with StringUtil.nil
 * for strings and a null check for the date.
 */
package com.dalbevex.jingtong.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.news.domain.NewsListItem;

import java.text.SimpleDateFormat;
import java.util.List;

public class IndexNewsListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<NewsListItem> newsList;
    /**
     * One formatter per adapter, reused by every getView call, and it produces a zero-padded
     * year-month-day string.
     */
    private SimpleDateFormat sdf;

    public IndexNewsListViewAdapter(Context context, List<NewsListItem> newsList) {
        mInflater = LayoutInflater.from(context);
        this.newsList = newsList;
        this.sdf = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so getView, which reads the list directly, is never
        // reached.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList == null ? null : newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return newsList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsListItem info = this.newsList.get(position);
        IndexNewsHolder holder = null;
        if (convertView == null) {
            // With a null root, the row's own layout_ attributes are not applied from a parent.
            convertView = mInflater.inflate(R.layout.item_for_index2_hot_news, null);
            holder = new IndexNewsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (IndexNewsHolder) convertView.getTag();
        }
        // Fields with no value are skipped, so a recycled row keeps what the previous item put
        // there.
        if (!StringUtil.nil(info.getTitle())) {
            holder.tv_title.setText(info.getTitle());
        }
        if (!StringUtil.nil(info.getNrjj())) {
            holder.tv_content.setText(info.getNrjj());
        }
        if (!StringUtil.nil(info.getBanner())) {
            // The banner string is passed to ImageUtil.onLoadPic unchanged, with no domain prefix
            // added here.
            ImageUtil.onLoadPic(info.getBanner(), holder.img_banner);
        }
        if (!StringUtil.nil(info.getDzcs())) {
            holder.tv_good.setText(info.getDzcs());
        }
        if (!StringUtil.nil(info.getCkcs())) {
            holder.tv_see.setText(info.getCkcs());
        }
        if (info.getCreatetime() != null) {
            holder.tv_date.setText(sdf.format(info.getCreatetime()));
        }
        return convertView;
    }

    class IndexNewsHolder {
        public TextView tv_title;
        public TextView tv_content;
        public ImageView img_banner;
        public TextView tv_good;
        public TextView tv_see;
        public TextView tv_date;

        /**
         * Looks up the six child views once per inflated row, so getView only has to set their
         * values.
         */
        public IndexNewsHolder(View v) {
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
            img_banner = (ImageView) v.findViewById(R.id.img_banner);
            tv_good = (TextView) v.findViewById(R.id.tv_good);
            tv_see = (TextView) v.findViewById(R.id.tv_see);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
        } 
    }
}
