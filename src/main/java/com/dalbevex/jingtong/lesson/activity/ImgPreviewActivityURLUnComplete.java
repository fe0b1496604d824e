/*
 * Full-screen swipeable preview of a list of image addresses. The pages are loaded through
 * ImageUtil.onLoadPic, and a tap on any image closes the screen. The "bundle" extra must hold
 * "imglist" and "position". A page listener keeps the "n/total" label in step with the current
 * page.
 */
package com.dalbevex.jingtong.lesson.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.ImageUtil;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览（图片地址不完整，由 ImageUtil 补全服务器地址）
 */
public class ImgPreviewActivityURLUnComplete extends BaseActivity {

    private ViewPager vp;
    private TextView tv_position;
    private List<String> imgList;
    private int mPosition;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_img_page;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        imgList = bundle.getStringArrayList("imglist");
        // A missing key gives 0, so the preview opens on the first image.
        mPosition = bundle.getInt("position");

        vp = (ViewPager) findViewById(R.id.vp);
        tv_position = (TextView) findViewById(R.id.tv_position);
        // The label is 1-based. For example, position 2 in a list of 5 shows "3/5".
        tv_position.setText((mPosition + 1) + "/" + imgList.size());
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList == null ? 0 : imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the page view itself, which is why instantiateItem
                // returns the view it adds.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(ImgPreviewActivityURLUnComplete.this).inflate(R.layout.img_browse, null);
                PhotoView img = (PhotoView) view.findViewById(R.id.img_plan);
                // The stored address is passed unchanged, and ImageUtil.onLoadPic is what turns it
                // into a full image address.
                ImageUtil.onLoadPic(imgList.get(position), img);
                //点击图片返回
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container here. destroyItem later removes the same
                // object.
                container.addView(view);
                return view;
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                tv_position.setText((mPosition + 1) + "/" + imgList.size());
            }
        });
        // Called after setAdapter so that the requested page exists to scroll to.
        vp.setCurrentItem(mPosition);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
