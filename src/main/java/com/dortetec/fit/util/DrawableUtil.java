/*
 * Renders a single string in the icon font into a bitmap sized exactly to the text, for use as a
 * drawable or as a map marker. Each method sets up an anti-aliased paint with a size, a color and
 * the FontManager typeface. It then measures the text, draws it at the baseline into a fresh
 * ARGB_8888 bitmap and wraps the result. getDrawableBattery first picks a glyph string from the
 * charge level.
 */
package com.dortetec.fit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.dortetec.fit.R;

public class DrawableUtil {

    /**
     * The text is drawn in white at the given pixel size; a string that measures to zero width
     * makes createBitmap throw, because bitmap dimensions must be positive.
     */
    public static Drawable getDrawableFromString(Context context, String resName, float size) {
        final Paint mTextPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(size);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mTextPaint.setTypeface(FontManager.getTypeface(context));
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        // Drawing at y equal to minus the ascent puts the top of the tallest glyph at the bitmap's
        // top edge.
        float baseline = -mTextPaint.ascent(); // ascent() is negative

        int width = (int) (mTextPaint.measureText(resName) + 0.5f); // round
        // Height covers ascent plus descent, so descenders fit below the baseline; for example,
        // ascent -20.3 and descent 5.1 give baseline 20.3 and height (int) 25.9 = 25.
        int height = (int) (baseline + mTextPaint.descent() + 0.5f);

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        canvas.drawText(resName, 0, baseline, mTextPaint);

        return new BitmapDrawable(context.getResources(), image);
    }

    public static Drawable getDrawableBattery(Context context, int percentage) {
        String resName;
        // Thresholds: above 90 is full, 71 to 90 three quarters, 41 to 70 half, 11 to 40 quarter,
        // and 10 or below, including negative values, empty; for example, 75 selects three
        // quarters.
        if (percentage > 90) resName = context.getString(R.string.fa_battery_full);
        else if (percentage <= 90 && percentage > 70) resName = context.getString(R.string.fa_battery_three_quarters);
        else if (percentage <= 70 && percentage > 40) resName = context.getString(R.string.fa_battery_half);
        else if (percentage <= 40 && percentage > 10) resName = context.getString(R.string.fa_battery_quarter);
        else resName = context.getString(R.string.fa_battery_empty);
        final Paint mTextPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
        // The size comes from a dimension resource, converted to pixels, instead of a
        // caller-supplied value.
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen._12ssp));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mTextPaint.setTypeface(FontManager.getTypeface(context));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float baseline = -mTextPaint.ascent(); // ascent() is negative

        int width = (int) (mTextPaint.measureText(resName) + 0.5f); // round
        int height = (int) (baseline + mTextPaint.descent() + 0.5f);

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        canvas.drawText(resName, 0, baseline, mTextPaint);

        return new BitmapDrawable(context.getResources(), image);
    }

    /**
     * Same rendering at the 48ssp dimension in the primary color, returning the raw Bitmap rather
     * than a drawable.
     */
    public static Bitmap getBitmapFromStringForMapMarker(Context context) {
        final Paint mTextPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen._48ssp));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mTextPaint.setTypeface(FontManager.getTypeface(context));
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        float baseline = -mTextPaint.ascent(); // ascent() is negative

        int width = (int) (mTextPaint.measureText(context.getString(R.string.fa_map_marker)) + 0.5f); // round
        int height = (int) (baseline + mTextPaint.descent() + 0.5f);

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        canvas.drawText(context.getString(R.string.fa_map_marker), 0, baseline, mTextPaint);

        return new BitmapDrawable(context.getResources(), image).getBitmap();
    }
}
