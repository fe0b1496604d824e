/*
 * Feeds a grid of news type names from one NewsTypeInfo and highlights the entries whose select
 * flag is set.
 */
package com.dalbevex.jingtong.search.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.search.domain.news.NewsTypeInfo;

public class NewsTypeGDAdapter extends BaseAdapter {
	private NewsTypeInfo typeInfo;
	private LayoutInflater inflater;
	private Context context;

	public NewsTypeGDAdapter(Context context, NewsTypeInfo info) {
		this.context = context;
		this.typeInfo = info;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// The count comes from the type array, while names and flags are read at the same
		// position, so getTypeName() and getIsSelect() must be at least as long as getType().
		return typeInfo.getType().length;
	}

	@Override
	public Object getItem(int position) {
		// The item is just its position; callers look the data up in NewsTypeInfo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final TypeHolder th;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_for_search_news_type,
					null);
			th = new TypeHolder(convertView);
			convertView.setTag(th);
		} else {
			th = (TypeHolder) convertView.getTag();
		}

		th.tv_type.setText(typeInfo.getTypeName()[position]);

		// The selected state is set on both paths, so a recycled view never keeps an earlier
		// highlight.
		if (typeInfo.getIsSelect()[position]) {
			th.tv_type.setSelected(true);
		} else {
			th.tv_type.setSelected(false);
		}

		return convertView;
	}

	class TypeHolder {

		public TextView tv_type;

		public TypeHolder(View v) {
			this.tv_type = (TextView) v.findViewById(R.id.tv_type);
		}
	}

}
