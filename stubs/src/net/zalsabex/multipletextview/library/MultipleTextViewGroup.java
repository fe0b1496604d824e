// Stand-in for multipletextview's net.zalsabex.multipletextview.library.MultipleTextViewGroup:
// a group that lays a list of texts out as TextViews, line after line, wrapping at its width
// (or in columnNum equal columns), and tells its listener which item was clicked.
// Attributes are read through the first commit's net.zalsabex.multipletextview.library.R.
package net.zalsabex.multipletextview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class MultipleTextViewGroup extends ViewGroup {

    public interface OnMultipleTVItemClickListener {
        void onMultipleTVItemClick(View view, int position);
    }

    private float textSize;
    private int textColor;
    private int wordMargin;
    private int lineMargin;
    private int textBackground;
    private int paddingLeft, paddingRight, paddingTop, paddingBottom;
    private boolean overspread;
    private int columnNum;
    private OnMultipleTVItemClickListener listener;

    public MultipleTextViewGroup(Context context) {
        this(context, null);
    }

    public MultipleTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultipleTextViewGroup);
        textSize = a.getDimension(R.styleable.MultipleTextViewGroup_textSize, 14 * context.getResources().getDisplayMetrics().scaledDensity);
        textColor = a.getColor(R.styleable.MultipleTextViewGroup_textColor, Color.BLACK);
        wordMargin = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textWordMargin, (int) (5 * dp));
        lineMargin = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textLineMargin, (int) (5 * dp));
        textBackground = a.getResourceId(R.styleable.MultipleTextViewGroup_textBackground, 0);
        paddingLeft = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textPaddingLeft, (int) (8 * dp));
        paddingRight = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textPaddingRight, (int) (8 * dp));
        paddingTop = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textPaddingTop, (int) (4 * dp));
        paddingBottom = a.getDimensionPixelSize(R.styleable.MultipleTextViewGroup_textPaddingBottom, (int) (4 * dp));
        overspread = a.getBoolean(R.styleable.MultipleTextViewGroup_overspread, false);
        columnNum = a.getInt(R.styleable.MultipleTextViewGroup_columnNum, 0);
        a.recycle();
    }

    public void setOnMultipleTVItemClickListener(OnMultipleTVItemClickListener listener) {
        this.listener = listener;
    }

    public void setTextViews(List<String> texts) {
        removeAllViews();
        if (texts == null) {
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(texts.get(i));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setTextColor(textColor);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER);
            if (textBackground != 0) {
                tv.setBackgroundResource(textBackground);
            }
            tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMultipleTVItemClick(v, position);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = layoutLines(width, false);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutLines(r - l, true);
    }

    /** 逐行排列子 View：测量（layout=false）或放置（layout=true），返回所需高度 */
    private int layoutLines(int width, boolean layout) {
        int avail = width - getPaddingLeft() - getPaddingRight();
        int columnWidth = columnNum > 0 ? (avail - (columnNum - 1) * wordMargin) / columnNum : 0;
        int top = getPaddingTop(), start = 0, count = getChildCount();
        while (start < count) {
            int end = start, used = 0, lineHeight = 0;
            while (end < count) {
                View child = getChildAt(end);
                if (!layout) {
                    child.measure(columnWidth > 0 ? MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY)
                                    : MeasureSpec.makeMeasureSpec(avail, MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                }
                int w = child.getMeasuredWidth() + (end > start ? wordMargin : 0);
                boolean full = columnNum > 0 ? end - start >= columnNum : used + w > avail;
                if (end > start && full) {
                    break;
                }
                used += w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                end++;
            }
            if (layout) {
                int extra = overspread && columnNum <= 0 ? Math.max(0, avail - used) / (end - start) : 0;
                int left = getPaddingLeft();
                for (int i = start; i < end; i++) {
                    View child = getChildAt(i);
                    int w = child.getMeasuredWidth() + extra;
                    child.layout(left, top, left + w, top + child.getMeasuredHeight());
                    left += w + wordMargin;
                }
            }
            top += lineHeight + (end < count ? lineMargin : 0);
            start = end;
        }
        return top + getPaddingBottom();
    }
}
