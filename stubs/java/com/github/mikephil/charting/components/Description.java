// Stands in for MPAndroidChart (not served by any registry): the text drawn in a chart's corner.
package com.github.mikephil.charting.components;

/**
 * Description text, drawn at the bottom right of the chart when enabled and not empty.
 */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public Description() {
        textSize = 8f;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
