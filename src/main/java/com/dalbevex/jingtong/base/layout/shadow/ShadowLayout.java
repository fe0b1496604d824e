/*
 * Paints a soft shadow behind each visible child before the children themselves are drawn. For
 * every visible child, dispatchDraw fills a rectangle with the child's bounds using a paint whose
 * shadow layer is offset by shadowDistance along shadowAngle and blurred by shadowRadius. A radius
 * of 0 or isShadowed false turns the effect off. Each setter invalidates, so a change shows on the
 * next frame.
 */
package com.dalbevex.jingtong.base.layout.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 给子视图加阴影的布局：阴影按角度和距离偏移，半径决定模糊程度
 */
public class ShadowLayout extends FrameLayout {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean isShadowed = true;
    private float shadowAngle = 45;
    private float shadowDistance = 0;
    private float shadowRadius = 0;
    private int shadowColor = Color.parseColor("#33000000");

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This clears the flag that lets a ViewGroup skip its own drawing pass, so the custom
        // drawing runs even without a background.
        setWillNotDraw(false);
        // Paint shadow layers on shapes are drawn only in software rendering on many Android
        // versions, so this layout renders in a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setIsShadowed(boolean isShadowed) {
        this.isShadowed = isShadowed;
        invalidate();
    }

    public void setShadowAngle(float shadowAngle) {
        this.shadowAngle = shadowAngle;
        invalidate();
    }

    public void setShadowDistance(float shadowDistance) {
        this.shadowDistance = shadowDistance;
        invalidate();
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Both the flag and a positive radius are needed; with the default radius of 0, only the
        // children are drawn.
        if (isShadowed && shadowRadius > 0) {
            double rad = Math.toRadians(shadowAngle);
            // The angle is converted from polar form, with y pointing down: at 45° and distance 10
            // both offsets are about 7.07 px, and at 90° the shadow falls straight below.
            float dx = (float) (shadowDistance * Math.cos(rad));
            float dy = (float) (shadowDistance * Math.sin(rad));
            shadowPaint.setColor(shadowColor);
            // The rectangle itself is filled with the shadow colour too, so a child with an opaque
            // background must cover it for only the offset blur to show.
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    // Child bounds are already in this layout's coordinates, so the rectangle
                    // lines up with the child.
                    rect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                    canvas.drawRect(rect, shadowPaint);
                }
            }
        }
        // Children are drawn after the shadows, so they appear on top.
        super.dispatchDraw(canvas);
    }
}
