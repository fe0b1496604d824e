// Stand-in for com.azoft.carousellayoutmanager.DefaultChildSelectionListener:
// a click on the centre item goes to the listener, a click on another item scrolls it to the centre.
package com.azoft.carousellayoutmanager;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultChildSelectionListener {

    public interface OnCenterItemClickListener {
        void onCenterItemClicked(@NonNull RecyclerView recyclerView, @NonNull CarouselLayoutManager carouselLayoutManager, @NonNull View v);
    }

    private DefaultChildSelectionListener() {
    }

    /**
     * Returns nothing and keeps no listener object, whereas the library's initCenterItemListener
     * returns the DefaultChildSelectionListener it creates.
     */
    public static void initCenterItemListener(@NonNull final OnCenterItemClickListener listener,
                                              @NonNull final RecyclerView recyclerView,
                                              @NonNull final CarouselLayoutManager layoutManager) {
        final View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = recyclerView.getChildLayoutPosition(v);
                if (position == layoutManager.getCenterItemPosition()) {
                    listener.onCenterItemClicked(recyclerView, layoutManager, v);
                } else if (position != RecyclerView.NO_POSITION) {
                    recyclerView.smoothScrollToPosition(position);
                }
            }
        };
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(click);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }
}
