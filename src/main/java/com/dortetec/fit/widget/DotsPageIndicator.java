/*
 * Draws one dot per page of the bound ViewPager and fills the current page's dot. Binding
 * registers this view as the pager's page-change listener. It records the selected page for
 * drawing and forwards every page event to the single optional listener from
 * setOnPageChangeListener. Width comes from the adapter count at measure time, and nothing here
 * watches the adapter, so notifyDataSetChanged has to be called when the page count changes.
 */
package com.dortetec.fit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.dortetec.fit.R;

/**
 * One dot per page of the bound pager, the current page's dot filled in the primary colour.
 */
public class DotsPageIndicator extends View implements PageIndicator {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public DotsPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again is ignored, so this view is never added as its listener
        // twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Detach from the old pager so its page changes stop moving this view's selection.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Starts in step with the pager's position at bind time, without waiting for a page event.
        currentPage = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // setViewPager has already read the pager's position, and this then moves both the pager
        // and the dot to initialPosition.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Needs a bound pager. The dot is updated here directly as well as through onPageSelected.
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // A new page count changes the measured width, so a redraw alone would not be enough.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        // 0 when no pager or adapter is bound, which measures to padding only and draws no dots.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot is 2r wide and centres are 4r apart, so n dots span (4n-2)r; for example, 3
        // dots with r = 8 px need 80 px plus padding.
        int count = getCount();
        // Dots are one diameter apart.
        int width = (int) (count > 0 ? (4 * count - 2) * radius : 0) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // The left edge of the row, centred in the space inside the padding, so dots stay centred
        // when the view is wider than measured.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (4 * count - 2) * radius) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // The centre of dot i is r plus 4r·i from the row's left edge.
            canvas.drawCircle(left + radius + i * 4 * radius, cy, radius, i == currentPage ? selectedPaint : paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The selection is updated before forwarding, so the dot shows the page the listener is
        // told about.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
