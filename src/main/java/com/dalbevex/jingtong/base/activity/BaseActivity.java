/*
 * Base for screens that fixes the startup order. It records the screen size, adjusts the status
 * bar, sets the layout from getLayoutRsid and binds ButterKnife views. It then runs initView,
 * initData and initEvent in that order. Subclasses can also scale fonts from the saved textSize
 * setting or restore the normal scale.
 */
package com.dalbevex.jingtong.base.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StatusBarUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 界面基类：设置布局、绑定控件，再依次初始化控件、数据和事件
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Unbinder unbinder;
    //屏幕宽高（弹窗按它定大小）
    protected int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set, so subclasses can size dialogs from width and height as
        // early as initView.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        //修改状态栏
        StatusBarUtil.setStatusBarUpper(this);
        // The layout must be in place before ButterKnife.bind, which looks views up in it.
        // initView and the later steps rely on those bound fields.
        setContentView(getLayoutRsid());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    protected abstract int getLayoutRsid();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvent();

    protected void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * 按设置里保存的字号（textSize）缩放字体
     */
    protected void initFontScale() {
        // When StringUtil.nil rejects the value, the current scale stays. A value like 1.2
        // enlarges text by 20%. A non-numeric string makes parseFloat throw NumberFormatException.
        String textSize = SharedPreferenceUtil.getData("textSize");
        if (!StringUtil.nil(textSize)) {
            setFontScale(Float.parseFloat(textSize));
        }
    }

    /**
     * 恢复标准字号
     */
    protected void resetFontSize() {
        setFontScale(1.0f);
    }

    private void setFontScale(float scale) {
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        // fontScale is written into the Resources configuration and pushed back with
        // updateConfiguration, so later resource lookups use the new scale.
        config.fontScale = scale;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
