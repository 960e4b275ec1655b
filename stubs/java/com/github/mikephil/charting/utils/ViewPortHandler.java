// Stands in for MPAndroidChart (not served by any registry): the area of the view the data is
// drawn in.
package com.github.mikephil.charting.utils;

/**
 * Handed to value formatters; the app's formatters do not read it, so it holds nothing.
 */
public class ViewPortHandler {
}
