// Stands in for MPAndroidChart (not served by any registry): the area of the view the data is
// drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Holds the content rectangle the chart computed on its last draw.
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
