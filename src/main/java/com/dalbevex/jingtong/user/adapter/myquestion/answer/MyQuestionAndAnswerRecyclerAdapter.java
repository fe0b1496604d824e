/*
 * Binds AQMainInfo items into rows for the user's own questions or answers, with requestCode
 * choosing which counters each row shows. requestCode is read by both getItemViewType and
 * onBindViewHolder, so it should be set before rows are bound. Changing it later only affects rows
 * bound after the change. add appends to mlist and refreshes the view, while clear empties the
 * list.
 */
package com.dalbevex.jingtong.user.adapter.myquestion.answer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAndAnswerRecyclerAdapter extends
        RecyclerViewNetworkTaskAdapter<AQMainInfo> {

    private Context context;
    private LayoutInflater inflater;
    private List<AQMainInfo> mlist;
    /**
     * The value 1 selects the question view, with answer count and views; any other value selects
     * the answer view, with comment count and likes.
     */
    private int requestCode;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public MyQuestionAndAnswerRecyclerAdapter(Context context,
            List<AQMainInfo> list) {
        this.context = context;
        this.mlist = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void clear() {
        if (mlist != null && !mlist.isEmpty()) {
            mlist.clear();
        }
    }

    @Override
    public void add(List<AQMainInfo> addList) {
        // Creates the list on the first add when the constructor was given null.
        if (mlist == null) {
            mlist = new ArrayList<AQMainInfo>();
        }
        mlist.addAll(addList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_my_question_and_answer, parent, false);
        RecyclerView.ViewHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // getCreatetime is read below without a null check, so every item needs a creation time.
        AQMainInfo info = mlist.get(position);
        // 隐藏回复个数
        myHolder.my_aq_answer_num.setVisibility(View.GONE);
        if (requestCode == 1) {
            // getHfsum must hold an integer string, because parseInt throws on null or non-numeric
            // text. For example, "3" shows 3 with the answer suffix, and "0" shows the
            // waiting-for-answer label.
            if (Integer.parseInt(info.getHfsum()) > 0) {
                ((MyHolder) holder).my_aq_criticism_num.setText(info.getHfsum() + "回答");
            } else {
                ((MyHolder) holder).my_aq_criticism_num.setText("待回答");
            }
            ((MyHolder) holder).my_aq_look_num.setText(info.getCkcs() + "浏览");
        } else {
            // getHds is a boxed Integer, so null and zero both fall back to the no-comments label.
            if (info.getHds() != null && info.getHds() > 0) {
                ((MyHolder) holder).my_aq_criticism_num.setText(info.getHds() + "评论");
            } else {
                ((MyHolder) holder).my_aq_criticism_num.setText("暂无评论");
            }
            ((MyHolder) holder).my_aq_look_num.setText(info.getDzcs() + "点赞");
        }
        ((MyHolder) holder).my_aq_title.setText(info.getContent());
        ((MyHolder) holder).my_aq_time.setText(StringUtil.toFriendyTime(info
                .getCreatetime().getTime()));
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same type, the current requestCode, so RecyclerView keeps one pool
        // of rows. onCreateViewHolder ignores the type and always inflates the same layout.
        return requestCode;
    }

    /**
     * Looks up the five text views once for each inflated row.
     */
    class MyHolder extends KViewHoder {

        public TextView my_aq_title;
        public TextView my_aq_time;
        public TextView my_aq_criticism_num;
        public TextView my_aq_look_num;
        public TextView my_aq_answer_num;

        public MyHolder(View view) {
            super(view);
            my_aq_title = (TextView) view.findViewById(R.id.my_aq_title);
            my_aq_time = (TextView) view.findViewById(R.id.my_aq_time);
            my_aq_criticism_num = (TextView) view
                    .findViewById(R.id.my_aq_criticism_num);
            my_aq_look_num = (TextView) view.findViewById(R.id.my_aq_look_num);
            my_aq_answer_num = (TextView) view
                    .findViewById(R.id.my_aq_answer_num);
        }
    }


}
