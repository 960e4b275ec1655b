// Stands in for MPAndroidChart (not served by any registry): the horizontal axis.
package com.github.mikephil.charting.components;

/**
 * The x axis: labels below the chart, optionally turned by an angle.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private float labelRotationAngle = 0f;
    private boolean avoidFirstLastClipping = false;

    /**
     * The labels are always drawn below the chart.
     */
    public void setPosition(XAxisPosition position) {
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    /**
     * Keeps the outer labels inside the view instead of cutting them at its edges.
     */
    public void setAvoidFirstLastClipping(boolean enabled) {
        this.avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }
}
