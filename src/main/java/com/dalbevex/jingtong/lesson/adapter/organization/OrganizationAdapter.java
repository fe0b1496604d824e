/*
 * Builds an organization page as exactly three rows. Row 0 shows the HTML introduction and a
 * nested picture strip, row 1 shows the lesson list, and row 2 shows the comments. Each row's view
 * type equals its position, so onCreateViewHolder picks one layout per row. Lessons, comments and
 * the total comment count arrive through setters after construction, and none of these setters
 * refreshes the view, so the caller must notify after setting them. Picture and lesson taps are
 * passed on through OnItemViewsClickListener, which also supplies the item that was hit.
 */
package com.dalbevex.jingtong.lesson.adapter.organization;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.base.listener.OnItemClickRecyclerViewListener;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.lesson.adapter.LessonCommentScrollListView;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationInfo;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationLessonCommentInfo;
import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationLessonInfo;
import com.dalbevex.jingtong.search.domain.lesson.SearchLessonBean;

import java.util.ArrayList;
import java.util.List;

public class OrganizationAdapter extends RecyclerView.Adapter {
    /**
     * Read on every bind, including the lesson and comment rows, so it and its getJgxx() value
     * must be non-null before the RecyclerView binds.
     */
    private OrganizationInfo info;
    private Context context;
    private LayoutInflater inflater;
    private List<OrganizationLessonInfo> lessonInfos;
    private List<OrganizationLessonCommentInfo.CommentBean> lessonCommentInfos;
    private int infoLines = 3;
    /**
     * The total number of comments. The comment row compares it with the number already loaded to
     * decide whether to show the bottom tip. With the default of 0, any non-empty comment list
     * shows the "reached bottom" text.
     */
    private long count = 0;


    public OrganizationAdapter(OrganizationInfo info, Context context) {
        this.info = info;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    private OnItemViewsClickListener onItemViewsClickListener;

    public void setOnItemViewsClickListener(OnItemViewsClickListener onItemViewsClickListener) {
        this.onItemViewsClickListener = onItemViewsClickListener;
    }

    /**
     * Callbacks to the page owner, each given the row position inside its nested list.
     */
    public interface OnItemViewsClickListener {

        void onTextExplainClick(int position);

        void onCenterPicClick(int position, OrganizationInfo.JgxxBean.PiclistBean piclist);

        void onLessonClick(int position, SearchLessonBean lesson);

    }


    /**
     * Stores the caller's list reference as it is, with no copy and no refresh. Row 1 builds its
     * list from it on the next bind.
     */
    public void setLessonInfos(List<OrganizationLessonInfo> lessonInfos) {
        this.lessonInfos = lessonInfos;

    }

    /**
     * Stores the list reference with no refresh. Row 2 reads it together with count on the next
     * bind.
     */
    public void setLessonCommentInfos(List<OrganizationLessonCommentInfo.CommentBean> lessonCommentInfos) {
        this.lessonCommentInfos = lessonCommentInfos;

    }

    /**
     * Makes each of the three rows its own view type, so a holder made for one row is never reused
     * for another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is the detail row and type 1 is the lesson row. Every other type, in practice 2,
        // becomes the comment row.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_for_organization2_details, null);
            OrganizationDetailHolder detailHolder = new OrganizationDetailHolder(view);
            holder = detailHolder;
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_for_organization2_lessonlist, null);
            OrganizationLessonHolder lessonHolder = new OrganizationLessonHolder(view);
            holder = lessonHolder;
        } else {
            View view = inflater.inflate(R.layout.item_for_organization2_comment, null);
            OrganizationCommentHolder commentHolder = new OrganizationCommentHolder(view);
            holder = commentHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched before the holder type is checked, so a null getJgxx() breaks the binding of all
        // three rows.
        final OrganizationInfo.JgxxBean jgInfo = info.getJgxx();
        if (holder instanceof OrganizationDetailHolder) {
            final OrganizationDetailHolder detailHolder = (OrganizationDetailHolder) holder;
            //init for text view
            if (!StringUtil.nil(jgInfo.getJgjs())) {
                detailHolder.tv_content.setText(Html.fromHtml(jgInfo.getJgjs()));
                detailHolder.tv_introduct_title.requestFocus();
            }
            // A new horizontal layout manager is created on each bind of row 0, and so is a new
            // picture adapter below. Rebinding therefore resets the strip.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            detailHolder.rv_center_pic.setLayoutManager(manager);
            //init for pic
            if (!StringUtil.isEmptyList(jgInfo.getPiclist())) {
                detailHolder.tv_pic_tip.setVisibility(View.GONE);
                // The nested adapter copies getPiclist() in the same order, so a position it
                // reports indexes the same picture in jgInfo's list.
                final CenterPicAdapterForOrganization centerPicAdapter = new CenterPicAdapterForOrganization(jgInfo.getPiclist(), context);
                detailHolder.rv_center_pic.setAdapter(centerPicAdapter);
                centerPicAdapter.setOnItemClickViewListener(new OnItemClickRecyclerViewListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                        if (onItemViewsClickListener != null) {
                            onItemViewsClickListener.onCenterPicClick(position, jgInfo.getPiclist().get(position));
                        }
                    }

                    // CenterPicAdapterForOrganization sends long presses through onItemClick, so
                    // with that adapter this method is not reached.
                    @Override
                    public boolean onItemLongClick(RecyclerView.ViewHolder holder, int position) {
                        if (onItemViewsClickListener != null) {
                            onItemViewsClickListener.onCenterPicClick(position, jgInfo.getPiclist().get(position));
                        }
                        return false;
                    }
                });
            } else {
                detailHolder.tv_pic_tip.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof OrganizationLessonHolder) {
            OrganizationLessonHolder lessonHolder = (OrganizationLessonHolder) holder;
            if (!StringUtil.isEmptyList(lessonInfos)) {
                // Each OrganizationLessonInfo is copied field by field into a SearchLessonBean, so
                // the list adapter and onLessonClick work with one type. The getSysum value is
                // stored through setSyme.
                final List<SearchLessonBean> lessonList = new ArrayList<>();
                for (OrganizationLessonInfo lessonInfo : lessonInfos) {
                    SearchLessonBean bean = new SearchLessonBean();
                    bean.setThumb(lessonInfo.getThumb());
                    bean.setBanner(lessonInfo.getBanner());
                    bean.setFid(lessonInfo.getFid());
                    bean.setKclx(lessonInfo.getKclx());
                    bean.setKcjg(lessonInfo.getKcjg());
                    bean.setKcname(lessonInfo.getKcname());
                    bean.setKssum(lessonInfo.getKssum());
                    bean.setSyme(lessonInfo.getSysum());
                    bean.setSynld(lessonInfo.getSynld());
                    bean.setSfjhk(lessonInfo.getSfjhk());
                    lessonList.add(bean);
                }
                lessonHolder.tv_lesson_tip.setVisibility(View.GONE);
                // The list adapter holds the lessonList reference itself, so the click handler's
                // lessonList.get(position) returns the same item the row shows.
                OrganizationLessonAdapter lessonAdapter = new OrganizationLessonAdapter(lessonList, context);
                lessonHolder.slv_lesson.setAdapter(lessonAdapter);
                lessonHolder.slv_lesson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onItemViewsClickListener != null) {
                            onItemViewsClickListener.onLessonClick(position, lessonList.get(position));
                        }
                    }
                });
            } else {
                lessonHolder.tv_lesson_tip.setVisibility(View.VISIBLE);
            }
        } else {
            OrganizationCommentHolder commentHolder = (OrganizationCommentHolder) holder;
            if (!StringUtil.isEmptyList(lessonCommentInfos)) {
                // Example: with count 25 and 10 comments loaded, the tip is hidden. With 25
                // loaded, it shows the "reached bottom" text. An empty or absent list shows the
                // "no comments" text instead.
                if (lessonCommentInfos.size() < count) {
                    commentHolder.tv_comment_tip.setVisibility(View.GONE);
                } else {
                    commentHolder.tv_comment_tip.setVisibility(View.VISIBLE);
                    commentHolder.tv_comment_tip.setText("已到底部");
                }

                // Binds a new list adapter each time, given the current comment list.
                commentHolder.slv_comment.setAdapter(new LessonCommentScrollListView(context, lessonCommentInfos));
            } else {
                commentHolder.tv_comment_tip.setVisibility(View.VISIBLE);
                commentHolder.tv_comment_tip.setText("暂无评论");
            }

        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, matching the fixed three-row layout.
        return position;
    }

    //top + mid + bottom
    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Views of row 0: introduction text, title, picture strip and the tip shown when there are no
     * pictures.
     */
    public class OrganizationDetailHolder extends RecyclerView.ViewHolder {
        public RecyclerView rv_center_pic;
        public TextView tv_content;
        public TextView tv_pic_tip;
        public TextView tv_introduct_title;
        public LinearLayout ll_open;
        public ImageView img_open;
        public TextView tv_open;

        public OrganizationDetailHolder(View inflate) {
            super(inflate);
            tv_content = (TextView) inflate.findViewById(R.id.tv_content);
            tv_open = (TextView) inflate.findViewById(R.id.tv_open);
            tv_pic_tip = (TextView) inflate.findViewById(R.id.tv_pic_tip);
            tv_introduct_title = (TextView) inflate.findViewById(R.id.tv_introduct_title);
            ll_open = (LinearLayout) inflate.findViewById(R.id.ll_open);
            img_open = (ImageView) inflate.findViewById(R.id.img_open);
            rv_center_pic = (RecyclerView) inflate.findViewById(R.id.rv_center_pic);
        }
    }

    /**
     * Views of row 1. The tip field is bound to the view with id tv_my_lesson_tip.
     */
    public class OrganizationLessonHolder extends RecyclerView.ViewHolder {
        public ScrollListView slv_lesson;
        public TextView tv_lesson_tip;

        public OrganizationLessonHolder(View inflate) {
            super(inflate);
            slv_lesson = (ScrollListView) inflate.findViewById(R.id.slv_lesson);
            tv_lesson_tip = (TextView) inflate.findViewById(R.id.tv_my_lesson_tip);
        }
    }

    /**
     * Views of row 2: the comment list and a tip that shows either the end or the empty message.
     */
    public class OrganizationCommentHolder extends RecyclerView.ViewHolder {
        public ScrollListView slv_comment;
        public TextView tv_comment_tip;

        public OrganizationCommentHolder(View inflate) {
            super(inflate);
            slv_comment = (ScrollListView) inflate.findViewById(R.id.slv_comment);
            tv_comment_tip = (TextView) inflate.findViewById(R.id.tv_comment_tip);
        }
    }


}
