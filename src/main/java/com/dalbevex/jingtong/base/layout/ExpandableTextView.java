/*
 * Text view capped at four lines. Each click on the view toggles it between that cap and no limit
 * and tells the listener the new state.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开收起的文本：默认最多显示几行，点击展开全文，再点击收起
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {
    //收起时显示的最多行数
    private static final int MAX_COLLAPSED_LINES = 4;
    private boolean isExpanded = false;
    private OnExpandStateChangeListener listener;

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean isExpanded);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMaxLines(MAX_COLLAPSED_LINES);
        // The view is its own click listener, so calling setOnClickListener from outside replaces
        // the toggle.
        setOnClickListener(this);
    }

    public void setListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置文本，并把[start,end)之间的文字设为指定颜色
     */
    public void setText(String text, int color, int start, int end) {
        SpannableString ss = new SpannableString(text);
        // start and end must lie within text, or setSpan throws; characters start through end - 1
        // are coloured.
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ss);
    }

    @Override
    public void onClick(View v) {
        isExpanded = !isExpanded;
        // Integer.MAX_VALUE lines removes the limit, so all of the text shows when expanded.
        setMaxLines(isExpanded ? Integer.MAX_VALUE : MAX_COLLAPSED_LINES);
        if (listener != null) {
            listener.onExpandStateChanged(isExpanded);
        }
    }
}
