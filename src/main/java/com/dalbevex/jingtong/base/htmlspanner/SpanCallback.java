/*
 * Callback that applies its span to the builder, given the calling HtmlSpanner.
 */
package com.dalbevex.jingtong.base.htmlspanner;

import android.text.SpannableStringBuilder;

public interface SpanCallback {

    public void applySpan(HtmlSpanner spanner, SpannableStringBuilder where);
}
