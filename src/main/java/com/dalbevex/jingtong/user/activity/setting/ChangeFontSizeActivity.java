/*
 * Lets the user pick one of four font scales on a stepped progress bar and previews the choice on
 * a sample text view. The choice is saved under the "textSize" preference, and the font-size label
 * on the settings screen is updated. initView records the sample's base size in sp, initData
 * restores a saved scale, and initEvent listens for bar changes. initFontScale multiplies the base
 * size, so it relies on initView having run first.
 */
package com.dalbevex.jingtong.user.activity.setting;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.layout.CustomProgressBar;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;

public class ChangeFontSizeActivity extends BaseActivity {

    private static final String TAG= ChangeFontSizeActivity.class.getSimpleName();
    @BindView(R.id.user_info_tv_title)
    TextView tv_title;
    @BindView(R.id.user_info_btn_right)
    Button btn_right;
    @BindView(R.id.empty_head)//解决4.4版本无法自适应布局的问题
    LinearLayout emptyHead;
    @BindView(R.id.change_font_progressbar)
    CustomProgressBar mProgressBar;
    @BindView(R.id.change_font_tv_adjust)
    TextView tv_adjust;
    private Unbinder unbinder;

    /**
     * Scale factors indexed by bar position 0 to 3; the stored preference is the string form of
     * one of these entries.
     */
    private float[] fontSize = {0.8f, 1.0f, 1.2f,1.4f};
    private float  adTextSize;
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_change_font_size;
    }

    @Override
    protected void initView() {
        initFindBar();
        tv_title.setText(CommonUtil.getString(R.string.setting_font_size));
        btn_right.setVisibility(View.GONE);
        // Converts the sample's pixel size back to sp, e.g. 32 px at scaledDensity 2.0 gives 16
        // sp. Until this runs, adTextSize is 0 and any scale yields size 0.
        adTextSize=tv_adjust.getTextSize()/getResources().getDisplayMetrics().scaledDensity;
    }

    private void initFindBar() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams localObject = (LinearLayout.LayoutParams) emptyHead.getLayoutParams();
            localObject.height = StatusBarUtil.getStatusBarHeight(this);
            emptyHead.setLayoutParams(localObject);
            emptyHead.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {
        String textSize=SharedPreferenceUtil.getData("textSize");
        // If nothing is saved yet, the bar and the preview keep their layout defaults.
        if(textSize==null||textSize.length()<=0){
            return;
        }
        float LocSize= Float.parseFloat(SharedPreferenceUtil.getData("textSize"));
        // The exact float comparison matches because the value was saved with String.valueOf of
        // the same array entry, e.g. "1.2" parses back to 1.2f. A value not in the array leaves
        // the bar untouched.
        for(int i=0;i<fontSize.length;i++){
            if(LocSize==fontSize[i]){
                mProgressBar.initData(i);
                initFontScale(fontSize[i]);
                break;
            }
        }

    }

    @Override
    protected void initEvent() {
        mProgressBar.setOnChangeListener(new CustomProgressBar.OnChangeListener() {
            @Override
            public void onChange(int position) {
                // position indexes fontSize directly, so the listener must report 0 to 3; position
                // 2 stores "1.2" and previews at 1.2 times the base size.
                SharedPreferenceUtil.SaveData("textSize", String.valueOf(fontSize[position]));
                initFontScale(fontSize[position]);
                // Mirrors the chosen step into the settings screen's label through the static
                // SettingActivity.activity field.
                if(position==0){
                    SettingActivity.activity.tv_font_size.setText("小");
                }else if(position==1){
                    SettingActivity.activity.tv_font_size.setText("标准");
                }else if(position==2){
                    SettingActivity.activity.tv_font_size.setText("中");
                }else if(position==3){
                    SettingActivity.activity.tv_font_size.setText("大");
                }

            }
        });
    }


    @OnClick({R.id.user_info_img_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_img_return:
                finish();
                break;
        }
    }

    private void initFontScale(final float fs) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread runs this at once when already on the UI thread and posts it
                // otherwise; e.g. a base of 16 sp at 0.8 gives 12.8 sp.
                tv_adjust.setTextSize(TypedValue.COMPLEX_UNIT_SP, adTextSize*fs);
            }
        });

            }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
