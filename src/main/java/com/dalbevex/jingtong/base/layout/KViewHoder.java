/*
 * RecyclerView holder that adds a public click-enable flag, true by default, and an int type tag,
 * 0 by default.
 */
package com.dalbevex.jingtong.base.layout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class KViewHoder extends RecyclerView.ViewHolder {
    /** 是否允许点击*/
    public boolean __enableOnClick__ = true;
    public int type = 0;

    public KViewHoder(View itemView) {
        super(itemView);
    }
}
