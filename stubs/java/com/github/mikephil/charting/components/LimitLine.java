// Stands in for MPAndroidChart (not served by any registry): a labelled line at one axis value.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * A horizontal line at a value of a y axis, optionally dashed, with a label beside it.
 */
public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        LEFT_TOP
    }

    private final float limit;
    private float lineWidth = 2f;
    private int lineColor = Color.RED;
    private float[] dash;
    private float dashPhase;
    private String label = "";

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    /**
     * Dash and gap lengths in dp; the chart scales them when it draws.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[]{lineLength, spaceLength};
        dashPhase = phase;
    }

    /**
     * Dash and gap lengths, or null for a solid line.
     */
    public float[] getDash() {
        return dash;
    }

    public float getDashPhase() {
        return dashPhase;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The label is always drawn at the left, above the line.
     */
    public void setLabelPosition(LimitLabelPosition position) {
    }
}
