/*
 * Full-screen pager over a list of image URLs handed in through a "bundle" extra. It opens at the
 * given position and shows a one-based "n/total" counter that follows each page change. The
 * adapter's return control empties the list and closes the screen, and onDestroy also empties
 * whatever list is left.
 */
package com.dalbevex.jingtong.news.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.news.adapter.NewImageViewPagerAdapterCompleteUrl;

import java.util.List;

/**
 * 图片预览
 */
public class ImgPreviewActivity extends BaseActivity {

    private ViewPager vp;
    private TextView tv_position;
    private List<String> imgList;
    /**
     * Zero-based index of the page shown; the counter adds one, so index 2 of 5 images reads
     * "3/5".
     */
    private int mPosition;


    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_img_page;
    }

    @Override
    protected void initView() {
        // Empties any list left from an earlier call before it is replaced.
        if(imgList!=null){
            imgList.clear();
        }
        // The intent must carry a "bundle" extra holding "imglist". A missing "position" key gives
        // 0, so the first image opens.
        Bundle bundle=getIntent().getBundleExtra("bundle");
        imgList=bundle.getStringArrayList("imglist");
        mPosition=bundle.getInt("position");

        vp= (ViewPager) findViewById(R.id.vp);
        tv_position= (TextView) findViewById(R.id.tv_position);
        tv_position.setText((mPosition+1)+"/"+imgList.size());
        initViewPaper();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    private void initViewPaper() {
        final NewImageViewPagerAdapterCompleteUrl adapter=new NewImageViewPagerAdapterCompleteUrl(this,imgList);
        vp.setAdapter(adapter);
        //viewpaper滑动的监听
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept in step with the pager so the counter always matches the visible page.
                mPosition=position;
                tv_position.setText((mPosition+1)+"/"+imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置当前item
        vp.setCurrentItem(mPosition);
        //返回事件
        adapter.setOnImageClickListener(new NewImageViewPagerAdapterCompleteUrl.OnImageClickListener() {
            @Override
            public void onReturnBackClick() {
                // The list is emptied and set to null before finishing, so onDestroy then skips
                // its own clear.
                if(imgList!=null){
                    imgList.clear();
                    imgList=null;
                }
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(imgList!=null){
            imgList.clear();
        }
    }
}
