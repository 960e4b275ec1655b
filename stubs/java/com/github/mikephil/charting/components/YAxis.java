// Stands in for MPAndroidChart (not served by any registry): a vertical axis (left or right).
package com.github.mikephil.charting.components;

/**
 * A y axis. Each data set is drawn against the axis its dependency names.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private final AxisDependency axisDependency;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    /**
     * The labels are always drawn outside the data area.
     */
    public void setPosition(YAxisLabelPosition position) {
    }
}
