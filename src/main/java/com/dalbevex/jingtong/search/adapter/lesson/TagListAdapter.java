/*
 * Shows the tags of one LessonLabel as a selectable list and reports the user's choice. The
 * adapter copies tags into its own list at construction and in setTagList. Tapping a row marks
 * that tag alone as selected and posts a SearchSelectEvent on the default EventBus, combining the
 * label's type and label data with the tag's values. It then redraws so the underline moves to the
 * tapped row.
 */
package com.dalbevex.jingtong.search.adapter.lesson;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.domain.LessonLabel;
import com.dalbevex.jingtong.lesson.domain.LessonTag;
import com.dalbevex.jingtong.search.event.SearchSelectEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程搜索，标签列表的适配器
 */
public class TagListAdapter extends BaseAdapter {

    private Context context ;
    /**
     * Owned by the adapter: created once in the constructor and afterwards only cleared or
     * refilled, never replaced.
     */
    private List<LessonTag> tagList ;
    private LessonLabel lessonLabel ;

    public List<LessonTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<LessonTag> tagList) {
        // Clears before copying, so passing null or an empty list leaves the adapter with no rows.
        this.tagList.clear();
        if ( ! StringUtil.isEmptyList( tagList ) ){
            this.tagList.addAll( tagList );
        }
        notifyDataSetChanged();
    }

    public TagListAdapter( View view , LessonLabel lessonLabel ) {
        context = view.getContext();
        tagList = new ArrayList<>();
        this.lessonLabel = lessonLabel ;

        // lessonLabel must be non-null. Its tags are copied, so later changes to its own list do
        // not reach this adapter.
        if ( ! StringUtil.isEmptyList( lessonLabel.getTaglist() ) ){
            this.tagList.addAll( lessonLabel.getTaglist() );
        }

    }

    /**
     * 清空数据
     */
    public void clear(){
        if ( tagList != null ){
            tagList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tagList == null ? 0 : tagList.size();
    }

    @Override
    public LessonTag getItem(int position) {
        return tagList.get( position );
    }

    @Override
    public long getItemId(int position) {
        // The id is the tag's type rather than its position, so two tags with the same type share
        // an id.
        return tagList.get( position ).getType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null ;
        if ( convertView == null ){
            convertView = LayoutInflater.from( context ).inflate( R.layout.lesson_label_list_item , null );
            holder = new Holder();
            holder.textView = (TextView) convertView.findViewById( R.id.textView );
            holder.view_line = convertView.findViewById( R.id.view_line );
            convertView.setTag( holder );
        }else{
            holder = (Holder) convertView.getTag();
        }

        // The listener is attached again on every bind because a recycled view may now show a
        // different position.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置状态 选中当前位置
                for ( int i = 0 ; i < tagList.size() ; i++ ){
                    if ( i == position ){
                        tagList.get( i ).setSelect( true );
                    }else{
                        tagList.get( i ).setSelect( false );
                    }
                }
                LessonTag tag = tagList.get( position );
                // 发送选择事件
                SearchSelectEvent event = new SearchSelectEvent();
                event.setTag( tag.getTag() );

                event.setTypeInfo(lessonLabel.getTypedescript());
                event.setType(lessonLabel.getType());
                event.setLabel(lessonLabel.getLabel());
                event.setLabelInfo( lessonLabel.getLabeldescript() );
                event.setTagInfo( tag.getTagdescript() );

                EventBus.getDefault().post( event );

                notifyView();
            }
        });

        holder.textView.setText( tagList.get( position ).getTagdescript() );
        // select drives both the text's selected state and the underline. Both are set in each
        // branch so recycled rows are reset.
        if ( tagList.get( position ).isSelect() ){
            holder.textView.setSelected( true );
            holder.view_line.setVisibility( View.VISIBLE );
        }else{
            holder.textView.setSelected( false );
            holder.view_line.setVisibility( View.GONE );
        }

        return convertView;
    }

    private void notifyView(){
        notifyDataSetChanged();
    }

    class Holder {
        public TextView textView ;
        public View view_line ;
    }

}
