/*
 * Base fragment that acts once its host activity exists. It sets the status bar, enables the
 * options menu and caches the input-method manager, then calls the subclass hooks initView,
 * initData and initEvent in that order. It also offers a helper that hides the soft keyboard.
 */
package com.dalbevex.jingtong.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dalbevex.jingtong.base.util.StatusBarUtil;

 public abstract class BaseFragment  extends Fragment {
    //输入法管理
    protected InputMethodManager inputMethodManager;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //修改状态栏
        StatusBarUtil.setStatusBarUpper(getActivity());
        setHasOptionsMenu(true);
        //获取输入法管理器
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hooks run after onCreateView, so views bound there are ready. A subclass can rely on
        // initView finishing before initData.
        initView();
        initData();
        initEvent();
    }


    protected abstract void initView();
    protected abstract void initData();
    protected abstract void initEvent();


    /**
     * 隐藏键盘
     */
    protected void hideSoftKeyboard() {
        // Nothing is hidden when the window's soft input mode is the hidden state. It is also
        // skipped when no view has focus, since there is then no window token to pass.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
