/*
 * Shows or hides the soft keyboard for an EditText through InputMethodManager. Both methods do
 * nothing if either argument is null.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 编辑框工具类
 */

public class EditorUtil {

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Context context,EditText edit) {
        if (edit == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes through the field's window token, with no flags.
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    /**
     * 弹出软键盘
     */
    public static void showSoftKeyboard(Context context, EditText edit) {
        if (edit == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without forcing it.
        imm.showSoftInput(edit, 0);
    }
}
