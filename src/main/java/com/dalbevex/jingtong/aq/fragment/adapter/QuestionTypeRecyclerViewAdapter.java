/*
 * Shows question subclass labels in a RecyclerView with one highlighted item. isSelecte holds the
 * selected index: matching rows get the green bordered background and others get the gray one.
 * changeSelected moves the highlight and redraws all rows. add appends data and resets the
 * selection to the first item. Row clicks go to an OnItemClickLisenter, which receives the
 * position and the holder; the adapter does not move the highlight by itself, so the listener
 * would call changeSelected to move it.
 */
package com.dalbevex.jingtong.aq.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.QuestionSubclassInfo;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionTypeRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<QuestionSubclassInfo>{

    private LayoutInflater inflater;

    private List<QuestionSubclassInfo> mlist;

    /**
     * Index of the highlighted row. It starts at 0, so the first label is highlighted until
     * changeSelected is called.
     */
    private int isSelecte=0;

    // 条目点击监听
    private OnItemClickLisenter onItemClickLisenter;

    public QuestionTypeRecyclerViewAdapter(Context context,List<QuestionSubclassInfo> list){
        this.mlist=list;
        this.inflater=LayoutInflater.from(context);
    }
    
    public OnItemClickLisenter getOnItemClickLisenter() {
        return onItemClickLisenter;
    }

    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    /**
     * Ignored while there is no list. Otherwise it stores the index and rebinds every row, so both
     * the old and the new highlight redraw.
     */
    public void changeSelected(int position){
        if (mlist != null) {

            isSelecte = position;
            notifyDataSetChanged();
        }
    }
    
	@Override
	public void clear() {
		// Empties the list in place without notifying. The rows refresh on the next notify, for
		// example from add.
		if(mlist!=null&&!mlist.isEmpty()){
			mlist.clear();
		}
	}

	@Override
	public void add(List<QuestionSubclassInfo> addList) {
		if(null == this.mlist){
			mlist=new ArrayList<QuestionSubclassInfo>();
		}
        // Resets the selection to 0 before appending, so after loading new data the first label is
        // highlighted. addList must be non-null.
        isSelecte=0;
		mlist.addAll(addList);
        notifyDataSetChanged();
	}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_for_ask_question_recyclerview_item,parent,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyHolder myHolder=(MyHolder)holder;
        myHolder.tv_type_item.setText(mlist.get(position).getLabeldescript());
        // For example, with isSelecte 2, only the row at position 2 gets the green background;
        // every other row is set back to gray, which also covers recycled rows.
        if (position == isSelecte) {
            ((MyHolder)holder).tv_type_item.setBackground(CommonUtil.getDrawable(R.drawable.btn_light_green_with_green_border_r10));
        }else{

            ((MyHolder)holder).tv_type_item.setBackground(CommonUtil.getDrawable(R.drawable.btn_gray_with_gray_border_r10));
        }
        ((MyHolder)holder).tv_type_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickLisenter!=null){
                    // Passes the bind-time position. Calling changeSelected(position) from the
                    // listener makes the clicked label the highlighted one.
                    onItemClickLisenter.onItemClick(position,holder);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mlist must be non-null. Only add creates a list when none was given.
        return mlist.size();
    }
    class MyHolder extends RecyclerView.ViewHolder{
        private TextView tv_type_item;
        public MyHolder(View itemView) {
            super(itemView);
            tv_type_item=(TextView)itemView.findViewById(R.id.tv_type_item);
        }
    }
    public interface OnItemClickLisenter {
        void onItemClick(int position,RecyclerView.ViewHolder holder);
    }
}
