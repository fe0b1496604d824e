/*
 * Lists UserInfo entries in a RecyclerView, with one inflated row per user. Binding only attaches
 * a click listener to the invite button. That listener hands the position, the row's holder and
 * the UserInfo at that position to an OnBtnClickListener. Any further changes to the row's views
 * are left to the listener's implementation.
 */
package com.dalbevex.jingtong.aq.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.user.domain.UserInfo;

import java.util.List;

public class InviteToAnswerQuestionRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference. The row count and the UserInfo passed to the callback both come from it.
     */
    private List<UserInfo> mList;
    private LayoutInflater inflater;

    private OnBtnClickListener onBtnClickListener;

    public OnBtnClickListener getOnBtnClickListener() {
        return onBtnClickListener;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public List<UserInfo> getmList() {
        return mList;
    }

    /**
     * Replaces the list without notifying the RecyclerView. The caller must refresh it.
     */
    public void setmList(List<UserInfo> mList) {
        this.mList = mList;
    }

    public InviteToAnswerQuestionRecyclerViewAdapter(Context context,List<UserInfo> list){
       this.mList=list;
        // LayoutInflater.from needs a non-null context, since every row is inflated through this
        // inflater.
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=inflater.inflate(R.layout.item_for_aq_invite_to_answer_question,parent,false);
        MyHolder holder=new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MyHolder myHolder=(MyHolder)holder;
        myHolder.btn_inivite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onBtnClickListener!=null){
                    // The position is the one captured at bind time. The list is read at click
                    // time, so the entry passed is whatever sits at that index when the button is
                    // tapped.
                    onBtnClickListener.onBtnClick(position,myHolder,mList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // mList must be non-null whenever the RecyclerView queries the count.
        return mList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public CircleImageView img_headpic;
        public TextView tv_nickName;
        public TextView tv_content1;
        public TextView tv_content2;
        public Button btn_inivite;

        public MyHolder(View v) {
            super(v);
            img_headpic = (CircleImageView) v.findViewById(R.id.img_headpic);
            tv_nickName = (TextView) v.findViewById(R.id.tv_nickName);
            tv_content1 = (TextView) v.findViewById(R.id.tv_content1);
            tv_content2 = (TextView) v.findViewById(R.id.tv_content2);
            btn_inivite = (Button) v.findViewById(R.id.btn_invite);
        }
    }

    public interface OnBtnClickListener{
        /**
         * The holder is passed along so the implementation can update the row's widgets.
         */
        public void onBtnClick(int position,MyHolder holder, UserInfo info);
    }
}
