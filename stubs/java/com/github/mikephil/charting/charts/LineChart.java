// Stands in for MPAndroidChart (not served by any registry): a line chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Joins the entries of each data set in list order, with an optional dot on each. A selected
 * entry gets a vertical line in the highlight colour.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXPadding() {
        return 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float d = density();
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            YAxis.AxisDependency dependency = set.getAxisDependency();
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            for (int j = 0; j < entries.size(); j++) {
                Entry e = entries.get(j);
                if (j == 0) {
                    path.moveTo(pixelX(e.getX()), pixelY(e.getY(), dependency));
                } else {
                    path.lineTo(pixelX(e.getX()), pixelY(e.getY(), dependency));
                }
            }
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.5f * d);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);

            for (int j = 0; j < entries.size(); j++) {
                Entry e = entries.get(j);
                float x = pixelX(e.getX());
                if (isHighlighted(i, e)) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(set.getHighLightColor());
                    // Only a vertical line marks the selected entry in this stub, while
                    // MPAndroidChart's line data sets draw a horizontal line through the point as
                    // well by default.
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    // Dots take the data set's own colours in this stub, whereas MPAndroidChart
                    // keeps separate circle colours that setColor does not change.
                    paint.setColor(set.getColor(j));
                    canvas.drawCircle(x, pixelY(e.getY(), dependency), 3f * d, paint);
                }
            }
        }
    }

    /**
     * The entry whose x is nearest the touch, within 20 dp.
     */
    @Override
    protected Highlight getHighlightAt(float touchX, float touchY) {
        // A touch farther than 20 dp from every entry selects nothing in this stub, whereas
        // MPAndroidChart allows 500 dp by default.
        float best = 20f * density();
        Highlight found = null;
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                float distance = Math.abs(pixelX(e.getX()) - touchX);
                if (distance <= best) {
                    best = distance;
                    found = new Highlight(e.getX(), i);
                }
            }
        }
        return found;
    }
}
