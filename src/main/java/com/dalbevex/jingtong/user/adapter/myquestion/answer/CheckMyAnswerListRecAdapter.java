/*
 * Binds a list of AQMainInfo replies into RecyclerView rows, each showing an author name and
 * avatar, the reply text and a relative creation time. The caller fills or resets rows through add
 * and clear, which change the shared mlist and refresh the view. onCreateViewHolder builds
 * CheckMyAnswerHolder rows, and onBindViewHolder then fills them from mlist by position.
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
import com.dalbevex.jingtong.base.layout.CircleImageView;
import com.dalbevex.jingtong.base.layout.KViewHoder;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckMyAnswerListRecAdapter extends RecyclerViewNetworkTaskAdapter<AQMainInfo> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor stores the caller's own list here, so clear and add change that same list.
     */
    private List<AQMainInfo> mlist;

    public CheckMyAnswerListRecAdapter(Context context, List<AQMainInfo> list) {
        this.context = context;
        this.mlist = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void clear() {
        // Skips the refresh when there is nothing to remove, so an empty or null list causes no
        // redraw.
        if (mlist != null && !mlist.isEmpty()) {
            mlist.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void add(List<AQMainInfo> addList) {
        // Creates the list on the first add when the constructor was given null.
        if (mlist == null) {
            mlist = new ArrayList<>();
        }
        mlist.addAll(addList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Throws if mlist is still null, which happens before the first add when the constructor
        // got null.
        return mlist.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_for_my_answer_comment, parent, false);
        CheckMyAnswerHolder CAH = new CheckMyAnswerHolder(view);
        return CAH;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AQMainInfo info = mlist.get(position);
        CheckMyAnswerHolder cah = (CheckMyAnswerHolder) holder;
        // Only the value "0" shows the real nickname and avatar; any other value shows the
        // anonymous label and the default avatar. getSfnm must not return null here.
        if (info.getSfnm().equals("0")) {
            cah.tv_name.setText(info.getNickname() == null ? "暂无姓名"
                    : info.getNickname());
            // A null avatar address is passed on as an empty string.
            ImageUtil.onLoadPic(info.getHeadpic() == null ? "" : info.getHeadpic(), cah
                    .img_headpic);
        } else {
            cah.tv_name.setText("匿名用户");
            cah.img_headpic.setImageDrawable(CommonUtil.getDrawable(R.mipmap.avatar));
        }
        if (StringUtil.nil(info.getContent())) {
            cah.tv_reply_content.setText("回复为空！");
        } else {
            cah.tv_reply_content.setText(info.getContent());

        }
        // A null creation time shows placeholder text instead of a relative time.
        cah.tv_date.setText(info.getCreatetime() == null ? "暂无时间"
                : StringUtil.toFriendyTime(info.getCreatetime().getTime()));
    }

    /**
     * Holds the four views, looked up once for each inflated row.
     */
    public class CheckMyAnswerHolder extends KViewHoder {
        public CircleImageView img_headpic;
        public TextView tv_name, tv_date, tv_reply_content;

        public CheckMyAnswerHolder(View v) {
            super(v);
            img_headpic = (CircleImageView) v.findViewById(R.id.img_headpic);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_reply_content = (TextView) v.findViewById(R.id.tv_reply_content);
        }
    }

}
