// Stands in for MPAndroidChart (not served by any registry): the data sets a chart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<T> dataSets = new ArrayList<>();

    public void addDataSet(T dataSet) {
        dataSets.add(dataSet);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /**
     * Drops every data set.
     */
    public void clearValues() {
        dataSets.clear();
    }

    /**
     * Applies to the data sets held now; sets added later keep their own setting.
     */
    public void setHighlightEnabled(boolean enabled) {
        for (T set : dataSets) {
            set.setHighlightEnabled(enabled);
        }
    }

    /**
     * Applies to the data sets held now; sets added later keep their own setting.
     */
    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getX());
            }
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : set.getEntries()) {
                max = Math.max(max, e.getX());
            }
        }
        return max;
    }

    /**
     * The smallest y among the sets drawn against the given axis, or NaN if there are none.
     */
    public float getYMin(YAxis.AxisDependency dependency) {
        float min = Float.NaN;
        for (T set : dataSets) {
            if (set.getAxisDependency() != dependency) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                min = Float.isNaN(min) ? e.getY() : Math.min(min, e.getY());
            }
        }
        return min;
    }

    /**
     * The largest y among the sets drawn against the given axis, or NaN if there are none.
     */
    public float getYMax(YAxis.AxisDependency dependency) {
        float max = Float.NaN;
        for (T set : dataSets) {
            if (set.getAxisDependency() != dependency) {
                continue;
            }
            for (Entry e : set.getEntries()) {
                max = Float.isNaN(max) ? e.getY() : Math.max(max, e.getY());
            }
        }
        return max;
    }
}
