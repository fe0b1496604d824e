/*
 * Binds organization search results into a RecyclerView, one card per bean with picture, name,
 * type labels, address, distance, three badge icons and, when there are enough courses, a
 * horizontal strip of courses. Clicks on the card and on a course in the strip both go to one
 * optional listener set by setOnOrganizationItemClickListener. The course strip gets a fresh
 * SearchOrganizationInsideLessonAdapter on every bind. Data arrives through add, which swaps in
 * the given list and refreshes the view.
 */
package com.dalbevex.jingtong.search.adapter.Organization;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.adapter.RecyclerViewNetworkTaskAdapter;
import com.dalbevex.jingtong.base.layout.HorizontalListView;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.search.domain.organization.SearchOrganizationBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SearchOrganizationAdapter extends RecyclerViewNetworkTaskAdapter<SearchOrganizationBean> {

    private LayoutInflater inflater;
    private Context context;
    private List<SearchOrganizationBean> beanList;

    public void setOnOrganizationItemClickListener(OnOrganizationItemClickListener onOrganizationItemClickListener) {
        this.onOrganizationItemClickListener = onOrganizationItemClickListener;
    }

    private OnOrganizationItemClickListener onOrganizationItemClickListener;

    /**
     * Callbacks for the two click targets: the whole card gives its adapter position and bean, and
     * a course gives its index inside that organization's course list and the course itself.
     */
    public interface OnOrganizationItemClickListener {
        public void onItemClickListener(int position, SearchOrganizationBean bean);
        public void onLessonItemCLickListener(int position, SearchOrganizationBean.KclistBean bean);
    }

    public SearchOrganizationAdapter(Context context, List<SearchOrganizationBean> beanList) {
        this.context = context;
        this.beanList = beanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void clear() {
        if (beanList != null) {
            beanList.clear();
        }
    }

    @Override
    public void add(List<SearchOrganizationBean> addList) {
        // Replaces the held list with addList rather than appending to it, so callers pass the
        // full result set each time, and the adapter keeps the caller's list object.
        this.beanList = addList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_for_search_organization2, parent, false);
        SearchOrganizationHolder holder = new SearchOrganizationHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {

        final SearchOrganizationBean bean = beanList.get(position);
        SearchOrganizationHolder holder = (SearchOrganizationHolder) vh;

        // Clearing the image when there is no picture stops a recycled holder from still showing
        // the previous organization's picture.
        if (!StringUtil.nil(bean.getHeadpic())) {
            ImageUtil.onLoadPic(bean.getHeadpic(), holder.img_banner);
        } else {
            holder.img_banner.setImageDrawable(null);
        }
        if (!StringUtil.nil(bean.getNickname())) {
            holder.tv_jgname.setText(bean.getNickname());
        } else {
            holder.tv_jgname.setText("");
        }
        // Each type is followed by two spaces, trailing ones included: ["A", "B"] becomes "A  B
        // ".
        if (bean.getTypedescript() != null) {
            String type = "";
            for (String s : bean.getTypedescript()) {
                type += s + "  ";
            }
            holder.tv_type.setText(type);
        } else {
            holder.tv_type.setText("");
        }
        // Empty parts become empty strings but their separators stay, so a bean with only a
        // province P shows "P    ".
        holder.tv_address.setText((StringUtil.nil(bean.getProvince())?"":bean.getProvince()) + "  " + (StringUtil.nil(bean.getCity())?"":bean.getCity()) + "  " + (StringUtil.nil(bean.getTown())?"":bean.getTown()));
        // howfar must be a whole-number string, since Integer.parseInt throws
        // NumberFormatException for anything else; the parsed value becomes display text through
        // StringUtil.toFriendDistance.
        if (!StringUtil.nil(bean.getHowfar())) {
            int howfar = Integer.parseInt(bean.getHowfar());
            holder.tv_howfar.setText(StringUtil.toFriendDistance(howfar));
        } else {
            holder.tv_howfar.setText("未知");
        }
        // Each badge is shown only when its flag equals 1; any other value removes it from the
        // layout with GONE.
        if (bean.getJyxk() == 1) {
            holder.img_jingtong_certification.setVisibility(View.VISIBLE);
        } else {
            holder.img_jingtong_certification.setVisibility(View.GONE);
        }
        if (bean.getYyzz() == 1) {
            holder.img_business_certification.setVisibility(View.VISIBLE);
        } else {
            holder.img_business_certification.setVisibility(View.GONE);
        }
        if (bean.getKbjg() == 1) {
            holder.img_kb.setVisibility(View.VISIBLE);
        } else {
            holder.img_kb.setVisibility(View.GONE);
        }
        // The strip needs at least two courses: a null, empty or one-course list hides it, so an
        // organization with exactly one course shows no strip.
        if (StringUtil.isEmptyList(bean.getKclist()) || bean.getKclist().size()< 2) {
            holder.rv_lesson.setVisibility(View.GONE);
        } else {
            holder.rv_lesson.setVisibility(View.VISIBLE);
            holder.rv_lesson.setAdapter(new SearchOrganizationInsideLessonAdapter(bean.getKclist(), context));
            holder.rv_lesson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 if (onOrganizationItemClickListener != null) {
                         onOrganizationItemClickListener.onLessonItemCLickListener(position, bean.getKclist().get(position));
                    }
                }
            });

        }

        // The listener captures the final bean and position of this bind, and is set again on each
        // bind so a recycled card reports its new row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrganizationItemClickListener != null) {
                    onOrganizationItemClickListener.onItemClickListener(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return beanList == null ? 0 : beanList.size();
    }

    public class SearchOrganizationHolder extends RecyclerView.ViewHolder {

        public RoundedImageView img_banner;
        public TextView tv_jgname;
        public ImageView img_jingtong_certification;
        public ImageView img_business_certification;
        public TextView tv_type;
        public TextView tv_address;
        public TextView tv_howfar;
        public HorizontalListView rv_lesson;
        public ImageView img_kb;

        public SearchOrganizationHolder(View v) {
            super(v);
            img_banner = (RoundedImageView) v.findViewById(R.id.img_banner);
            tv_jgname = (TextView) v.findViewById(R.id.tv_jgname);
            img_jingtong_certification = (ImageView) v.findViewById(R.id.img_jingtong_certification);
            img_business_certification = (ImageView) v.findViewById(R.id.img_business_certification);
            tv_type = (TextView) v.findViewById(R.id.tv_type);
            tv_address = (TextView) v.findViewById(R.id.tv_address);
            tv_howfar = (TextView) v.findViewById(R.id.tv_howfar);
            rv_lesson = (HorizontalListView) v.findViewById(R.id.rv_lesson);
            img_kb = (ImageView) v.findViewById(R.id.img_kb);
        }
    }
}
