/*
 * Generic callback for a click or long-click on one item, with its parent, view, item and
 * position.
 */
package com.dalbevex.jingtong.search.adapter.choosecity;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {

    void onItemClick(ViewGroup parent, View view, T o, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T o, int position);
}
