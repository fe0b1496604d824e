/*
 * Lays out the first child at the centre and spreads the rest evenly on a circle around it,
 * starting straight above and going clockwise. The radius comes from a dp styled attribute
 * converted to pixels. It falls back to a third of the width when the attribute is absent or the
 * radius is negative.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.util.DisplayUtil;

/**
 * 圆形自动吸附布局
 *
 */
public class CircularDistributionLayout extends ViewGroup {

    /**
     * Null when built without attributes; resolved in onLayout.
     */
    private Integer mR = null;

    public CircularDistributionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.cidi);
        // Reads index 0 of the cidi attributes, defaulting to -1 dp.
        mR = DisplayUtil.dip2px(getContext(), array.getInt(0, -1));
    }

    public CircularDistributionLayout(Context context) {
        super(context);
    }

    public CircularDistributionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so that their measured sizes are valid in onLayout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();
        int cl = 0, ct = 0, cr = 0, cb = 0, cWidth = 0, cHeight = 0;
        if (mR == null || mR < 0) {//R取布局的1/3
            // The fallback is stored back into mR, so it is computed once and kept even if the
            // width changes.
            mR = getWidth() / 3;
        }
        if(cCount>0){
        //布局子view中心view
        View childView = getChildAt(0);
        cWidth = childView.getMeasuredWidth();
        cHeight = childView.getMeasuredHeight();
        cl = getWidth() / 2 - cWidth / 2;
        ct = getHeight() / 2 - cHeight / 2;
        cr = cl + cWidth;
        cb = ct + cHeight;
        childView.layout(cl, ct, cr, cb);
        // The centre child is used up, so the loop counts only the surrounding children and
        // offsets its index by one.
        cCount--;
    }
        //布局周围view
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i + 1);
            cWidth = childView.getMeasuredWidth();
            cHeight = childView.getMeasuredHeight();
            Log.i("CiDiLayout", "v:" + (360 / cCount * i));
            Log.i("CiDiLayout", "sin:" + Math.sin((360 / cCount * i) * Math.PI / 180));
            Log.i("CiDiLayout", "cos:" + Math.cos((360 / cCount * i) * Math.PI / 180));

            // The angle step is in whole degrees. With 4 children they sit at 0, 90, 180 and 270,
            // the first directly above the centre; with 7 children the step is 51 degrees, leaving
            // a 54-degree last gap.
            cl = (int) (getWidth() / 2 + mR * Math.sin((360 / cCount * i) * Math.PI / 180) - cWidth / 2);
            ct = (int) (getHeight() / 2 - mR * Math.cos((360 / cCount * i) * Math.PI / 180) - cHeight / 2);
            cr = cl + cWidth;
            cb = ct + cHeight;
            Log.i("CiDiLayout", cl + "-" + ct + "-" + cr + "-" + cb);
            childView.layout(cl, ct, cr, cb);
        }
    }
}
