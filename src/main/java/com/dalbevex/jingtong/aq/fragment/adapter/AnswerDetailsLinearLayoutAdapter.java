/*
 * Builds one view per answer for a linear-layout adapter, filling in the avatar, the name or an
 * anonymous label, the content, the time, the praise count and the reply count. Each call to
 * getView inflates a fresh view. Taps on the two count views are forwarded with the row's position
 * and data to an optional OnAnswerListener. The listener is read at click time, so it can be set
 * before or after the views are built.
 */
package com.dalbevex.jingtong.aq.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.AQMainListInfo;
import com.dalbevex.jingtong.aq.fragment.layout.adapter.LinearLayoutBaseAdapter;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AnswerDetailsLinearLayoutAdapter extends LinearLayoutBaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private OnAnswerListener mlistener;
    private List<AQMainListInfo> mlist;

    public void setMlist(List<AQMainListInfo> mlist) {
        this.mlist = mlist;
    }

    public OnAnswerListener getMlistener() {
        return mlistener;
    }

    public void setMlistener(OnAnswerListener mlistener) {
        this.mlistener = mlistener;
    }

    /**
     * The list is cast unchecked to AQMainListInfo, so every element must be one, or getView
     * throws ClassCastException when it reads that element.
     */
    public AnswerDetailsLinearLayoutAdapter(Context context, List<? extends Object> list) {
        super(context,list);
        inflater = LayoutInflater.from(context);
        this.mlist = (List<AQMainListInfo>) list;
        this.context = context;
    }

    @Override
    public View getView(final int position) {
        MyHolder holder = null;
        final AQMainListInfo info = mlist.get(position);
        // Inflated with no parent and never reused, so each call makes a new view.
        View view = inflater.inflate(R.layout.item_for_aq_detail_answer, null);
        if (null == holder) {
            holder = new MyHolder(view);
        }
        onLoadImg(holder.civ_headpic, info.getHeadpic());
        // sfnm must hold an integer string: "0" shows the nickname, any other number such as "1"
        // shows the anonymous label, and a non-number throws NumberFormatException.
        if(Integer.parseInt(info.getSfnm())==0){
            holder.tv_name.setText(info.getNickname());
        }else {
            holder.tv_name.setText("匿名用户");
        }
        holder.tv_content.setText(info.getContent());
        // createtime must be non-null or this line throws.
        holder.tv_date.setText(StringUtil.toFriendyTime2(info.getCreatetime().getTime()));
        holder.tv_praise_num.setText(String.valueOf(info.getDzcs()));
        holder.tv_callback_num.setText(String.valueOf(info.getCount()));

        // position and info are final and captured per view, so a later tap reports the row this
        // view was built for.
        holder.tv_praise_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on each click, so taps made while no listener is set do nothing.
                if(mlistener!=null)
                {
                    mlistener.onPraise(position,info);
                }
            }
        });
        holder.tv_callback_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mlistener!=null)
                {
                    mlistener.onAnswer(position,info);
                }
            }
        });
        return view;
    }

    public void onLoadImg(ImageView img, String url) {
        ImageUtil.onLoadHeadPic(url, img);
    }

    /**
     * Plain lookup holder that is not stored on the view; it lives only for one getView call.
     */
    class MyHolder{

        public RoundedImageView civ_headpic;
        public TextView tv_name;
        public TextView tv_date;
        public TextView tv_content;
        public TextView tv_praise_num;
        public TextView tv_callback_num;


        public MyHolder(View v) {

            civ_headpic = (RoundedImageView) v.findViewById(R.id.civ_headpic);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
            tv_praise_num = (TextView) v.findViewById(R.id.tv_praise_num);
            tv_callback_num = (TextView) v.findViewById(R.id.tv_callback_num);

        }
    }

    /**
     * Callbacks for the two tappable counts: onPraise comes from the praise count and onAnswer
     * from the reply count.
     */
    public interface OnAnswerListener
    {
        public void onAnswer(int position, AQMainListInfo info);
        public void onPraise(int position, AQMainListInfo info);
    }
}
