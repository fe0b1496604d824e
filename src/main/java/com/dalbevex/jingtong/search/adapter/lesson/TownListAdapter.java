/*
 * Lists the towns in the lesson search's location filter and drives a second list of areas in the
 * lv_area ListView found in the given root view. Tapping a town marks it alone as clicked and
 * resets the click flag of every area under every town. If the tapped town has areas, a new
 * AreaListAdapter for them is installed in lv_area and a SearchSelectEvent carries the town name.
 * Otherwise lv_area's adapter is cleared and the event also sets finishTag. The town list is held
 * by reference, so the click flags live on the caller's objects.
 */
package com.dalbevex.jingtong.search.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.domain.AddressArea2;
import com.dalbevex.jingtong.base.domain.AddressTown2;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程搜索条件的区域城镇适配器
 */
public class TownListAdapter extends BaseAdapter {

    private View rootView ;
    private Context context ;
    private List<AddressTown2> addressTownList ;
    /**
     * Looked up from rootView in the constructor, so rootView must contain lv_area.
     */
    private ListView addressAreaListView ;

    public TownListAdapter(Context context ,  View rootView , List<AddressTown2> addressTownList ) {
        this.addressTownList = addressTownList;
        this.rootView = rootView;
        this.context = context;

        addressAreaListView = (ListView) this.rootView.findViewById( R.id.lv_area );

    }

    @Override
    public int getCount() {
        return addressTownList == null ? 0 : addressTownList.size() ;
    }

    @Override
    public Object getItem(int position) {
        return addressTownList.get( position );
    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TownHolder holder = null ;
        if ( convertView == null ){
            convertView = LayoutInflater.from( context ).inflate( R.layout.lesson_label_list_item , null );
            holder = new TownHolder();
            holder.textView = (TextView) convertView.findViewById( R.id.textView );
            holder.line = convertView.findViewById( R.id.view_line );
            convertView.setTag( holder );
        }else {
            holder = (TownHolder) convertView.getTag();
        }

        // The listener is attached again on every bind because a recycled row may now show another
        // position.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击区域对应的状态 设置全部
                for (int i = 0 ; i < addressTownList.size() ; i++ ){
                    if ( i == position ){
                        addressTownList.get(i).setClick( true );
                    }else{
                        addressTownList.get( i ).setClick( false );
                    }
                    // 点击取消区域 所有选择状态
                    for ( AddressArea2 addressArea :addressTownList.get( i ).getArea() ){
                        addressArea.setClick( false );
                    }
                }
                // 根据点击的区域 获取下面的 乡镇，如果有城镇数量大于 0 显示乡镇的列表，否则关闭城镇选择
                if (  addressTownList.get( position ).getArea().size() > 0 ){
                    // 显示城镇列表
                    addressAreaListView.setAdapter( new AreaListAdapter( context , addressTownList.get( position ).getArea()  , addressTownList.get( position ).getFullname() ) );

                    // 发送区域选择事件
                    SearchSelectEvent event = new SearchSelectEvent();
                    // Only the town is set here; the branch for towns without areas also sets
                    // finishTag.
                    event.setTown( addressTownList.get( position ).getFullname() );
                    EventBus.getDefault().post( event );
                }else {
                    // 清空城镇列表
                    if ( addressAreaListView.getAdapter() != null ){
                        ((AreaListAdapter)addressAreaListView.getAdapter()).clear();
                    }
                    // 发送区域选择事件
                    SearchSelectEvent event = new SearchSelectEvent();
                    // With no areas left to choose, the event also sets finishTag. Above, an
                    // existing adapter on lv_area is cast to AreaListAdapter before clearing, so
                    // no other adapter type may be set on that list.
                    event.setTown( addressTownList.get( position ).getFullname() );
                    event.setFinishTag( true );
                    EventBus.getDefault().post( event );
                }
                // 刷新列表
                notifyView();
            }
        });

        // isClick, set by the click handler, drives this row's selected text state and its
        // underline.
        if ( addressTownList.get( position ).isClick() ){
            holder.textView.setSelected( true );
            holder.line.setVisibility( View.VISIBLE );
        }else{
            holder.textView.setSelected( false );
            holder.line.setVisibility( View.GONE );
        }

        holder.textView.setText( addressTownList.get( position ).getFullname() );

        return convertView;
    }

    private void notifyView(){
        notifyDataSetChanged();
    }

    class  TownHolder {
        public TextView textView ;
        public View line ;
    }
}
