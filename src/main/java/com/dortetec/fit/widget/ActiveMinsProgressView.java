/*
 * Draws a faint full circle as the track and, over it, a round-capped arc whose sweep is the share
 * of the goal reached. setProgress stores both numbers and invalidates, so onDraw recomputes the
 * arc from the stored values on every draw; nothing is animated.
 */
package com.dortetec.fit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dortetec.fit.R;

/**
 * Ring showing the day's active minutes against the active time goal. The arc starts at the top
 * and runs clockwise; it is full once the goal is reached.
 */
public class ActiveMinsProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int activeMins = 0;
    private int goal = 0;

    public ActiveMinsProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 10 dp stroke in pixels, used for both paints so the arc lies exactly on the track.
        float strokeWidth = 10 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.argb(60, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorLogoGreen));
    }

    public void setProgress(int activeMins, int goal) {
        this.activeMins = activeMins;
        this.goal = goal;
        invalidate();
    }

    /**
     * Share of the goal reached, from 0 to 1. A goal of 0 or less counts as not started.
     */
    private float getFraction() {
        if (goal <= 0 || activeMins <= 0) {
            return 0f;
        }
        // For example, 15 of 30 minutes gives 0.5, a 180° sweep; 45 of 30 is capped at 1, a full
        // circle.
        return Math.min(1f, (float) activeMins / goal);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke stays inside the view instead of
        // being clipped at the edges.
        float inset = trackPaint.getStrokeWidth() / 2;
        // The largest square that fits inside the padding; the lines below centre it along the
        // longer side.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        float sweep = 360 * getFraction();
        // Zero progress draws only the track.
        if (sweep > 0) {
            // -90° is twelve o'clock, and a positive sweep runs clockwise on an Android canvas.
            canvas.drawArc(bounds, -90, sweep, false, progressPaint);
        }
    }
}
