/*
 * Supplies banner pages to a rolling view pager from a list of SlideshowInfo. Each page is
 * inflated fresh, its image is loaded from the item's banner value through ImageUtil, and a tap
 * reports the page position to an optional OnRollViewClickListener. The page count is the size of
 * the list.
 */
package com.dalbevex.jingtong.aq.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.aq.fragment.domain.SlideshowInfo;
import com.dalbevex.jingtong.base.util.ImageUtil;

import java.util.List;

public class QuestionRollViewPagerAdapter extends StaticPagerAdapter {

    /**
     * Held by reference. Both getCount and getView read it, so it must be non-null and must not
     * shrink below a position the pager may still request.
     */
    private List<SlideshowInfo> banners;
    private Context context;
    private OnRollViewClickListener onRollViewClickListener;

    public OnRollViewClickListener getOnRollViewClickListener() {
        return onRollViewClickListener;
    }

    public void setOnRollViewClickListener(OnRollViewClickListener onRollViewClickListener) {
        this.onRollViewClickListener = onRollViewClickListener;
    }

    public QuestionRollViewPagerAdapter(List<SlideshowInfo> list, Context context) {
        this.banners = list;
        this.context = context;
    }
    @Override
    public View getView(ViewGroup container, final int position) {
        // Inflated with no parent on every call. The container argument is not used.
        View root = LayoutInflater.from(context).inflate(R.layout.item_img_for_banner, null);
        ImageView img = (ImageView) root.findViewById(R.id.img_for_banner);
        // 加载轮播图片
        ImageUtil.onLoadPic(banners.get(position).getBanner(), img);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when the page was built, and does nothing while no
                // listener is set.
                if(onRollViewClickListener!=null){onRollViewClickListener.onRollViewClickListener(position);}
            }
        });
        return root;
    }

    @Override
    public int getCount() {
        return banners.size();
    }
    public interface OnRollViewClickListener{
        void onRollViewClickListener(int position);
    }
}
