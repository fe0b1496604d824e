package com.dalbevex.jingtong.base.layout;

import android.view.View;

/**
 * dialog基类
 *
 */
public interface BaseDialogInterface {

    /**
     * 设置当收到返回键或者dialog之外的区域是否允许dismiss
     * @return
     */
    boolean getCancelable();

    /**
     * 获取dialog的view
     * @return
     */
    View getPopupView();


}
