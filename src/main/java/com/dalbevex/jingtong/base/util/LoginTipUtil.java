/*
 * Constructing the class shows a confirm dialog at once; there is no separate show step. The
 * positive button starts LoginActivity from the stored context, and the negative button has no
 * handler of its own.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.user.activity.login.LoginActivity;

/**
 * 提示登录：弹出"请先登录"的对话框，确定后打开登录页面
 */
public class LoginTipUtil {
    /**
     * Kept so the positive-button callback can start LoginActivity after the constructor has
     * returned.
     */
    private Context context;

    public LoginTipUtil(Context context) {
        // A null message leads to the default content text.
        this(context, null);
    }

    /**
     * @param msg 提示内容，为空时显示默认提示
     */
    public LoginTipUtil(Context context, String msg) {
        this.context = context;
        // The context must be able to host a dialog, normally an Activity.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .title(R.string.warm_tip);
        // StringUtil.nil decides between the default string resource and the caller's text.
        if (StringUtil.nil(msg)) {
            builder.content(R.string.login_tip_content);
        } else {
            builder.content(msg);
        }
        builder.positiveText(R.string.login_sure)
                .negativeText(R.string.login_cancle)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(LoginTipUtil.this.context, LoginActivity.class);
                        LoginTipUtil.this.context.startActivity(intent);
                    }
                })
                .show();
    }
}
