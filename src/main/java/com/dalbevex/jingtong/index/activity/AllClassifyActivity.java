/*
 * Shows a grid of lesson categories and opens the lesson search screen for the one tapped.
 * initView pads the top for the status bar, sets the title and hides the right button. It then
 * attaches an IndexClazzGridViewAdapter built with the argument 1 and small images turned off.
 * initEvent wires the back arrow to finish the screen. When the application's type list is already
 * loaded, it also adds an item click that reads the category's name, code and label from the
 * adapter's static arrays and passes them to SearchForLessonActivity.
 */
package com.dalbevex.jingtong.index.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.layout.ScrollGridView;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.index.adapter.IndexClazzGridViewAdapter;
import com.dalbevex.jingtong.search.activity.SearchForLessonActivity;

public class AllClassifyActivity extends BaseActivity {
    @BindView(R.id.empty_head)
    LinearLayout emptyHead;
    @BindView(R.id.user_info_img_return)
    ImageView img_return;
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.gd_classify)
    ScrollGridView gdClassify;
    private IndexClazzGridViewAdapter gdAdapter;
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_all_classify;
    }
    /**
     * On API 19 and up, the empty header is resized to the status bar height and made visible, so
     * the title bar starts below the status bar. On older versions the header is left as the
     * layout defines it.
     */
    private void initFindBar() {
        // 状态栏高度占位
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(params);
            emptyHead.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initView() {
        initFindBar();
        tv_title.setText("全部分类");
        btn_right.setVisibility(View.GONE);
        gdAdapter = new IndexClazzGridViewAdapter(this, 1);
        gdAdapter.setSetImaBig(false);
        gdClassify.setAdapter(gdAdapter);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initEvent() {
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This null check runs once, when initEvent is called. If the list is null at that moment,
        // no item listener is attached here and only the toast is shown.
        if(JingTongApplication.instance.typeList!=null){
            gdClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // All three static arrays are read with the same grid position, so they must
                    // keep the same order and length as the items the adapter shows.
                    String typeDectript = IndexClazzGridViewAdapter.clazzNames2[position];//分类描述
                    int type = IndexClazzGridViewAdapter.typeList2[position];//分类代号
                    int label = IndexClazzGridViewAdapter.labelList2[position];//分类标签
                    Intent searchIntent = new Intent(AllClassifyActivity.this, SearchForLessonActivity.class);
                    // Code -1 marks a category searched by text: its name is sent as the keyword
                    // as well as the description.
                    if(type==-1){
                        searchIntent.putExtra("keyword", IndexClazzGridViewAdapter.clazzNames2[position]);
                    }
                    searchIntent.putExtra("typeDectript", typeDectript);
                    // The code travels as a String (for example 5 becomes "5") while label stays
                    // an int extra, so the receiver must read each with the matching type.
                    searchIntent.putExtra("type", ""+type);
                    searchIntent.putExtra("label",label);
                    startActivity(searchIntent);
                }
            });
        }else{
            showToast("数据获取中..");
        }
    }


}
