/*
 * Fills a RecyclerView for an organization page, building one row per entry of listType, whose
 * integer picks the row layout: 0 is the head (banner, profile, follow button and two tabs), 1 is
 * the course list and 2 is the details block. Binding reads state held on the adapter: infos for
 * the organization, kcInfoList for courses and wdsc for the follow status. A tap on the follow
 * button calls toAttention, which sends a request and on success flips wdsc and calls
 * notifyDataSetChanged so the head row is bound again. Tab and image-grid taps are passed to the
 * OnTabClickListener the host sets, and setInfos turns on the address navigation.
 */
package com.dalbevex.jingtong.lesson.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jude.rollviewpager.RollPagerView;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.Banner;
import com.dalbevex.jingtong.base.layout.ScrollGridView;
import com.dalbevex.jingtong.base.layout.ScrollListView;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.index.domain.NavigationInfo;
import com.dalbevex.jingtong.lesson.activity.BaiduNavigationActivity;
import com.dalbevex.jingtong.lesson.activity.LessonActivity;
import com.dalbevex.jingtong.lesson.domain.AttentionResultInfo;
import com.dalbevex.jingtong.lesson.domain.KCInfo;
import com.dalbevex.jingtong.lesson.domain.OrganizationListItem;
import com.dalbevex.jingtong.lesson.domain.Wdsc;
import com.dalbevex.jingtong.user.activity.login.LoginActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrganizationActivityLinearListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = OrganizationActivityLinearListAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * One entry per row. The list size is the item count and each value is that row's view type,
     * so its elements must be Integers 0, 1 or 2.
     */
    private List<Integer> listType;
    private OrganizationListItem infos;
    /**
     * Line limit for the description text, kept on the adapter across binds. 3 means collapsed and
     * 65535 means expanded; only the ll_open click handler switches it.
     */
    private int infoLines = 3;
    private List<KCInfo> kcInfoList;
    private LayoutInflater inflater;
    /**
     * False until setInfos is called. While false, tapping the address shows a loading toast
     * instead of opening navigation.
     */
    private boolean isRefresh;
    /**
     * Follow state for the head row. Status 0 is drawn as not followed and any other status as
     * followed. When wdsc is null the followed label is drawn and the follow button sends no
     * request.
     */
    private Wdsc wdsc;

    public Wdsc getWdsc() {
        return wdsc;
    }

    public void setWdsc(Wdsc wdsc) {
        this.wdsc = wdsc;
    }
    private OnTabClickListener onTabClickListener;

    /**
     * The list is cast without a check and kept by reference. A non-Integer element fails only
     * when getItemViewType unboxes it, and changes the caller makes to the list change the item
     * count.
     */
    public OrganizationActivityLinearListAdapter(Context context, List<? extends Object> list, OrganizationListItem infos,List<KCInfo> kcInfos) {
        listType = (List<Integer>) list;
        mContext = context;
        this.infos = infos;
        this.kcInfoList = kcInfos;
        inflater = LayoutInflater.from(context);
    }


    public OnTabClickListener getOnTabClickListener() {
        return onTabClickListener;
    }

    public OrganizationListItem getInfos() {
        return infos;
    }

    /**
     * Sets the flag that enables address navigation but calls no notify method, so the caller must
     * refresh the rows to show the new data.
     */
    public void setInfos(OrganizationListItem infos) {
        this.infos = null;
        this.infos = infos;
        isRefresh = true;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public List<KCInfo> getKcInfoList() {
        return kcInfoList;
    }

    public void setKcInfoList(List<KCInfo> kcInfoList) {
        this.kcInfoList = kcInfoList;
    }

    /**
     * Callbacks to the host. In this adapter, onLessonClick fires from the first tab,
     * onDetailClick from the second tab and onGridViewClick from a tap on the detail image grid,
     * with the grid position.
     */
    public interface OnTabClickListener {
        void onTeacherClick();

        void onLessonClick();

        void onDetailClick();

        void onGridViewClick(int i);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an id names a slot rather than the data bound in it.
        return position;
    }

    @Override
    public int getItemCount() {
        return listType.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType that onCreateViewHolder switches on.
        return listType.get(position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A viewType other than 0, 1 or 2 falls to the default case and leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        View root;
        switch (viewType) {
            case 0:
                root = inflater.inflate(R.layout.item_for_organization_head, parent, false);
                holder = new HeadHolder(root);
                break;
            case 1:
                root = inflater.inflate(R.layout.item_for_organization_lessonlist, parent, false);
                holder = new LessonHolder(root);
                break;
            case 2:
                root = inflater.inflate(R.layout.item_for_organization_details, parent, false);
                holder = new DetailHolder(root);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            final HeadHolder hh = (HeadHolder) holder;
            hh.mRollViewPager.setFocusableInTouchMode(true);
            hh.mRollViewPager.requestFocus();
            initHeadView(hh);
            // infos is dereferenced here without a null check, so it must be set before a head row
            // is bound.
            ImageUtil.onLoadPic(infos.getHeadpic(),hh.img_headpic);
            hh.tv_title.setText(infos.getNickname());
            hh.tv_descript.setText(infos.getDescript());
            hh.tv_ratingBarNum.setText("4.5");
            hh.ratingBar.setRating(4.5f);
            // A value of 1 shows the gray icon and any other value shows the green one. jyxk below
            // is handled the same way.
            if (infos.getYyzz() == 1){
                hh.img_ICBC.setBackgroundResource(R.mipmap.icon_choose_gray);
            }else{
                hh.img_ICBC.setBackgroundResource(R.mipmap.icon_choose_green);
            }
            if (infos.getJyxk() == 1){
                hh.img_JT.setBackgroundResource(R.mipmap.icon_choose_gray);
            }else{
                hh.img_JT.setBackgroundResource(R.mipmap.icon_choose_green);

            }
            // howfar is a numeric string. A null or empty value shows the unknown label. A
            // non-numeric value would throw NumberFormatException in parseInt.
            if(StringUtil.nil(infos.getHowfar())){
                hh.tv_distance.setText("未知");
            }else{
                hh.tv_distance.setText(StringUtil.toFriendDistance(Integer.parseInt(infos.getHowfar())));
            }
            if(wdsc!=null
                    && wdsc.getStatus()==0){
                hh.tv_attention.setText("未关注");
                hh.tv_attention.setTextColor(CommonUtil.getColor(R.color.white));
                hh.tv_attention.setBackground(CommonUtil.getDrawable(R.drawable.follow_bt_bg));
            }else{
                hh.tv_attention.setText("已关注");
                hh.tv_attention.setTextColor(CommonUtil.getColor(R.color.text_gray));
                hh.tv_attention.setBackground(CommonUtil.getDrawable(R.drawable.follow_bt_bg_gray));
            }

            if(StringUtil.nil(infos.getAddress())){
                hh.tv_address.setText("未知位置");
            }else{
                hh.tv_address.setText(infos.getAddress());
                // The navigation listener is attached only when an address exists.
                hh.tv_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Navigation needs the coordinates in infos, so it is blocked until
                        // setInfos has run.
                        if (isRefresh) {
                            Intent i = new Intent(mContext, BaiduNavigationActivity.class);
                            NavigationInfo navInfo = new NavigationInfo(infos.getFullname(), infos.getAddress(), infos.getHowfar(), infos.getJd(), infos.getWd());
                            i.putExtra("info", navInfo);
                            i.putExtra("type", "1");
                            mContext.startActivity(i);
                        } else {
                            ToastUtil.showToast(mContext, "数据获取中..");
                        }
                    }
                });
            }
            // Recolors the tab titles before calling back, so the highlight changes even when no
            // listener is set.
            hh.rl_choose1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveTitle(0, hh);
                    if (onTabClickListener != null) {
                        onTabClickListener.onLessonClick();
                    }
                }

            });
            hh.rl_choose2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveTitle(1, hh);
                    if (onTabClickListener != null) {
                        onTabClickListener.onDetailClick();
                    }
                }

            });

            hh.tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A guest gets a dialog whose positive button opens LoginActivity, and no
                    // request is sent.
                    if(!JingTongApplication.instance.isLogin){
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.warm_tip)
                                .content(R.string.login_tip_content)
                                .positiveText(R.string.login_sure)
                                .negativeText(R.string.login_cancle)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent i = new Intent(mContext,LoginActivity.class);
                                        mContext.startActivity(i);
                                    }
                                }).show();
                        return;
                    }
                    if(wdsc!=null){
                        // Disabled until the request ends so repeated taps cannot send duplicate
                        // requests. Both toAttention callbacks enable it again.
                        hh.tv_attention.setEnabled(false);
                        toAttention(wdsc.getStatus(),hh);
                    }

                }
            });

        } else if (holder instanceof LessonHolder) {
            LessonHolder lh = (LessonHolder) holder;
            // The count is wrapped in parentheses, so five courses show "(5)". kcInfoList must be
            // non-null here.
            lh.tv_lesson_count.setText("("+String.valueOf(kcInfoList.size())+")");
            // A new adapter is built on every bind, so the list always shows the current
            // kcInfoList.
            lh.ll_lesson.setAdapter(new OrganizationTabLessonListViewAdapter(kcInfoList));
            lh.ll_lesson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, LessonActivity.class);
                    // The ListView position indexes kcInfoList directly. The course is passed as a
                    // Serializable extra, so KCInfo must implement Serializable or the cast
                    // throws.
                    intent.putExtra("infos", (Serializable) kcInfoList.get(position));
                    mContext.startActivity(intent);
                }
            });
        }
        else if (holder instanceof DetailHolder) {
            final DetailHolder dh = (DetailHolder) holder;
            // An empty list is treated like null. In that case an empty adapter replaces whatever
            // a recycled holder showed and the no-pictures tip is shown.
            if(infos.getCenterpic()!=null&&(!StringUtil.isEmptyList(infos.getCenterpic()))) {
                dh.gvImages.setAdapter(new OrganizationImagesGridViewAdapter(infos.getCenterpic()));
                dh.tv_pic_tip.setVisibility(View.GONE);
            }else{
                dh.gvImages.setAdapter(new OrganizationImagesGridViewAdapter(new ArrayList<String>()));
                dh.tv_pic_tip.setVisibility(View.VISIBLE);
            }
            dh.gvImages.setNumColumns(3);
            dh.gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (onTabClickListener != null) {
                        onTabClickListener.onGridViewClick(i);
                    }

                }
            });
            String content = infos.getNrfj();
            // Only null gets the placeholder text. An empty string renders as blank text.
            if (content != null) {
                dh.tvInfo.setText(Html.fromHtml(content));
            } else {
                dh.tvInfo.setText("暂无简介");
            }
            dh.ll_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches between 3 lines and 65535 lines, which is in effect unlimited. The
                    // pivot is set to the icon's center so the 180-degree turn flips the arrow in
                    // place.
                    if (infoLines == 3) {
                        dh.img_open.setPivotX(dh.img_open.getWidth() / 2);
                        dh.img_open.setPivotY(dh.img_open.getHeight() / 2);
                        dh.tvOpen.setText("收起");
                        dh.tvInfo.setMaxLines(infoLines = 65535);
                        dh.img_open.setRotation(180);
                    } else {
                        dh.img_open.setPivotX(dh.img_open.getWidth() / 2);
                        dh.img_open.setPivotY(dh.img_open.getHeight() / 2);
                        dh.tvOpen.setText("展开");
                        dh.tvInfo.setMaxLines(infoLines = 3);
                        dh.img_open.setRotation(0);
                    }
                }
            });
            // An empty service list is treated like null and only the not-yet-added tip is set.
            if(infos.getFwlist()!=null&&!StringUtil.isEmptyList(infos.getFwlist())){
                dh.tv_special_tip.setText("特色服务：");
                // Each service adds one image tag, its name and a line break. Two services named A
                // and B give img A br img B br.
                String htmlFor="";
                for(int i=0;i<infos.getFwlist().size();i++){
                    // the img src is a drawable resource id, resolved by the ImageGetter below
                    htmlFor+="<img src='2130837715'>"+infos.getFwlist().get(i).getFwmc()+"<br/>";
                }
                dh.tv_special_content.setText(Html.fromHtml(htmlFor, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        // Called once for each img tag. The source is the numeric string written
                        // in the loop above, read back as a drawable resource id.
                        int id = Integer.parseInt(source);
                        //根据id从资源文件中获取图片对象
                        Drawable d = CommonUtil.getDrawable(id);
                        // Draws the icon at half its intrinsic size. For example, a 48x48 drawable
                        // is laid out as 24x24 beside the text.
                        d.setBounds(0, 0, d.getIntrinsicWidth()/2, d.getIntrinsicHeight()/2);
                        return d;
                    }
                }, null));
            }else {
                dh.tv_special_tip.setText("特色服务暂未添加");
            }
        }

    }

    private void initHeadView(HeadHolder hh) {
        // A null infos or an empty fjlist passes null, and initRollViewPager then does nothing,
        // leaving the pager as it was.
        if (infos != null&&!StringUtil.isEmptyList(infos.getFjlist())) {
            initRollViewPager(infos.getFjlist(), hh);
        }else{
            initRollViewPager(null,hh);
        }

    }

    private void initRollViewPager(List<Banner> banners, HeadHolder hh) {
        if (banners != null) {
            // Auto-advances every 3000 ms with a 500 ms slide animation. A null hint view removes
            // the page indicator.
            hh.mRollViewPager.setPlayDelay(3000);
            hh.mRollViewPager.setAnimationDurtion(500);
            hh.mRollViewPager.setAdapter(new OrganizationRollViewPagerAdapter(banners));
            hh.mRollViewPager.setHintView(null);
        }
    }

    private void moveTitle(int pos, HeadHolder hh) {
        // Position 0 highlights the first tab and 1 highlights the second. 2 resets both to black,
        // and any other value changes nothing.
        switch (pos) {
            case 0:
                hh.tv_choose1.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                hh.tv_choose2.setTextColor(CommonUtil.getColor(R.color.text_black));
                break;
            case 1:
                hh.tv_choose1.setTextColor(CommonUtil.getColor(R.color.text_black));
                hh.tv_choose2.setTextColor(CommonUtil.getColor(R.color.theme_text_color));
                break;
            case 2:
                hh.tv_choose1.setTextColor(CommonUtil.getColor(R.color.text_black));
                hh.tv_choose2.setTextColor(CommonUtil.getColor(R.color.text_black));
                break;
        }
    }

    /**
     * Caches the views of the head layout, found by id once when the holder is created.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        public RollPagerView mRollViewPager;
        public RatingBar ratingBar;
        public TextView tv_attention,tv_title,tv_descript,tv_ratingBarNum,tv_distance,tv_address;
        public ImageView img_headpic;
        ImageView img_ICBC,img_JT;
        RelativeLayout rl_choose1,rl_choose2;
        TextView tv_choose1,tv_choose2;

        public HeadHolder(View v) {
            super(v);
            mRollViewPager = (RollPagerView) v.findViewById(R.id.roll_view_pager);
            ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
            tv_attention = (TextView) v.findViewById(R.id.organization_activity_tv_attention);
            img_headpic = (ImageView) v.findViewById(R.id.img_headpic);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_descript = (TextView) v.findViewById(R.id.tv_descript);
            tv_ratingBarNum = (TextView) v.findViewById(R.id.tv_ratingBar_num);
            tv_distance = (TextView) v.findViewById(R.id.tv_distance);
            tv_address = (TextView) v.findViewById(R.id.tv_address);
            rl_choose1 = (RelativeLayout) v.findViewById(R.id.rl_choose1);
            rl_choose2 = (RelativeLayout) v.findViewById(R.id.rl_choose2);
            tv_choose1 = (TextView) v.findViewById(R.id.tv_choose1);
            tv_choose2 = (TextView) v.findViewById(R.id.tv_choose2);
            img_ICBC = (ImageView) v.findViewById(R.id.img_ICBC);
            img_JT = (ImageView) v.findViewById(R.id.img_JT);
        }
    }

    class LessonHolder extends RecyclerView.ViewHolder {
        public ScrollListView ll_lesson;
        public TextView tv_lesson_count;
        public LessonHolder(View itemView) {
            super(itemView);
            tv_lesson_count = (TextView) itemView.findViewById(R.id.tv_lesson_count);
            ll_lesson = (ScrollListView) itemView.findViewById(R.id.ll_lesson);
        }
    }

    /**
     * Looks up a teacher list and its count label by id.
     */
    class TeacherHolder extends RecyclerView.ViewHolder {
        public ScrollListView lv_teacher;
        public TextView iv_teacher_count;
        public TeacherHolder(View itemView) {
            super(itemView);
            iv_teacher_count = (TextView) itemView.findViewById(R.id.iv_teacher_count);
            lv_teacher = (ScrollListView) itemView.findViewById(R.id.lv_teacher);
        }
    }

    /**
     * Caches the views of the details layout: description text and its expand toggle, image grid
     * and service text.
     */
    class DetailHolder extends RecyclerView.ViewHolder {
        public TextView tvOpen,tvInfo;
        public ScrollGridView gvImages;
        public TextView tv_pic_tip,tv_special_tip,tv_special_content;
        public LinearLayout ll_open;
       public ImageView img_open;

        public DetailHolder(View itemView) {
            super(itemView);
            tvOpen = (TextView) itemView.findViewById(R.id.tv_open);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
            gvImages = (ScrollGridView) itemView.findViewById(R.id.gv_images);
            tv_pic_tip = (TextView) itemView.findViewById(R.id.tv_pic_tip);
            tv_special_tip = (TextView) itemView.findViewById(R.id.tv_special_tip);
            tv_special_content = (TextView) itemView.findViewById(R.id.tv_special_content);
            ll_open = (LinearLayout) itemView.findViewById(R.id.ll_open);
            img_open = (ImageView) itemView.findViewById(R.id.img_open);
        }
    }

    /**
     * 调接口关注或取消关注
     */
    private void toAttention(final int attentFlag, final HeadHolder hh) {
        // A flag of 0 follows and sends the follow request, and any other value sends the unfollow
        // request. The two requests send different parameters, built at the end of this method.
        String url;
        if(attentFlag==0){
            url = "/API/Wdsc/guanzhu";
        }else{
            url = "/API/Wdsc/qxgz";
        }
        NetworkTask task = new NetworkTask(mContext, url, new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context,  String resultDate) {
                AttentionResultInfo info = JSON.parseObject(resultDate, new TypeReference<AttentionResultInfo>() {
                });
                // A status of 1 means success. The returned fid is stored as scfid because a later
                // unfollow request sends it as its fid.
                if(info.getStatus()==1){
                    wdsc.setScfid(info.getFid());
                    LogUtil.e(TAG, "点击关注返回的数据" + resultDate);
                    ToastUtil.showToast(mContext,info.getMsg());
                    if(attentFlag==0){
                        hh.tv_attention.setText("已关注");
                        hh.tv_attention.setTextColor(CommonUtil.getColor(R.color.text_gray));
                        hh.tv_attention.setBackground(CommonUtil.getDrawable(R.drawable.follow_bt_bg_gray));
                        wdsc.setStatus(1);
                    }else{
                        hh.tv_attention.setText("未关注");
                        hh.tv_attention.setTextColor(CommonUtil.getColor(R.color.white));
                        hh.tv_attention.setBackground(CommonUtil.getDrawable(R.drawable.follow_bt_bg));
                        wdsc.setStatus(0);
                    }
                    // Rebinds all rows. The head row then redraws its label from the wdsc status
                    // just set.
                    notifyDataSetChanged();
                }
                // Runs for every parsed response. Enabling the button lets the user retry after a
                // failure or toggle back after a success.
                ToastUtil.showToast(mContext,info.getMsg());
                hh.tv_attention.setEnabled(true);

            }

            @Override
            public void onException(Context context,HttpResult result) {
                // On a network failure wdsc keeps its status, so the label stays as it was.
                ToastUtil.showToast(mContext, "网络请求异常");
                hh.tv_attention.setEnabled(true);
            }
        });
        if(attentFlag==0){
            // The follow request sends the user's fid, the session id, type "2" and the
            // organization's userfid as scfid.
            task.execute("fid", JingTongApplication.instance.userFid,"sessionid",JingTongApplication.instance.sessonId,
                    "type", "2","scfid",infos.getUserfid());
        }else{
            // The unfollow request sends the scfid held in wdsc, which comes from setWdsc or from
            // the last successful follow.
            task.execute("fid", wdsc.getScfid(),
                    "sessionid", JingTongApplication.instance.sessonId,"userfid",JingTongApplication.instance.userFid);
        }
    }

}
