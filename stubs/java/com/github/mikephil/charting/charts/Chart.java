// Stands in for MPAndroidChart (not served by any registry): the chart view that BarChart and
// LineChart share. It keeps the data and settings it is given and draws them plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Draws the axes with their labels (through the axes' formatters), the limit lines, the data (by
 * the subclass), the values, the legend and the description. A tap selects the entry under it and
 * tells the listener; a tap on nothing or on the selected entry clears the selection. The whole x
 * range is always shown: no zoom or drag is kept.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private OnChartValueSelectedListener listener;
    private Highlight highlight;

    private boolean touchEnabled = true;
    private boolean drawGridBackground = false;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The data area of the last draw, in pixels. */
    protected final RectF content = new RectF();
    /** The x range and the ranges of both y axes of the last draw. */
    protected float xMin, xMax;
    private float leftMin, leftMax, rightMin, rightMax;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Half the room, in x units, the data needs beside its first and last x.
     */
    protected abstract float getXPadding();

    /**
     * Draws the data sets inside the content area.
     */
    protected abstract void drawData(Canvas canvas);

    /**
     * The entry under a touch point, or null.
     */
    protected abstract Highlight getHighlightAt(float touchX, float touchY);

    public void setData(T data) {
        this.data = data;
        this.highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /**
     * Drops the data and the selection.
     */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    /**
     * The whole range is always shown, so this only redraws.
     */
    public void fitScreen() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * Nothing drags or zooms here (the whole x range is always shown), so there is nothing to
     * allow or forbid; the same holds for the three setters below.
     */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightAt(event.getX(), event.getY());
            if (h == null || h.equalTo(highlight)) {
                highlight = null;
                if (listener != null) {
                    listener.onNothingSelected();
                }
            } else {
                highlight = h;
                if (listener != null) {
                    listener.onValueSelected(getEntryForHighlight(h), h);
                }
            }
            invalidate();
            performClick();
        }
        return true;
    }

    private Entry getEntryForHighlight(Highlight h) {
        for (Entry e : data.getDataSets().get(h.getDataSetIndex()).getEntries()) {
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    protected boolean isHighlighted(int dataSetIndex, Entry e) {
        return highlight != null && highlight.getDataSetIndex() == dataSetIndex && highlight.getX() == e.getX();
    }

    protected float density() {
        return getResources().getDisplayMetrics().density;
    }

    protected float pixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float valueX(float pixel) {
        return xMin + (pixel - content.left) / content.width() * (xMax - xMin);
    }

    protected float pixelY(float y, YAxis.AxisDependency dependency) {
        float min = dependency == YAxis.AxisDependency.LEFT ? leftMin : rightMin;
        float max = dependency == YAxis.AxisDependency.LEFT ? leftMax : rightMax;
        return content.bottom - (y - min) / (max - min) * content.height();
    }

    /**
     * The y value bars grow from: zero, kept inside the axis range.
     */
    protected float baseY(YAxis.AxisDependency dependency) {
        float min = dependency == YAxis.AxisDependency.LEFT ? leftMin : rightMin;
        float max = dependency == YAxis.AxisDependency.LEFT ? leftMax : rightMax;
        return Math.max(min, Math.min(max, 0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = density();
        // This stub also shows the no-data text for data that has no entries. MPAndroidChart shows
        // it only when no data is set at all.
        if (data == null || data.getEntryCount() == 0) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12f * d);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        computeRanges();
        computeContent(d);

        if (drawGridBackground) {
            paint.reset();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawGridAndAxisLines(canvas, d);
        drawLimitLines(canvas, axisLeft, d);
        drawLimitLines(canvas, axisRight, d);

        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();

        drawValues(canvas, d);
        drawXLabels(canvas, d);
        drawYLabels(canvas, axisLeft, leftMin, leftMax, d);
        drawYLabels(canvas, axisRight, rightMin, rightMax, d);
        drawLegend(canvas, d);
        drawDescription(canvas, d);
    }

    private void computeRanges() {
        float pad = getXPadding();
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : data.getXMin() - pad;
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : data.getXMax() + pad;
        if (!(xMax > xMin)) {
            xMax = xMin + 1f;
        }
        float[] left = yRange(axisLeft);
        leftMin = left[0];
        leftMax = left[1];
        float[] right = yRange(axisRight);
        rightMin = right[0];
        rightMax = right[1];
    }

    /**
     * The axis' own minimum and maximum where set, otherwise from zero (or the smallest value) to
     * a tenth above the largest value of the sets drawn against it.
     */
    private float[] yRange(YAxis axis) {
        float dataMin = data.getYMin(axis.getAxisDependency());
        float dataMax = data.getYMax(axis.getAxisDependency());
        if (Float.isNaN(dataMin)) {
            dataMin = 0f;
            dataMax = 0f;
        }
        // MPAndroidChart by default also leaves a tenth of the range below the smallest value and
        // does not pull the minimum down to zero. This stub starts the axis at zero whenever all
        // values are positive.
        float min = axis.isAxisMinCustom() ? axis.getAxisMinimum() : Math.min(0f, dataMin);
        float max = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : dataMax + Math.abs(dataMax - min) * 0.1f;
        if (!(max > min)) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    private void computeContent(float d) {
        float pad = 4f * d;
        float left = pad;
        float right = getWidth() - pad;
        float top = pad;
        float bottom = getHeight() - pad;

        if (legend.isEnabled() && !legendLabels().isEmpty()) {
            float h = legend.getTextSize() * d + legend.getYOffset() * d;
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += h;
            } else {
                bottom -= h;
            }
        }
        if (showsLabels(axisLeft)) {
            left += maxLabelWidth(axisLeft, labelValues(axisLeft, leftMin, leftMax), d) + axisLeft.getXOffset() * d;
            // Room for the top label, which is centred on the top of the data area.
            top = Math.max(top, axisLeft.getTextSize() * d / 2f);
        }
        if (showsLabels(axisRight)) {
            right -= maxLabelWidth(axisRight, labelValues(axisRight, rightMin, rightMax), d) + axisRight.getXOffset() * d;
            top = Math.max(top, axisRight.getTextSize() * d / 2f);
        }
        if (showsLabels(xAxis)) {
            float width = maxLabelWidth(xAxis, labelValues(xAxis, xMin, xMax), d);
            float height = xAxis.getTextSize() * d;
            double angle = Math.toRadians(xAxis.getLabelRotationAngle());
            bottom -= (float) (Math.abs(Math.sin(angle)) * width + Math.abs(Math.cos(angle)) * height)
                    + xAxis.getYOffset() * d;
        }
        if (right <= left) {
            right = left + 1f;
        }
        if (bottom <= top) {
            bottom = top + 1f;
        }
        content.set(left, top, right, bottom);
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float maxLabelWidth(AxisBase axis, float[] values, float d) {
        paint.reset();
        paint.setTextSize(axis.getTextSize() * d);
        float max = 0f;
        for (float v : values) {
            max = Math.max(max, paint.measureText(axis.getFormattedLabel(v)));
        }
        return max;
    }

    /**
     * The axis values that get a label. A forced count spreads exactly that many evenly over the
     * range; otherwise the count gives a round step (at least the granularity when that is on) and
     * every multiple of it in the range is labelled.
     */
    protected float[] labelValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        if (count <= 0) {
            return new float[0];
        }
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            float step = count > 1 ? (max - min) / (count - 1) : 0f;
            for (int i = 0; i < count; i++) {
                values[i] = min + i * step;
            }
            return values;
        }
        // MPAndroidChart rounds the raw step to one significant digit, so steps such as 3 or 4
        // times a power of ten occur there. This stub picks only 1, 2 or 5 times one.
        double step = roundStep((max - min) / count);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        double first = Math.ceil(min / step) * step;
        List<Float> list = new ArrayList<>();
        for (int i = 0; first + i * step <= max + step * 1e-6; i++) {
            list.add((float) (first + i * step));
        }
        float[] values = new float[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = list.get(i);
        }
        return values;
    }

    /**
     * The step of 1, 2 or 5 times a power of ten nearest (by ratio) to the raw step.
     */
    private static double roundStep(double raw) {
        if (!(raw > 0)) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / magnitude;
        double nice = 1;
        for (double candidate : new double[]{2, 5, 10}) {
            if (Math.max(candidate / r, r / candidate) < Math.max(nice / r, r / nice)) {
                nice = candidate;
            }
        }
        return nice * magnitude;
    }

    private void drawGridAndAxisLines(Canvas canvas, float d) {
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(d);
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                for (float v : labelValues(xAxis, xMin, xMax)) {
                    canvas.drawLine(pixelX(v), content.top, pixelX(v), content.bottom, paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(xAxis.getAxisLineColor());
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
        }
        drawYLines(canvas, axisLeft, leftMin, leftMax, content.left);
        drawYLines(canvas, axisRight, rightMin, rightMax, content.right);
    }

    private void drawYLines(Canvas canvas, YAxis axis, float min, float max, float lineX) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawGridLinesEnabled()) {
            paint.setColor(axis.getGridColor());
            for (float v : labelValues(axis, min, max)) {
                float y = pixelY(v, axis.getAxisDependency());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(axis.getAxisLineColor());
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
    }

    private void drawLimitLines(Canvas canvas, YAxis axis, float d) {
        for (LimitLine line : axis.getLimitLines()) {
            float y = pixelY(line.getLimit(), axis.getAxisDependency());
            if (y < content.top || y > content.bottom) {
                continue;
            }
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth() * d);
            float[] dash = line.getDash();
            if (dash != null) {
                paint.setPathEffect(new DashPathEffect(new float[]{dash[0] * d, dash[1] * d}, line.getDashPhase() * d));
            }
            canvas.drawLine(content.left, y, content.right, y, paint);

            String label = line.getLabel();
            if (label != null && label.length() > 0) {
                paint.reset();
                paint.setAntiAlias(true);
                paint.setColor(line.getTextColor());
                paint.setTextSize(line.getTextSize() * d);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, content.left + line.getXOffset() * d, y - line.getYOffset() * d, paint);
            }
        }
    }

    private void drawValues(Canvas canvas, float d) {
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        // This stub draws values for any number of entries. MPAndroidChart by default stops
        // drawing them once the chart holds 100 entries or more.
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(set.getValueTextColor());
            paint.setTextSize(set.getValueTextSize() * d);
            paint.setTextAlign(Paint.Align.CENTER);
            IValueFormatter formatter = set.getValueFormatter();
            for (Entry e : set.getEntries()) {
                String text;
                if (formatter != null) {
                    text = formatter.getFormattedValue(e.getY(), e, i, viewPortHandler);
                } else if (e.getY() == (int) e.getY()) {
                    text = String.valueOf((int) e.getY());
                } else {
                    text = String.format(Locale.getDefault(), "%.1f", e.getY());
                }
                canvas.drawText(text, pixelX(e.getX()), pixelY(e.getY(), set.getAxisDependency()) - 4f * d, paint);
            }
        }
    }

    private void drawXLabels(Canvas canvas, float d) {
        if (!showsLabels(xAxis)) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(xAxis.getTextSize() * d);
        float angle = xAxis.getLabelRotationAngle();
        float textHeight = xAxis.getTextSize() * d;
        float top = content.bottom + xAxis.getYOffset() * d;
        for (float v : labelValues(xAxis, xMin, xMax)) {
            String label = xAxis.getFormattedLabel(v);
            if (label == null || label.length() == 0) {
                continue;
            }
            float x = pixelX(v);
            if (angle == 0f) {
                float half = paint.measureText(label) / 2f;
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, x, top + textHeight, paint);
            } else {
                // Turned labels hang from the axis: they end (negative angle) or start (positive
                // angle) at their x.
                paint.setTextAlign(angle < 0f ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.save();
                canvas.rotate(angle, x, top);
                canvas.drawText(label, x, top + textHeight / 2f, paint);
                canvas.restore();
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float min, float max, float d) {
        if (!showsLabels(axis)) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(axis.getTextSize() * d);
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? content.left - axis.getXOffset() * d : content.right + axis.getXOffset() * d;
        for (float v : labelValues(axis, min, max)) {
            float y = pixelY(v, axis.getAxisDependency()) + axis.getTextSize() * d / 3f;
            canvas.drawText(axis.getFormattedLabel(v), x, y, paint);
        }
    }

    private List<Integer> legendLabels() {
        List<Integer> indices = new ArrayList<>();
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            String label = sets.get(i).getLabel();
            if (label != null && label.length() > 0) {
                indices.add(i);
            }
        }
        return indices;
    }

    private void drawLegend(Canvas canvas, float d) {
        List<Integer> indices = legendLabels();
        if (!legend.isEnabled() || indices.isEmpty()) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(legend.getTextSize() * d);
        paint.setTextAlign(Paint.Align.LEFT);
        float box = legend.getTextSize() * d * 0.8f;
        float gap = legend.getXOffset() * d;
        float total = 0f;
        for (int i : indices) {
            total += box + gap / 2f + paint.measureText(data.getDataSets().get(i).getLabel()) + gap;
        }
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                ? getWidth() - total : gap;
        float baseline = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? 4f * d + legend.getTextSize() * d
                : getHeight() - 4f * d;
        for (int i : indices) {
            DataSet<? extends Entry> set = data.getDataSets().get(i);
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - box, x + box, baseline, paint);
            x += box + gap / 2f;
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x, baseline, paint);
            x += paint.measureText(set.getLabel()) + gap;
        }
    }

    private void drawDescription(Canvas canvas, float d) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.length() == 0) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(description.getTextColor());
        paint.setTextSize(description.getTextSize() * d);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - description.getXOffset() * d, getHeight() - description.getYOffset() * d, paint);
    }
}
