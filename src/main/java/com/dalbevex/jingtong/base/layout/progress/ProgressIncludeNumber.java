/*
 * Draws a horizontal progress bar with a percentage label. Every constructor calls initPaint,
 * which reads the progress values, text size and colors from XML attributes and sets up three
 * paints. onDraw fills the track, overlays a rectangle proportional to current over maximum
 * progress, and writes the percentage beside the fill's edge.
 */
package com.dalbevex.jingtong.base.layout.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.dalbevex.jingtong.R;

/**
 * Description : 绘制百分比进度条
 */
public class ProgressIncludeNumber extends View {
    /**
     * Refreshed from the measured size at the start of every draw.
     */
    private int width = 0, height = 0;
    //当前进度和最大进度
    private int currentProgress, countProgress;
    //进度条宽度
    private int progressWidth = 0;
    //进度百分比标签、进度背景色、当前进度背景
    private int textSize, progressBackgroundColor, progressColor, textColor;
    /**
     * linePaint1 fills the full track, linePaint2 the completed part, tvPaint draws the label.
     */
    private Paint linePaint1, linePaint2, tvPaint;

    public ProgressIncludeNumber(Context context) {
        super(context);
        initPaint(context, null);
    }

    public ProgressIncludeNumber(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public ProgressIncludeNumber(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProgressIncludeNumber(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(context, attrs);
    }

    private void initPaint(Context context, @Nullable AttributeSet attrs) {
        linePaint1 = new Paint();
        linePaint2 = new Paint();
        tvPaint = new Paint();
        // Attributes are read by position within the styleable array, so indices 0 to 5 must match
        // its declaration order.
        TypedArray type=context.obtainStyledAttributes(attrs,R.styleable.ProgressIncludeNumber);
        try{
            countProgress=type.getInteger(0,100);
            currentProgress=type.getInteger(1,0);
            // The default of 16 is in raw pixels, not scaled units.
            textSize=type.getDimensionPixelOffset(5,16);
            progressBackgroundColor=type.getColor(2,getResources().getColor(R.color.colorPrimary));
            progressColor=type.getColor(3,getResources().getColor(R.color.colorAccent));
            textColor=type.getColor(4,getResources().getColor(R.color.white));
        }catch (Exception e){
            e.printStackTrace();
            e.toString();
        }finally {
            // Recycling in finally returns the array even if a read throws; fields not yet read
            // keep their zero defaults.
            type.recycle();
        }

        //设置背景色
        linePaint1.setColor(progressBackgroundColor);
        //抗锯齿
        linePaint1.setAntiAlias(true);
        //实心
        linePaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint2.setColor(progressColor);
        linePaint2.setAntiAlias(true);
        linePaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        tvPaint.setColor(textColor);
        tvPaint.setAntiAlias(true);
        tvPaint.setTextSize(textSize);
    }

    private void setCurrentProgress(int progress){
        currentProgress=progress;
    }
    private void setCountProgress(int progress){
        countProgress=progress;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width=getMeasuredWidth();
        height=getMeasuredHeight();
        float percent=0f;
        if (currentProgress!=0){
            // E.g. 30 of 100 gives 0.3; a zero current skips the division.
            percent=(float)currentProgress/(float)countProgress;
        }
        canvas.drawRect(0,0,width,height,linePaint1);
        if (percent!=0){
            // E.g. a width of 500 at 0.3 gives a fill 150 pixels wide.
            progressWidth=(int)(width*percent);
        }
        canvas.drawRect(0,0,progressWidth,height,linePaint2);
        // Near the left edge the label starts at the fill's end; with textSize 16 the cutoff is 48
        // pixels.
        if (progressWidth<textSize*3){
            // Float formatting keeps a decimal part, so 0.5 prints "50.0%"; the baseline
            // (height+textSize/2)/2 with height 40 and textSize 16 is 24.
            canvas.drawText(percent * 100+"%",progressWidth,(height+textSize/2)/2, tvPaint);
        }else if (progressWidth>width-textSize*3){
            // Near the right edge the label shifts left by three text sizes to stay inside; width
            // 500 and fill 480 put it at 432.
            canvas.drawText(percent * 100+"%",progressWidth-textSize*3,(height+textSize/2)/2, tvPaint);
        }else {
            canvas.drawText(percent * 100+"%",progressWidth,(height+textSize/2)/2, tvPaint);
        }
    }
}
