/*
 * Adapter for a message screen that mixes five kinds of rows, choosing a layout and a holder class
 * from the view type in onCreateViewHolder. View types 1 to 5 stand for direct messages, attention
 * questions, attention topics, fans and notifications, and each has its own layout. All five
 * holder classes extend MyHolder, which is itself a KViewHoder, so any holder this adapter creates
 * passes the MyHolder cast in onBindViewHolder. The MessageInfo list is held by reference from the
 * caller and backs getItemCount, while add and clear change it in place.
 */
package com.dalbevex.jingtong.user.adapter.mymessage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.user.domain.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MyMessageRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<MessageInfo> {
    private LayoutInflater inflater;
    /**
     * Held by reference; it stays null until the first add if the caller passed null.
     */
    private List<MessageInfo> list;
    private Context mContext;
    public MyMessageRecyclerViewAdapter(Context context,List<MessageInfo> list) {
        mContext=context;
        this.list=list;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public void clear() {
        if(list!=null)
            list.clear();
    }

    @Override
    public void add(List<MessageInfo> addList) {
        // Creates the backing list on first use; addList must be non-null because ArrayList.addAll
        // throws on null.
        if(list==null)
            list=new ArrayList<>();
        list.addAll(addList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTyp) {
        RecyclerView.ViewHolder holder = null;
        // The view type selects both the layout and the holder class; a type outside 1 to 5
        // matches no case, so the method returns null.
        switch (viewTyp) {
            case 1:
                View itemView = inflater.inflate(R.layout.item_fragment_direct_message,parent,false);
                holder = new DirectMessageHolder(itemView);
                break;
            case 2:
                View itemView2 = inflater.inflate(R.layout.item_fragment_message_attention_question,parent,false);
                holder = new AttentionQuestHolder(itemView2);
                break;
            case 3:

                View itemView3 = inflater.inflate(R.layout.item_fragment_message_attention_topic,parent,false);
                holder = new AttentionTopicHolder(itemView3);
                break;
            case 4:

                View itemView4 = inflater.inflate(R.layout.item_fragment_message_fans,parent,false);
                holder = new FansHolder (itemView4);
                break;
            case 5:
                View itemView5 = inflater.inflate(R.layout.item_fragment_message_notification,parent,false);
                holder = new NotificationHolder(itemView5);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder= (MyHolder) holder;
        // The order of the instanceof checks does not change the result, since the five holder
        // classes are siblings and none extends another; each branch only casts the holder to its
        // own type.
        if (holder instanceof DirectMessageHolder){
            DirectMessageHolder directHolder = (DirectMessageHolder) holder;
        }else if (holder instanceof AttentionQuestHolder){
            AttentionQuestHolder questHolder = (AttentionQuestHolder)holder;
        }else if (holder instanceof AttentionTopicHolder){
            AttentionTopicHolder topicHolder = (AttentionTopicHolder)holder;
        }else if (holder instanceof FansHolder){
            FansHolder fansHolder = (FansHolder) holder;
        }else if (holder instanceof NotificationHolder){
            NotificationHolder notificationHolder = (NotificationHolder) holder;
        }
    }


    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }


    class NotificationHolder extends MyHolder {
        public NotificationHolder(View itemView) {
            super(itemView);
        }
    }

    class FansHolder extends MyHolder {

        public FansHolder(View itemView) {
            super(itemView);
        }
    }

    class AttentionTopicHolder extends MyHolder {
        public AttentionTopicHolder(View itemView) {
            super(itemView);
        }
    }

    class AttentionQuestHolder extends MyHolder {
        public AttentionQuestHolder(View itemView) {
            super(itemView);
        }
    }

    class DirectMessageHolder extends MyHolder {
        public DirectMessageHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Common base of the five row holders. It adds nothing beyond KViewHoder, but it gives
     * onBindViewHolder a single type to cast to.
     */
    class MyHolder extends KViewHoder{
        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
