/*
 * Lets the user check the city and open the stage-and-grade picker, then tells the calling screen
 * whether a choice is held. The city grid shows one entry: the application's located city when it
 * has one, else the built-in default. Tapping the stage row starts IndexStageChoiceActivity for a
 * result. onActivityResult updates the label and saves stage and grade to the
 * SharedPreferences_stage file, which initView also reads on start. Both the return arrow and the
 * back key set RESULT_OK before finishing when a stage or address is held.
 */
package com.dalbevex.jingtong.index.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;

/**
 * Index_City选择 and  Index_Stage的选择
 */
public class IndexCityAndStageChoiceActivity extends BaseActivity {


    private RelativeLayout rl_stage;
    private GridView gv_city;
    private ImageView iv_return;
    private TextView tv_stage;
    @BindView(R.id.empty_head)
    LinearLayout empty_head;
    /**
     * Default single-city list. initView replaces it when a located city is known, and the grid
     * adapter reads it on every call.
     */
    String[] citys = new String[]{"东莞市"};

    @Override
    protected int getLayoutRsid() {
        return R.layout.index_city_and_stage_choice_activity;
    }

    private void initFindBar() {
        // 状态栏高度占位
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) empty_head.getLayoutParams();
            params.height = StatusBarUtil.getStatusBarHeight(this);
            empty_head.setLayoutParams(params);
            empty_head.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        initFindBar();
        if(!StringUtil.nil(JingTongApplication.instance.abstractLocation_City)){
            citys = new String[]{JingTongApplication.instance.abstractLocation_City};
        }
        gv_city = (GridView) findViewById(R.id.gv_city);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        rl_stage = (RelativeLayout) findViewById(R.id.rl_stage);
        // getView ignores the recycled view argument and builds a new bordered, centred TextView
        // on each call, with its text size given in sp.
        gv_city.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return citys.length;
            }

            @Override
            public Object getItem(int i) {
                return citys[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                TextView textView = new TextView(viewGroup.getContext());
                textView.setText(citys[i]);
                textView.setBackgroundResource(R.drawable.border_button);
                textView.setTextSize(20);//sp
                textView.setPadding(5, 5, 5, 5);
                textView.setGravity(Gravity.CENTER);
                return textView;
            }
        });

        //按钮的点击事件
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sStage is also filled from saved preferences in initView, so a stage saved
                // earlier yields RESULT_OK here even when nothing changed on this visit.
                if(!StringUtil.nil(sStage)||!StringUtil.nil(sAddress)){//让首页的Activity执行的方法
                    setResult(RESULT_OK);
                }
                IndexCityAndStageChoiceActivity.this.finish();
            }
        });

        //阶段点击事件
        rl_stage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(IndexCityAndStageChoiceActivity.this, IndexStageChoiceActivity.class);
                // Request code 0 is not checked in onActivityResult, which branches only on the
                // result code.
                startActivityForResult(intent, 0);
            }
        });
        tv_stage = (TextView) findViewById(R.id.tv_stage);
        //先从本地拿
        SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences_stage", Context.MODE_PRIVATE);
        sStage = sharedPreferences.getString("SharedPreferences_stage_choice_stage", null);
        sGrade = sharedPreferences.getString("SharedPreferences_stage_choice_grade", null);
        // Label rules, repeated in onActivityResult: if both values are empty, the placeholder
        // text is shown; if only a grade is missing, the stage alone is shown; otherwise the two
        // are joined by a middle dot. For example, stage S and grade G display as S·G.
        if (StringUtil.nil(sStage) && StringUtil.nil(sGrade)) {
            tv_stage.setText("请选择");
        } else {
            if (StringUtil.nil(sGrade)) {
                tv_stage.setText(sStage);
            } else {
                tv_stage.setText(sStage + "\u00B7" + sGrade);
            }
        }
        // Each time the screen is built with a located city, that city is written to the same
        // preferences file under the address key. commit writes synchronously on the calling
        // thread.
        if(!StringUtil.nil(JingTongApplication.instance.abstractLocation_City)){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("SharedPreferences_address_choice",JingTongApplication.instance.abstractLocation_City);
            editor.commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    /**
     * Current selection for this screen. sStage and sGrade come from saved preferences or from the
     * picker's result.
     */
    public String sStage;
    public String sGrade;
    public String sAddress;

    //回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. The picker's return arrow sends RESULT_CANCELED, so the label
        // and stored values stay as they were. An OK result with both values empty resets the
        // label to the placeholder but leaves the stored preferences untouched.
        switch (resultCode) {
            case RESULT_OK:
                sStage = data.getStringExtra("stage");
                sGrade = data.getStringExtra("grade");
                if (StringUtil.nil(sStage) && StringUtil.nil(sGrade)) {
                    tv_stage.setText("请选择");
                } else {
                    if (StringUtil.nil(sGrade)) {
                        tv_stage.setText(sStage);
                    } else {
                        tv_stage.setText(sStage + "\u00B7" + sGrade);
                    }
                    // Same file and keys that initView reads, so the next launch shows this
                    // choice.
                    SharedPreferences sharedPreferences = getSharedPreferences("SharedPreferences_stage", Context.MODE_PRIVATE);
                    //设置SharedPreferences共享文件的编辑
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("SharedPreferences_stage_choice_stage", sStage);
                    editor.putString("SharedPreferences_stage_choice_grade", sGrade);
                    editor.commit();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        if(!StringUtil.nil(sStage)||!StringUtil.nil(sAddress)){//让首页的Activity执行的方法
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
