/*
 * Image view drawn through a rounded-rectangle clip covering the whole view, with the corner
 * radius in pixels taken from setCurrRound.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：按setCurrRound设置的圆角半径（像素）裁剪显示
 */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Corner radius in pixels; it is 0 until set, which gives a plain rectangle clip.
     */
    private int currRound;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCurrRound(int currRound) {
        this.currRound = currRound;
        // Redraws so the new radius shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // The same radius is used on both axes; e.g. 20 on a 200 by 100 view rounds each corner
        // with a 20-pixel arc.
        clipPath.addRoundRect(rect, currRound, currRound, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
