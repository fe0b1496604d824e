/*
 * Feeds a ListView with news rows showing a banner, title, label, read count and creation day,
 * using the same index_newslist_item layout and holder shape as HotNewsListViewAdapter. It keeps
 * the caller's list itself, so add appends into that list and then redraws. getView inflates and
 * fills a fresh row on every call. The banner is passed to ImageUtil.onLoadPicAndSave together
 * with R.mipmap.icon_place_holder.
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
import com.dalbevex.jingtong.news.domain.NewsListItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsListViewAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<NewsListItem> newsList;
    private ViewHolder viewHolder;

    public NewsListViewAdapter(Context context, List<NewsListItem> newsList) {
        mInflater = LayoutInflater.from(context);
        this.newsList = newsList;
    }

    public void add(List<NewsListItem> newsList) {
        // Needs a non-null, modifiable list from the constructor, and the appended items also land
        // in the caller's list.
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    public Object getItem(int i) {
        return newsList == null ? null : newsList.get(i);
    }

    public long getItemId(int i) {
        return newsList == null ? 0 : i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new inflation replaces the recycled view on every call, so its tag is always null and
        // a new ViewHolder is built and stored in the shared field.
        view = mInflater.inflate(R.layout.index_newslist_item, viewGroup, false);
        if (view.getTag() == null) {
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.label = (TextView) view.findViewById(R.id.label);
            viewHolder.readCount = (TextView) view.findViewById(R.id.readCount);
            viewHolder.time = (TextView) view.findViewById(R.id.time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (newsList == null) {
            view = null;
        } else {
            // The banner value is passed on unchanged, whereas HotNewsListViewAdapter prefixes it
            // with BaseConfig.DOMAIN.
            ImageUtil.onLoadPicAndSave(((NewsListItem) getItem(i)).getBanner(), viewHolder.imageView, R.mipmap.icon_place_holder);
            viewHolder.title.setText(((NewsListItem) getItem(i)).getTitle());
            viewHolder.label.setText(((NewsListItem) getItem(i)).getTypedescript());
            viewHolder.readCount.setText(((NewsListItem) getItem(i)).getCkcs());
            Date dt = ((NewsListItem) getItem(i)).getCreatetime();
            if (dt != null) {
                // A formatter is created for each row that has a date, and its pattern produces a
                // zero-padded year-month-day string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String stime = sdf.format(dt);
                viewHolder.time.setText(stime);
            }
        }

        return view;
    }

    public final class ViewHolder {
        public ImageView imageView;
        public TextView title;
        public TextView label;
        public TextView readCount;
        public TextView time;
    }
}
