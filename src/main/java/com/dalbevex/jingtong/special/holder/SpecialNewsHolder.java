/*
 * Fills each page of an MZBanner carousel with a special-topic item. createView inflates the item
 * layout and stores its image, title and summary views in fields. onBind then fills those views
 * from the first mklist entry of the page's SpecialModule, so it depends on createView having run
 * for that holder. The banners list from the constructor is only stored here.
 */
package com.dalbevex.jingtong.special.holder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.ImageUtil;
import com.dalbevex.jingtong.special.domain.SpecialModule;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class SpecialNewsHolder implements MZViewHolder<SpecialModule> {
    @BindView(R.id.img_banner)
    ImageView imgBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    List<SpecialModule> banners;

    public SpecialNewsHolder(List<SpecialModule> banners){
        this.banners = banners;
    }

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_for_special_news, null);
        // The fields are set by hand from the inflated view, so onBind needs no separate bind
        // call.
        imgBanner = (ImageView) view.findViewById(R.id.img_banner);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);

        return view;
    }

    @Override
    public void onBind(Context context, int position, SpecialModule data) {
        // 数据绑定
        if (data.getMklist() != null && data.getMklist().size() > 0){
            SpecialModule.MklistBean mklistBean = data.getMklist().get(0);
            ImageUtil.onLoadPic(mklistBean.getBanner(),imgBanner);
            // A null title or summary leaves that view's previous text in place rather than
            // clearing it.
            if (mklistBean.getTitle() != null){
                tvTitle.setText(mklistBean.getTitle());
            }
            if (mklistBean.getNrjj() != null){
                // nrjj holds HTML, so it is parsed into styled text instead of being shown with
                // its tags.
                tvContent.setText(Html.fromHtml(mklistBean.getNrjj()));
            }
        }


    }
}
