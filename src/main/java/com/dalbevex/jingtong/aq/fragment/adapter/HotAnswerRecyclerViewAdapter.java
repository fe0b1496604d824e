/*
 * Adapts a list of AQMainInfo items to a RecyclerView. Every row uses the same layout, chosen by
 * the requestCode given to the constructor: codes below 3 show a question card whose body
 * collapses to three lines and can be expanded, and code 3 shows an invitation row. Invitation
 * rows report taps on their delete image and answer area to an OnAnswerListener, passing the row's
 * position and item. The backing list is shared by reference: clear and add change it in place and
 * then refresh the whole list.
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are bound from mlist. add and clear are the refresh entry points used through the
 * RecyclerViewNetworkTaskAdapter base type.
 */
public class HotAnswerRecyclerViewAdapter extends RecyclerViewNetworkTaskAdapter<AQMainInfo> {
    /**
     * Held by reference, not copied. clear() empties this same object in place, so the caller's
     * list is emptied too.
     */
    private List<AQMainInfo> mlist;


    /**
     * Set only when a non-null context is given. onCreateViewHolder needs it to inflate rows.
     */
    private LayoutInflater inflater;
    private OnAnswerListener onAnswerListener;

    private Context context;

    /**
     * Returned as the view type for every position, so one adapter instance never mixes the two
     * row layouts.
     */
    private int requestCode;

    public HotAnswerRecyclerViewAdapter(Context context, List<AQMainInfo> list,int requestCode) {
        if (context != null)
            this.inflater = LayoutInflater.from(context);
        this.requestCode=requestCode;
        this.mlist = list;
        this.context = context;
    }

    public List<AQMainInfo> getMlist() {
        return mlist;
    }

    /**
     * Swaps the backing list without notifying. The caller must call notifyDataSetChanged for the
     * screen to match.
     */
    public void setMlist(List<AQMainInfo> mlist) {
        this.mlist = mlist;
    }

    public OnAnswerListener getOnAnswerListener() {
        return onAnswerListener;
    }

    public void setOnAnswerListener(OnAnswerListener onAnswerListener) {
        this.onAnswerListener = onAnswerListener;
    }

    @Override
    public void clear() {
        // The null and empty checks skip a needless clear. The refresh runs in every case.
        if (mlist != null && !mlist.isEmpty()) {
            mlist.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void add(List<AQMainInfo> addList) {
        // Creates a list on first use so add works after a null list was passed in. addList itself
        // must be non-null.
        if (null == this.mlist) {
            this.mlist = new ArrayList<>();
        }
        this.mlist.addAll(addList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The same code for every row. For example, requestCode 3 makes every position an
        // invitation row.
        return requestCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder=null;
        // viewType 0, 1 or 2 gives the question card and 3 gives the invitation row. Any other
        // value leaves holder as null.
        if(viewType<3){
            View view = inflater.inflate(R.layout.item_aq_hot_content_2, parent, false);
            holder = new MyHolder(view);
        }else if(viewType==3){
            View view = inflater.inflate(R.layout.item_for_answer_invitation, parent, false);
            holder=new InviteHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder h, final int position) {
        // Read here and captured by the listeners below, so callbacks receive the item that was
        // bound at this position.
        final AQMainInfo item = mlist.get(position);

        if (h instanceof MyHolder) {
            final MyHolder holder=(MyHolder)h;

            // Prefers the label description and falls back to the type description when
            // StringUtil.nil reports the label as empty.
            if (StringUtil.nil(item.getLabeldescript())) {
                holder.tv_typeDescript.setText(item.getTypedescript());
            } else {
                holder.tv_typeDescript.setText(item.getLabeldescript());
            }
            if (item.getCreatetime() != null) {
                holder.tv_time.setText(StringUtil.toFriendyTime(item.getCreatetime()
                        .getTime()));
            }
            if (item.getTitle() != null) {
                holder.tv_title.setText(item.getTitle());
            }
            if (item.getContent() != null) {
                holder.tv_content.setText(item.getContent());
            }

            // The reply count is turned into text by string concatenation, and 0 is shown when it
            // is missing.
            if (item.getHfsum() != null) {
                holder.tv_answer.setText(item.getHfsum()+"");
            } else
                holder.tv_answer.setText("0");

            if (item.getGzsum() != null) {
                holder.tv_attention.setText(item.getGzsum());
            } else
                holder.tv_attention.setText("0");

            // Holders are reused while scrolling, so each bind resets the card to collapsed: 3
            // lines, the expand label and the arrow at 0 degrees.
            holder.tv_content.setMaxLines(holder.infoLines = 3);
            holder.tv_explain.setText("展开全文");
            CommonUtil.rotateImageView(holder.img_explain, 0);
            // Runs on the next draw after binding, when the text has been laid out. It removes
            // itself first so it runs only once per bind.
            holder.tv_content.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        // 获取评论文本的行数
                        @Override
                        public boolean onPreDraw() {
                            holder.tv_content.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            int lineCount = holder.tv_content.getLineCount();
                            // The expand control shows only when the laid-out text exceeds 3
                            // lines. For example, a 5-line body shows it and a 2-line body hides
                            // it.
                            if (lineCount <= 3) {
                                holder.ll_explain.setVisibility(View.GONE);
                            } else {
                                holder.ll_explain.setVisibility(View.VISIBLE);
                            }
                            // Returning false cancels this drawing pass, so the next frame is
                            // drawn with the updated visibility.
                            return false;
                        }
                    });
            holder.ll_explain.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // infoLines records the state. At 3 the click expands: it rotates the arrow
                    // 180 degrees and raises the cap to 65535. Any other value collapses back to
                    // 3.
                    if (holder.infoLines == 3) {
                        CommonUtil.rotateImageView(holder.img_explain, 180);
                        holder.tv_content.setMaxLines(holder.infoLines = 65535);
                        holder.tv_explain.setText("收缩全文");
                        // The animation on the control runs only when expanding.
                        CommonUtil.startAnimation(holder.ll_explain);
                    } else {
                        CommonUtil.rotateImageView(holder.img_explain, 0);
                        holder.tv_content.setMaxLines(holder.infoLines = 3);
                        holder.tv_explain.setText("展开全文");
                    }
                }

            });
            // Sets __enableOnClick__ false on press and true on release. Returning false leaves
            // the touch unconsumed, so the click listener above still fires.
            holder.ll_explain.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            holder.__enableOnClick__ = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            holder.__enableOnClick__ = true;
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }else if(h instanceof InviteHolder){
            final InviteHolder ih=(InviteHolder)h;
            // Both callbacks use the position and item captured at bind time, and do nothing while
            // no listener is set.
            ih.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onAnswerListener!=null)
                        onAnswerListener.onDelete(position,item);
                }
            });

            ih.ll_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onAnswerListener!=null)
                        onAnswerListener.onAnswer(position,item);
                }
            });
            ih.img_delete.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ih.__enableOnClick__ = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            ih.__enableOnClick__ = true;
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });

            ih.ll_answer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ih.__enableOnClick__ = false;
                            break;
                        case MotionEvent.ACTION_UP:
                            ih.__enableOnClick__ = true;
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // mlist must be non-null here. Only add creates a list when none exists.
        return mlist.size();
    }

    /**
     * Common base for both row holders, so onCreateViewHolder can return either one through a
     * single variable.
     */
    class Holder extends KViewHoder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public class MyHolder extends Holder {
        public TextView tv_typeDescript;
        public TextView tv_time;
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_answer;
        public TextView tv_attention;

        public TextView tv_explain;
        public LinearLayout ll_explain;
        public ImageView img_explain;
        /**
         * 3 means the body is collapsed. The expand click sets it to 65535 and the collapse click
         * sets it back to 3.
         */
        public int infoLines = 3;

        public MyHolder(View view) {
            super(view);
            tv_typeDescript= (TextView) view.findViewById(R.id.aq_typedescript);
            tv_time=(TextView)view.findViewById(R.id.tv_time);
            tv_title =(TextView)view.findViewById(R.id.tv_title);
            tv_content =(TextView)view.findViewById(R.id.tv_content);
            tv_answer =(TextView)view.findViewById(R.id.tv_answer);
            tv_attention=(TextView)view.findViewById(R.id.tv_attention);
            tv_explain=(TextView) view.findViewById(R.id.tv_explain);
            ll_explain=(LinearLayout) view.findViewById(R.id.ll_explain);
            img_explain = (ImageView) view.findViewById(R.id.img_explain);
        }
    }

    public class InviteHolder extends Holder {
        public RoundedImageView civ_headpic;
        public TextView tv_descript;
        public TextView tv_content;
        public TextView tv_date;
        public ImageView img_delete;
        public LinearLayout ll_answer;
        public InviteHolder(View view) {
            super(view);
            civ_headpic=(RoundedImageView)view.findViewById(R.id.civ_headpic);
            tv_descript=(TextView)view.findViewById(R.id.tv_descript);
            tv_content=(TextView)view.findViewById(R.id.tv_content);
            tv_date=(TextView)view.findViewById(R.id.tv_date);
            img_delete=(ImageView)view.findViewById(R.id.img_delete);
            ll_answer=(LinearLayout)view.findViewById(R.id.ll_answer);
        }
    }

    /**
     * Implemented by the screen that owns this adapter. It receives taps on the answer area and
     * the delete image of invitation rows.
     */
    public interface OnAnswerListener {
        void onAnswer(int position, AQMainInfo aqMainInfo);
        void onDelete(int position, AQMainInfo aqMainInfo);
    }
}
