/*
 * A ListView adapter that draws each SearchLessonBean as a card in a single layout. The kclx value
 * picks the type label and decides whether the lesson-count row appears. Each new row keeps its
 * holder as a view tag under a fixed id key, so recycled rows skip the view lookups. Text fields
 * fall back to empty or zero-valued strings when data is missing. The list comes from the
 * constructor and can be emptied with clear or swapped with add.
 */
package com.dalbevex.jingtong.lesson.adapter.organization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.search.domain.lesson.SearchLessonBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrganizationLessonAdapter extends BaseAdapter {

    private List<SearchLessonBean> lessonList;
    private Context context;

    private LayoutInflater inflater;

    /**
     * Keeps the caller's list reference without copying it, so clear() also empties that same list
     * object.
     */
    public OrganizationLessonAdapter(List<SearchLessonBean> lessonList, Context context) {
        this.lessonList = lessonList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Empties the list in place but does not notify, so the visible rows change only at the next
     * refresh.
     */
    public void clear() {
        if (lessonList != null) {
            lessonList.clear();
        }
    }

    /**
     * Replaces the whole list with addList rather than appending to it, then refreshes.
     */
    public void add(List<SearchLessonBean> addList) {
        this.lessonList = addList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lessonList == null ? 0 : lessonList.size();
    }

    @Override
    public Object getItem(int position) {
        // Has no range or null check: it is valid only for positions 0 to getCount()-1 on a
        // non-null list.
        return lessonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrganizationLessonBKHolder bkHolder;
        SearchLessonBean info = lessonList.get(position);
        int type;
        // A null kclx is treated as type 1, so it gets the first label and a visible lesson-count
        // row.
        if (info.getKclx() == null) {
            type = 1;
        } else {
            type = info.getKclx();
        }

        //type 1 is a class lesson, otherwise an activity lesson; both use the same layout
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_for_organization2_bk_lesson, parent, false);
                bkHolder = new OrganizationLessonBKHolder(convertView);
                // Storing the holder under a keyed tag keeps it from clashing with any plain tag
                // set on the same view. The matching getTag below must use the same key.
                convertView.setTag(R.id.organization_lesson_bk, bkHolder);
            } else {
                bkHolder = (OrganizationLessonBKHolder) convertView.getTag(R.id.organization_lesson_bk);
            }

        // Passes a placeholder resource along with the banner URL.
        ImageUtil.onLoadPicAndSave(info.getBanner(), bkHolder.img_banner, R.mipmap.icon_place_holder);
        if (type == 1) {
            bkHolder.tv_lesson_type.setText("班课");
        } else {
            bkHolder.tv_lesson_type.setText("活动课");
        }
        // Only the value 1 shows the marker image. Any other value hides it, which also resets a
        // recycled row.
        if (info.getSfjhk() == 1) {
            bkHolder.img_lesson_type.setVisibility(View.VISIBLE);
        } else {
            bkHolder.img_lesson_type.setVisibility(View.GONE);
        }
        if (!StringUtil.nil(info.getKcname())) {
            String kcname;
            // Names longer than 10 characters are cut to their first 10 and given "..." (a
            // 12-character name becomes 13 characters). A name of exactly 10 characters is shown
            // unchanged.
            if (info.getKcname().length() > 10) {
                kcname = info.getKcname().substring(0, 10);
                kcname = kcname + "...";
            } else {
                kcname = info.getKcname();
            }
            bkHolder.tv_name.setText(kcname);
        } else {
            // Every field is set on both branches, so a recycled row never keeps the previous
            // lesson's text.
            bkHolder.tv_name.setText("");
        }
        if (!StringUtil.nil(info.getSynld())) {
            bkHolder.tv_age.setText(info.getSynld());
        } else {
            bkHolder.tv_age.setText("0岁");
        }
        // The value is concatenated with a unit suffix, whatever getSyme returns.
        bkHolder.tv_me.setText(info.getSyme() + "个");
        // A null lesson count shows the zero-count text instead.
        if (info.getKssum() != null) {
            bkHolder.tv_lesson_num.setText(info.getKssum() + "节");
        } else {
            bkHolder.tv_lesson_num.setText("0节");
        }
        // The lesson-count row is shown only for type 1, and it is set on every bind to undo the
        // state of a recycled row.
        if (type == 1) {
            bkHolder.ll_lesson_num.setVisibility(View.VISIBLE);
        } else {
            bkHolder.ll_lesson_num.setVisibility(View.GONE);
        }
        if (!StringUtil.nil(info.getKcjg())) {
            bkHolder.tv_price.setText(info.getKcjg());
        } else {
            bkHolder.tv_price.setText("");
        }
        return convertView;
    }

    class OraganizationActivityLessonHolder {
        public RoundedImageView img_banner_2;
        public ImageView img_lesson_type_2;
        public TextView tv_name_2;
        public TextView tv_age_2;
        public TextView tv_syme_2;
        public TextView tv_price_2;

        public OraganizationActivityLessonHolder(View inflate) {
            img_banner_2 = (RoundedImageView) inflate.findViewById(R.id.img_banner_2);
            img_lesson_type_2 = (ImageView) inflate.findViewById(R.id.img_lesson_type_2);
            tv_name_2 = (TextView) inflate.findViewById(R.id.tv_name_2);
            tv_age_2 = (TextView) inflate.findViewById(R.id.tv_age_2);
            tv_syme_2 = (TextView) inflate.findViewById(R.id.tv_syme_2);
            tv_price_2 = (TextView) inflate.findViewById(R.id.tv_price_2);
        }
    }

    /**
     * Caches the card's child views, looked up once when a row is first inflated.
     */
    class OrganizationLessonBKHolder {

        public RoundedImageView img_banner;
        public ImageView img_lesson_type;
        public TextView tv_name;
        public TextView tv_age;
        public TextView tv_me;
        public TextView tv_lesson_num;
        public TextView tv_lesson_type;
        public TextView tv_price;
        public LinearLayout ll_lesson_num;

        public OrganizationLessonBKHolder(View inflate) {
            img_banner = (RoundedImageView) inflate.findViewById(R.id.img_banner);
            img_lesson_type = (ImageView) inflate.findViewById(R.id.img_lesson_type);
            tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            tv_age = (TextView) inflate.findViewById(R.id.tv_age);
            tv_me = (TextView) inflate.findViewById(R.id.tv_me);
            tv_lesson_num = (TextView) inflate.findViewById(R.id.tv_lesson_num);
            tv_lesson_type = (TextView) inflate.findViewById(R.id.tv_lesson_type);
            tv_price = (TextView) inflate.findViewById(R.id.tv_price);
            ll_lesson_num = (LinearLayout) inflate.findViewById(R.id.ll_lesson_num);
        }
    }


}
