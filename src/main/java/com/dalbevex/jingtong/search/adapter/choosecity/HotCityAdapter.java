/*
 * Shows hot city names from a list of strings, one text cell per name, reusing inflated rows
 * through an ItemHolder kept in each view's tag. The two side views of each cell follow a pattern
 * that repeats every three positions. addList appends more names to the same list and refreshes
 * the widget.
 */
package com.dalbevex.jingtong.search.adapter.choosecity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市
 */
public class HotCityAdapter extends BaseAdapter {

	private List<String> hotList;

	private LayoutInflater inflater;
	private Context context;
	
	public HotCityAdapter( Context context , List<String> list ) {
		this.context = context;
		this.hotList = list;
		// The list must not be null here, because size() is called on it for the log line,
		// although getCount and addList allow hotList to be null.
		LogUtil.e("TAG", "--------->>" + list.size() );
		inflater = LayoutInflater.from(context);
	}

	public void addList(List<String> list){
		// Creates the list on first use, so addList works even if hotList is null.
		if( hotList == null ){
			hotList = new ArrayList<String>();
		}
		hotList.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hotList == null ? 0 : hotList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed index rather than the city string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if( convertView == null ){
			convertView = inflater.inflate(R.layout.item_for_hot_city, null);
			holder = new ItemHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ItemHolder) convertView.getTag();
		}
		
		// Example: position 0 gives 1, so only the right view shows; position 1 gives 2, so both
		// show; position 2 gives 0, so only the left view shows; position 3 starts the cycle
		// again.
		int subP = ( position + 1 ) % 3;
		if( subP == 0 ){
			holder.v_left.setVisibility( View.VISIBLE );
			holder.v_right.setVisibility( View.GONE );
		}else if( subP == 1 ){
			holder.v_left.setVisibility( View.GONE );
			holder.v_right.setVisibility( View.VISIBLE );
		}else if( subP == 2 ){
			holder.v_left.setVisibility( View.VISIBLE );
			holder.v_right.setVisibility( View.VISIBLE );
		}
		
		
		holder.tvHot.setText(hotList.get(position));
		return convertView;
	}
	
	class ItemHolder{
		
		public TextView tvHot;
		public View v_left;
		public View v_right;
		
		public ItemHolder( View view ) {
			tvHot = (TextView) view.findViewById(R.id.tv_hot);
			v_left = view.findViewById(R.id.v_left);
			v_right = view.findViewById(R.id.v_right);
		}
		
	}

}
