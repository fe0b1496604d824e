/*
 * Text watcher that cuts the given field back to maxLen characters after a change and otherwise
 * reports the current length.
 */
package com.dalbevex.jingtong.base.layout;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入字数限制：超过最大字数时截掉多出的部分，并回调当前字数
 */
public class MaxLengthWatcher implements TextWatcher {
    private int maxLen;
    private EditText editText;
    private OnTextChangeListener textChangeListener;

    public interface OnTextChangeListener {
        void onTextChang(int textNum);
    }

    public MaxLengthWatcher(int maxLen, EditText editText) {
        this.maxLen = maxLen;
        this.editText = editText;
    }

    public void setTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // The caret end is capped at maxLen, and -1 (no selection) puts the caret at the end.
            // E.g. 13 characters with maxLen 10 and the caret at 13 leave 10 characters with the
            // caret at 10.
            int selEnd = Math.min(Selection.getSelectionEnd(s), maxLen);
            editText.setText(s.subSequence(0, maxLen));
            Editable text = editText.getText();
            Selection.setSelection(text, selEnd < 0 ? text.length() : selEnd);
            // No count is reported for the overlong text; if this watcher is on the same field,
            // setText runs afterTextChanged again and that pass reports it.
            return;
        }
        if (textChangeListener != null) {
            textChangeListener.onTextChang(s.length());
        }
    }
}
