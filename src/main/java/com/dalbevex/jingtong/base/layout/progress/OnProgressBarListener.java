/*
 * Callback contract receiving a current progress value and its total.
 */
package com.dalbevex.jingtong.base.layout.progress;

public interface OnProgressBarListener {
    void onProgressChange(int current, int count);
}
