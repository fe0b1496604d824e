/*
 * Draws a horizontal progress bar: a grey rounded track across the full width, with an orange
 * rounded bar over it whose width is the stored 0–100 percentage of the view width.
 */
package com.dalbevex.jingtong.base.layout.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条：按setProgress（0~100）的比例画出已完成部分
 */
public class LoadingCustomView extends View {
    private int progress = 0;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LoadingCustomView(Context context) {
        this(context, null);
    }

    public LoadingCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bgPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setColor(Color.parseColor("#FF7E29"));
    }

    public void setProgress(int progress) {
        // Values are clamped, so 150 becomes 100 and -5 becomes 0, and the view redraws at once.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 6 dp is the natural height; resolveSize uses it for wrap_content, caps it under AT_MOST,
        // and replaces it under EXACTLY.
        int defHeight = (int) (6 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both bars pill-shaped.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        if (progress > 0) {
            // For a width of 300 px at progress 40, the filled part spans 0 to 120 px; progress 0
            // skips this step, so only the track is drawn.
            rect.set(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
