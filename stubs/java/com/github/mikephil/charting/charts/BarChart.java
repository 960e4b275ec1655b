// Stands in for MPAndroidChart (not served by any registry): a bar chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * One bar per entry, centred on its x and as wide as the data's bar width. A selected bar takes
 * its data set's highlight colour.
 */
public class BarChart extends Chart<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXPadding() {
        // This stub always leaves half a bar width of room on each side. MPAndroidChart adds that
        // padding only after setFitBars(true).
        return data != null ? data.getBarWidth() / 2f : 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2f;
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        List<BarDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            BarDataSet set = sets.get(i);
            YAxis.AxisDependency dependency = set.getAxisDependency();
            float base = pixelY(baseY(dependency), dependency);
            List<BarEntry> entries = set.getEntries();
            for (int j = 0; j < entries.size(); j++) {
                BarEntry e = entries.get(j);
                float top = pixelY(e.getY(), dependency);
                paint.setColor(isHighlighted(i, e) ? set.getHighLightColor() : set.getColor(j));
                canvas.drawRect(pixelX(e.getX() - half), Math.min(top, base),
                        pixelX(e.getX() + half), Math.max(top, base), paint);
            }
        }
    }

    @Override
    protected Highlight getHighlightAt(float touchX, float touchY) {
        float x = valueX(touchX);
        float half = data.getBarWidth() / 2f;
        List<BarDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            BarDataSet set = sets.get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (BarEntry e : set.getEntries()) {
                if (Math.abs(x - e.getX()) <= half) {
                    return new Highlight(e.getX(), i);
                }
            }
        }
        return null;
    }
}
