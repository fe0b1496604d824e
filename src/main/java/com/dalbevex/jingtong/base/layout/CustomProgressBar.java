/*
 * Custom view that draws a horizontal track with four small stop dots and a larger draggable
 * circle (the thumb). A press near the thumb starts a drag in which the thumb follows the finger
 * and the listener gets the nearest stop index, and on release the thumb snaps to that stop.
 * onDraw recomputes the stop positions from the measured size on every draw. initData picks the
 * stop the thumb jumps to on the next draw.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.dalbevex.jingtong.R;

public class CustomProgressBar extends View {

    private static final String TAG = CustomProgressBar.class.getSimpleName();

    /**
     * X centers of the four stops; with width 300, radius 30 and smallR 6 they come to 36, 110,
     * 190 and 264.
     */
    private float[] positionX;
    private Paint linePaint, circlePaint, circleBgPaint;
    private float radius;
    private float smallR;
    private float barThickness;
    /**
     * Thumb center; null until initData or the first draw creates it, after which touch events
     * move it in place.
     */
    private Point tempP;
    /**
     * Set when a press lands on the thumb; move and up events only act while it is true.
     */
    private boolean flag;

    private int lineWidth, lineHeight;
    private int lastXIndex;
    /**
     * When set, the next draw moves the thumb to stop lastXIndex (which must be 0 to 3) and then
     * clears this flag.
     */
    private boolean isFirst;
    private OnChangeListener onChangeListener;

    public CustomProgressBar(Context context) {
        super(context);
        initPaint(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context, attrs);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); // Always call this
    }

    /**
     * Takes effect on the next draw; the y taken from lineHeight may be zero before measuring, but
     * onDraw rebuilds the point while isFirst is set.
     */
    public void initData(int position) {
        lastXIndex = position;
        tempP = new Point(0, lineHeight / 2);
        isFirst = true;
    }

    private void initPaint(Context context, AttributeSet attrs) {
        linePaint = new Paint();
        circlePaint = new Paint();
        circleBgPaint = new Paint();

        // Reads attributes 0 and 1 of the styleable as thumb radius and track thickness in pixels,
        // defaulting to 30 and 4; recycle runs in finally even if reading throws.
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.CustomProgressBar);
        try {
            radius = type.getDimensionPixelOffset(0, 30);
            barThickness = type.getDimensionPixelOffset(1, 4);
        } finally {
            type.recycle();
        }

        linePaint.setColor(getResources().getColor(R.color.theme_color));
        linePaint.setAntiAlias(true);

        circlePaint.setColor(getResources().getColor(R.color.lesson_type_unselected_bg));
        circlePaint.setAntiAlias(true);

        circleBgPaint.setColor(getResources().getColor(R.color.divider_gray));
        circleBgPaint.setStrokeWidth(2);
        circleBgPaint.setAntiAlias(false);
        // Stroke style makes an outline ring; onDraw draws it one pixel wider than the filled
        // thumb so it borders it.
        circleBgPaint.setStyle(Paint.Style.STROKE);

        smallR = dpToPx(3, getResources());
        positionX = new float[4];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        lineWidth = getMeasuredWidth();
        lineHeight = getMeasuredHeight();

        // The end stops sit smallR inside radius so their dots stay on the track; the middle stops
        // split radius to width minus radius into thirds.
        positionX[0] = (float) smallR + radius;
        positionX[1] = (float) (lineWidth - 2 * radius) / 3 + radius;
        positionX[2] = (float) (lineWidth - 2 * radius) / 3 * 2 + radius;
        positionX[3] = (float) lineWidth - smallR - radius;

        linePaint.setColor(getResources().getColor(R.color.theme_color));
        canvas.drawRect(radius, lineHeight / 2 - barThickness / 2, lineWidth - radius, lineHeight / 2 + barThickness / 2, linePaint);
        canvas.drawCircle(positionX[0], lineHeight / 2, smallR, linePaint);
        canvas.drawCircle(positionX[1], lineHeight / 2, smallR, linePaint);
        canvas.drawCircle(positionX[2], lineHeight / 2, smallR, linePaint);
        canvas.drawCircle(positionX[3], lineHeight / 2, smallR, linePaint);

        // Without initData the thumb starts at x equal to radius; after initData it jumps once to
        // its stop, and later draws keep the position set by touch.
        if (tempP == null) {
            tempP = new Point((int) radius, lineHeight / 2);
        } else if (isFirst) {
            tempP = new Point((int) positionX[lastXIndex], lineHeight / 2);
            isFirst = false;
        }
        canvas.drawCircle(tempP.x, tempP.y, radius + 1, circleBgPaint);
        canvas.drawCircle(tempP.x, tempP.y, radius, circlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only x is checked, within 10 px of the thumb center and inside the view; the y
                // of the press is ignored.
                if (event.getX() >= tempP.x - 10 && event.getX() <= tempP.x + 10
                        && event.getX() >= 0 && event.getX() <= lineWidth) {
                    flag = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (flag) {
                    // For x 150 with the stops above, 110 and 190 are both 40 away, and the strict
                    // comparison keeps the lower index 1.
                    if (event.getX() >= radius && event.getX() <= (lineWidth - radius)) {
                        tempP.set((int) event.getX(), lineHeight / 2);

                        float minDistance = 10000;
                        for (int i = 0; i < positionX.length; i++) {
                            if (Math.abs(event.getX() - positionX[i]) < minDistance) {
                                minDistance = Math.abs(event.getX() - positionX[i]);
                                tempIndex = i;
                            }
                        }
                        if (onChangeListener != null) {
                            onChangeListener.onChange(tempIndex);
                        }

                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (flag) {
                    // Outside the track the thumb stays put, but the listener is still called with
                    // the last tempIndex.
                    if (event.getX() >= radius && event.getX() <= (lineWidth - radius)) {
                        float minDistance = 10000;
                        for (int i = 0; i < positionX.length; i++) {
                            if (Math.abs(event.getX() - positionX[i]) < minDistance) {
                                minDistance = Math.abs(event.getX() - positionX[i]);
                                tempIndex = i;
                            }
                        }
                        tempP.set((int) positionX[tempIndex], lineHeight / 2);
                    }
                    if (onChangeListener != null) {
                        onChangeListener.onChange(tempIndex);
                    }

                    invalidate();
                }
                break;
            default:
                break;
        }

        // Returning true for every action keeps later move and up events coming to this view.
        return true;
    }

    public float dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return px;
    }

    /**
     * Nearest stop index shared by move and up handling; it starts at 0 and keeps its value
     * between gestures.
     */
    int tempIndex = 0;


    public interface OnChangeListener {
        void onChange(int i);
    }
}
