/*
 * Builds ready-to-start AnimatorSets that slide a view into place while fading it in from 40%
 * opacity. One version slides from below by a fixed offset; the other slides from above by a
 * distance and duration the caller gives. The caller starts the returned set.
 */
package com.dalbevex.jingtong.base.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 弹窗动画
 */
public class SimpleAnimUtil {

    /**
     * 从底部滑入
     */
    public static AnimatorSet getDefaultSlideFromBottomAnimationSet(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 250, 0).setDuration(400),
                ObjectAnimator.ofFloat(view, "alpha", 0.4f, 1).setDuration(400 * 3 / 2));
        // The set-level interpolator is applied to both child animators, so the slide and the fade
        // both ease out.
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    /**
     * 从顶部滑入
     *
     * @param distance 滑动距离(dp)
     * @param duration 时长(ms)
     */
    public static AnimatorSet getDefaultSlideFromTopAnimationSet(View view, int distance, int duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", -CommonUtil.dp2px(distance), 0).setDuration(duration),
                ObjectAnimator.ofFloat(view, "alpha", 0.4f, 1).setDuration(duration));
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }
}
