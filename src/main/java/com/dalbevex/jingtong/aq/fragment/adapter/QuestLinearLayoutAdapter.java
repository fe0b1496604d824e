/*
 * Builds question-card views for a LinearLayoutBaseAdapter, inflating a new view for each
 * position. Each card works like the hot-answer card: a type label, a time, a title, a body cut to
 * three lines, and reply and follow counts. After layout, a one-shot pre-draw check shows the
 * expand control only when the body exceeds three lines. Clicking the control toggles between 3
 * lines and 65535 lines, tracked per card in its holder.
 */
package com.dalbevex.jingtong.aq.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.aq.fragment.layout.adapter.LinearLayoutBaseAdapter;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StringUtil;

import java.util.List;

public class QuestLinearLayoutAdapter extends LinearLayoutBaseAdapter{
	/**
	 * Points to the same list given to the base class. The constructor casts it unchecked, so
	 * every element must be an AQMainInfo or get fails when it reads the item.
	 */
	private List<AQMainInfo> mlist;

	/**
	 * Set to 3 on each getView call. The expand toggle reads the holder's own infoLines instead.
	 */
	private int infoLines=3;

    private LayoutInflater inflater;

    private Context context;

	public QuestLinearLayoutAdapter(Context context, List<? extends Object> list) {
		super(context, list);
        // The inflater exists only for a non-null context. getView uses it unconditionally.
        if(context!=null)
            this.inflater = LayoutInflater.from(context);
        this.mlist = (List<AQMainInfo>) list;
        this.context=context;
	}
	public List<AQMainInfo> getMlist() {
        return mlist;
    }

    public void setMlist(List<AQMainInfo> mlist) {
        this.mlist = mlist;
    }

	@Override
	public View getView(int position) {
        MyHolder holder=null;
		final AQMainInfo item = mlist.get(position);

		// No view is reused: each call inflates a fresh card with no parent. As a result, every
		// card starts with a new holder whose infoLines is 3.
		View view = inflater.inflate(R.layout.item_aq_hot_content_2, null);

        if (holder == null) {
            holder=new MyHolder(view);
        }

        // The label description wins, and the type description is used when StringUtil.nil reports
        // the label as empty.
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

        // A missing reply count or follow count shows as "0".
        if (item.getHfsum() != null) {
            holder.tv_answer.setText(item.getHfsum()+"");
        } else
            holder.tv_answer.setText("0");

		if (item.getGzsum() != null) {
			holder.tv_attention.setText(item.getGzsum());
		} else
			holder.tv_attention.setText("0");

        holder.tv_content.setMaxLines(infoLines = 3);
        // The anonymous listeners below need a final reference to the holder.
        final MyHolder finalHolder = holder;
        finalHolder.tv_content.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    // 获取评论文本的行数
                    @Override
                    public boolean onPreDraw() {
                        // Removes itself on the first pass so the line-count check runs once per
                        // card. It then shows the control only above 3 lines; for example, 4 lines
                        // shows it. Returning false skips this frame so the new visibility is
                        // drawn.
                        finalHolder.tv_content.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        int lineCount = finalHolder.tv_content.getLineCount();
                        if (lineCount <= 3) {
                            finalHolder.ll_explain.setVisibility(View.GONE);
                        } else {
                            finalHolder.ll_explain.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                });
        holder.ll_explain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Expanding rotates the arrow 180 degrees, raises the cap to 65535, switches the
                // label and animates the control. Collapsing undoes each step except the
                // animation.
                if (finalHolder.infoLines == 3) {
                    CommonUtil.rotateImageView(finalHolder.img_explain, 180);
                    finalHolder.tv_content.setMaxLines(finalHolder.infoLines = 65535);
                    finalHolder.tv_explain.setText("收缩全文");
                    CommonUtil.startAnimation(finalHolder.ll_explain);
                } else {
                    CommonUtil.rotateImageView(finalHolder.img_explain, 0);
                    finalHolder.tv_content.setMaxLines(finalHolder.infoLines = 3);
                    finalHolder.tv_explain.setText("展开全文");
                }
            }

        });
		return view;
	}

    public class MyHolder{
        public TextView tv_typeDescript;
        public TextView tv_time;
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_answer;
        public TextView tv_attention;

        public TextView tv_explain;
        public LinearLayout ll_explain;
        public ImageView img_explain;
        public int infoLines = 3;

        public MyHolder(View view) {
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
}
