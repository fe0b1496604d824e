/*
 * Shows news type names as one text cell per entry of NewsTypeInfoForAllNews, marking a cell
 * selected when its flag in the selection array is true.
 */
package com.dalbevex.jingtong.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.news.domain.NewsTypeInfoForAllNews;

public class NewsTypeGDAdapterForAllNews extends BaseAdapter{
    private LayoutInflater inflater;
    private NewsTypeInfoForAllNews typeInfo;
    private Context context;
    public NewsTypeGDAdapterForAllNews(Context context,NewsTypeInfoForAllNews typeInfo){
        this.context=context;
        this.typeInfo=typeInfo;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes from the type array, so the name and selection arrays must be at least
        // as long.
        return typeInfo.getType().length;
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than a type entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeHolder th;
        // A new cell is inflated only when there is no view to reuse; its holder is stored as the
        // tag, so reused cells skip the view lookup.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_for_search_news_type,null);
            th=new TypeHolder(convertView);
            convertView.setTag(th);

        }else {
            th= (TypeHolder) convertView.getTag();
        }
        th.tv_type.setText(typeInfo.getTypeName()[position]);
        // Selection is set both ways, so a reused cell drops the state of the entry it showed
        // before.
        if(typeInfo.getIsSelect()[position]){
            th.tv_type.setSelected(true);
        }else {
            th.tv_type.setSelected(false);
        }
        return convertView;
    }

    class TypeHolder {
        public TextView tv_type;

        public TypeHolder(View v){
            tv_type= (TextView) v.findViewById(R.id.tv_type);
        }
    }
}
