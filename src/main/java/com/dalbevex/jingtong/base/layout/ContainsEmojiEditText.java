/*
 * Edit text with an input filter that removes every code point isEmoji matches from typed or
 * pasted text and keeps the rest in order.
 */
package com.dalbevex.jingtong.base.layout;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情符号的输入框：输入的表情字符被过滤掉
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Stays null while nothing is removed, so the filter returns null and the input is
                // accepted unchanged.
                StringBuilder sb = null;
                for (int i = start; i < end; ) {
                    int cp = Character.codePointAt(source, i);
                    int len = Character.charCount(cp);
                    if (isEmoji(cp)) {
                        if (sb == null) {
                            // On the first match, copies the text before it; e.g. "a", emoji, "b"
                            // puts "a" here, then "b" is appended and "ab" is returned.
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.appendCodePoint(cp);
                    }
                    // Steps by code point, so a surrogate pair is tested and dropped as one
                    // character.
                    i += len;
                }
                return sb == null ? null : sb.toString();
            }
        }});
    }

    /**
     * 是否表情字符
     */
    private static boolean isEmoji(int cp) {
        return cp >= 0x1F000
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D || cp == 0x20E3;
    }
}
