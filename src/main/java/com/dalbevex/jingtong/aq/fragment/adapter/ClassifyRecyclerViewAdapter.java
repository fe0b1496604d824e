/*
 * Binds question summaries into RecyclerView rows showing a category label, a relative time, the
 * title, the content, and the reply and follow counts, plus a toggle that expands or collapses
 * long content. Each bind resets the row to three collapsed lines. A one-shot pre-draw check then
 * shows the toggle only when the text runs past three lines. Taps on the toggle flip the holder's
 * expanded flag, line limit, label and arrow rotation together. Items are appended through add,
 * which refreshes the list, and emptied through clear.
 */
package com.dalbevex.jingtong.aq.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类的功能描述：问答界面热门问答内容
 */
public class ClassifyRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<AQMainInfo> {

    private List<AQMainInfo> mlist;
    private LayoutInflater inflater;
    /**
     * Shared by all rows rather than kept per holder, so each bind and each toggle tap overwrites
     * it; the holder's own expanded flag is what decides the next toggle.
     */
    private int infoLines = 3;
    private Context context;
    private OnAnswerListener onAnswerListener;

    public ClassifyRecyclerViewAdapter(Context context, List<AQMainInfo> list)
    {
        if(context!=null) {
            this.inflater = LayoutInflater.from(context);
        }
        this.mlist = list;
        this.context = context;

    }


    public OnAnswerListener getOnAnswerListener() {
        return onAnswerListener;
    }

    public void setOnAnswerListener(OnAnswerListener onAnswerListener) {
        this.onAnswerListener = onAnswerListener;
    }

    @Override
    public void clear() {
        // Empties the list object passed to the constructor, without notifying the RecyclerView.
        if(mlist!=null&&!mlist.isEmpty()) {
            mlist.clear();
        }
    }

    @Override
    public void add(List<AQMainInfo> addList) {
        if(mlist==null)
        {
            mlist = new ArrayList<>();
        }
        mlist.addAll(addList);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_aq_hot_content_2, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        final MyHolder holder = (MyHolder) h;
        AQMainInfo item = mlist.get(position);
        // Falls back to the type description when StringUtil.nil reports the label as empty.
        if(StringUtil.nil(item.getLabeldescript()))
        {
            holder.tv_typeDescript.setText(item.getTypedescript());
        }else
        {
            holder.tv_typeDescript.setText(item.getLabeldescript());
        }
        if(item.getCreatetime()!=null) {
            holder.tv_time.setText(StringUtil.toFriendyTime(item.getCreatetime().getTime()));
        }
        if(item.getTitle()!=null) {
            holder.tv_title.setText(item.getTitle());
        }
        if(item.getContent()!=null) {
            holder.tv_content.setText(item.getContent());
        }
        // A missing reply or follow count shows "0".
        if(item.getHfsum()!=null) {
            holder.tv_answer.setText(""+item.getHfsum());
        }else
        {
            holder.tv_answer.setText("0");
        }
        if(item.getGzsum()!=null) {
            holder.tv_attention.setText(item.getGzsum());
        }else
        {
            holder.tv_attention.setText("0");
        }
        // 展开收缩内容显示的行数
        infoLines = 3;
        // Reset on every bind because holders are recycled; without this, a row reused from an
        // expanded item would open expanded with the wrong label and arrow.
        holder.tv_content.setMaxLines(infoLines);
        holder.expanded = false;
        holder.tv_explain.setText("展开全文");
        CommonUtil.rotateImageView(holder.img_explain, 0f);
        final MyHolder finalHolder = holder;
        // The line count is only known after layout, so it is read just before the first draw; the
        // listener removes itself first so that it runs once per bind.
        holder.tv_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                finalHolder.tv_content.getViewTreeObserver().removeOnPreDrawListener(this);
                // 只在行数大于3行时给予展示"全文"按钮
                if (finalHolder.tv_content.getLineCount() <= 3) {
                    finalHolder.ll_explain.setVisibility(View.GONE);
                } else {
                    finalHolder.ll_explain.setVisibility(View.VISIBLE);
                }
                // Returning false cancels this draw pass, so the frame is drawn again with the
                // toggle's new visibility.
                return false;
            }
        });
        holder.ll_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // State lives on the holder, so each row toggles independently of the shared
                // infoLines.
                if (!finalHolder.expanded) {
                    finalHolder.expanded = true;
                    CommonUtil.rotateImageView(finalHolder.img_explain, 180f);
                    // 65535 lines acts as no limit so the full text shows; for example, a
                    // seven-line text shows 3 lines, the first tap shows all 7 and turns the arrow
                    // 180°, and a second tap returns it to 3 lines and 0°.
                    finalHolder.tv_content.setMaxLines(infoLines = 65535);
                    finalHolder.tv_explain.setText("收缩全文");
                    CommonUtil.startAnimation(finalHolder.ll_explain);
                }else
                {

                    CommonUtil.rotateImageView(finalHolder.img_explain, 0f);
                    finalHolder.expanded = false;
                    finalHolder.tv_content.setMaxLines(infoLines = 3);
                    finalHolder.tv_explain.setText("展开全文");

                }
            }
        });
        // Sets the holder's __enableOnClick__ to false while the finger is down and to true on
        // release; returning false leaves the touch unconsumed, so the click listener above still
        // fires.
        holder.ll_explain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        holder.__enableOnClick__=false;
                        break;
                    case MotionEvent.ACTION_UP:
                        holder.__enableOnClick__=true;
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public interface OnAnswerListener
    {
        public void onAnswer(int position, AQMainInfo info);
    }

    /**
     * expanded starts false and is reset on every bind, so a newly bound row always opens
     * collapsed.
     */
    public class MyHolder extends KViewHoder {

        public TextView tv_typeDescript;
        public TextView tv_time;
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_answer;
        public TextView tv_attention;
        public TextView tv_explain;
        public LinearLayout ll_explain;
        public ImageView img_explain;
        public boolean expanded = false;

        public MyHolder(View view) {
            super(view);
            tv_typeDescript = (TextView) view.findViewById(R.id.aq_typedescript);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_answer = (TextView) view.findViewById(R.id.tv_answer);
            tv_attention = (TextView) view.findViewById(R.id.tv_attention);
            tv_explain = (TextView) view.findViewById(R.id.tv_explain);
            ll_explain = (LinearLayout) view.findViewById(R.id.ll_explain);
            img_explain = (ImageView) view.findViewById(R.id.img_explain);
        }
    }

}
