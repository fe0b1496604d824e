/*
 * Supplies the sort options for the lesson search filter, choosing one of three label arrays by
 * searchType. A searchType of 1 gives the four-entry list, 3 gives the two-entry distance and
 * popularity list, and any other value gives the default two entries. getCount, getItem and
 * getView apply the same choice, and getView draws the row whose position equals selectIndex as
 * selected, with its check image.
 */
package com.dalbevex.jingtong.search.adapter.lesson;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;

/**
 * 搜索课程列表中的排序选项的适配器
 */
public class SortTypeListAdapter extends BaseAdapter {

    private String[] sortTypes = { "智能排序" , "离我最近"  };
    private String[] sortType2 = { "离我最近" , "价格由高到低" , "价格由低到高" , "人气最高" };
    private String[] sortType3 = { "离我最近" , "人气最高" };


    private int searchType ;    // 搜索类型

    /**
     * Compared with the zero-based row position, so 1 marks the second entry. The constructor
     * overwrites this default.
     */
    private int selectIndex = 1;    // 选中的排序方法
    public int getSelectIndex() {
        return selectIndex;
    }
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public int getSearchType() {
        return searchType;
    }

    /**
     * Does not refresh the list, so set it before the list is shown or call notifyDataSetChanged
     * afterwards.
     */
    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public SortTypeListAdapter( int selectIndex ) {
        this.selectIndex = selectIndex ;
    }

    @Override
    public int getCount() {
        return searchType == 1 ? sortType2.length : searchType == 3 ? sortType3.length : sortTypes.length ;
    }

    @Override
    public Object getItem(int position) {
        return searchType == 1 ? sortType2[position] : searchType == 3 ? sortType3[position] : sortTypes[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are one-based (position 0 gives id 1), while selectIndex is zero-based.
        return position+1 ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortHolder holder = null ;
        // Rows are recycled through the view tag, so text and selection state are set again on
        // every call.
        if ( convertView == null ){
            convertView = LayoutInflater.from(parent.getContext()).inflate( R.layout.sort_type_list_item , parent , false );
            holder = new SortHolder( convertView );
            convertView.setTag( holder );
        }else{
            holder = (SortHolder) convertView.getTag();
        }

        if ( searchType == 1 ){
            holder.textView.setText( sortType2[position] );
        }else if ( searchType == 3 ){
            holder.textView.setText( sortType3[position] );
        }else{
            holder.textView.setText( sortTypes[position] );
        }

        if ( selectIndex == position ){
            holder.textView.setSelected( true );
            holder.img_choose.setVisibility( View.VISIBLE );
        }else{
            holder.textView.setSelected( false );
            holder.img_choose.setVisibility( View.GONE );
        }

        return convertView;
    }

    class SortHolder{

        public TextView textView ;
        public ImageView img_choose ;

        public SortHolder(View v) {
            textView = (TextView) v.findViewById( R.id.textView );
            img_choose = (ImageView) v.findViewById( R.id.img_choose );
        }

    }

}
