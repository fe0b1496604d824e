/*
 * An activity that inflates activity_remanent and adds no setup, data loading or event handling of
 * its own.
 */
package com.dalbevex.jingtong.lesson.activity.lesson;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;

public class RemanentActivity extends BaseActivity {

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_remanent;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
