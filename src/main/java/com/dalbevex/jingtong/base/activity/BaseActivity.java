package com.dalbevex.jingtong.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dalbevex.jingtong.base.util.ToastUtil;

import butterknife.ButterKnife;

/**
 * 所有界面的基类：设置布局、绑定控件，再依次初始化控件、数据和事件
 */
public abstract class BaseActivity extends AppCompatActivity {
    //输入法管理
    protected InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRsid());
        ButterKnife.bind(this);
        //获取输入法管理器
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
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
}
