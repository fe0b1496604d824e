// Stand-in for com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener:
// shrinks each carousel child by its distance from the centre item.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {
    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = 1f - 0.2f * Math.min(1f, Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
