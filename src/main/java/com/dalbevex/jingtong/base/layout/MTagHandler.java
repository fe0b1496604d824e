/*
 * Turns marked text into clickable spans for Html parsing. When any tag other than img reaches the
 * handler, its start offset is recorded. A closing img tag then covers the text from that offset
 * to the current end with a span. Each span gets the next number in creation order, which is
 * passed to the listener on click.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import org.xml.sax.XMLReader;

public class MTagHandler implements Html.TagHandler {

    private Context mContext;
    /**
     * Start offset from the most recent non-img tag; a later closing img uses it even if other
     * tags came between.
     */
    private int sIndex = 0;
    private int eIndex = 0;
    /**
     * Counter shared by all spans from this handler, so reusing the handler for more text
     * continues the numbering instead of restarting at 0.
     */
    private int index = 0;
    private OnPictureClickListener onPictureClickListener;

    public MTagHandler(Context context, OnPictureClickListener pictureClickListener) {
        mContext = context;
        this.onPictureClickListener = pictureClickListener;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("img")) {
            if (!opening) {
                eIndex = output.length();
                output.setSpan(new MSpan(), sIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            sIndex = output.length();
        }
    }

    private class MSpan extends ClickableSpan {

        int position = 0;

        public MSpan() {
            this.position = index;
            index++;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(0xFF000000);
            textPaint.setAntiAlias(true);
            textPaint.setUnderlineText(false);
            // The base class gets this new black, non-underlined paint rather than ds.
            super.updateDrawState(textPaint);
        }

        @Override
        public void onClick(View widget) {
            if (onPictureClickListener != null) {
                onPictureClickListener.onPicCLick(position);
            }
        }
    }

    public interface OnPictureClickListener {
        void onPicCLick(int position);
    }
}
