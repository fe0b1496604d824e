/*
 * Alignment span that always reports ALIGN_NORMAL, aligning covered paragraphs to their leading
 * edge.
 */
package com.dalbevex.jingtong.base.htmlspanner.spans;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public class AlignNormalSpan implements AlignmentSpan {

    @Override
    public Layout.Alignment getAlignment() {

        return Layout.Alignment.ALIGN_NORMAL;
    }
}
