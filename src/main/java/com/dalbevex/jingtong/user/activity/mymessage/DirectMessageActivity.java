/*
 * Shows the direct-message screen by inflating its layout; the view, data and event hooks are
 * empty, so nothing is loaded or bound.
 */
package com.dalbevex.jingtong.user.activity.mymessage;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;

/**
 * 私信
 */

public class DirectMessageActivity extends BaseActivity {
    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_direct_message;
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
