package com.dalbevex.jingtong.base.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 动画工具类
 */

public class AnimatorUtil {

    /**
     * 从右向左移动
     * @param view
     * @param start 开始位置
     * @param end 结束位置
     * @return
     */
    public static Animator rightToLeft(View view, float start, float end){
        // All four helpers use a fixed 500 ms duration. Direction comes only from start and end,
        // so rightToLeft and leftToRight build identical animators.
        Animator animator = ObjectAnimator.ofFloat(view,"translationX",start,end).setDuration(500);
        return animator;
    }

    /**
     * 从左向右移动
     * @param view
     * @param start 开始位置
     * @param end 结束位置
     * @return
     */
    public static Animator leftToRight(View view, float start, float end){
        Animator animator = ObjectAnimator.ofFloat(view,"translationX",start,end).setDuration(500);
        return animator;
    }

    /**
     * 从底部向顶部移动
     * @param view
     * @param start 开始位置
     * @param end 结束位置
     * @return
     */
    public static Animator bottomToTop(View view, float start, float end){
        // The values are translationY offsets from the layout position. The caller must call
        // start().
        Animator animator = ObjectAnimator.ofFloat(view,"translationY",start,end).setDuration(500);
        return animator;
    }

    /**
     * 从顶部向底部移动
     * @param view
     * @param start 开始位置
     * @param end 结束位置
     * @return
     */
    public static Animator topToBottom(View view, float start, float end){
        Animator animator = ObjectAnimator.ofFloat(view,"translationY",start,end).setDuration(500);
        return animator;
    }
}
