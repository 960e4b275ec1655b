package com.dortetec.fit.model;

import java.util.Locale;

/**
 * One tile of a summary grid: a title, the value (data) and the unit or suffix shown beside it
 * (text), drawn in the summary's color. The title is the key the summaries look tiles up by. data
 * is null, so the tile is blank, until a value is set.
 */
public class Summary {
    private String title;
    private String data;
    private String text;
    private int color;

    public Summary(String title, String text, int color) {
        this.title = title;
        this.text = text;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    /**
     * A ready-made value such as "07:30"; null blanks the tile.
     */
    public void setData(String data) {
        this.data = data;
    }

    public void setData(int data) {
        this.data = String.valueOf(data);
    }

    public void setData(long data) {
        this.data = String.valueOf(data);
    }

    /**
     * Decimals such as distances are shown with two places: 8.0467 gives "8.05".
     */
    public void setData(double data) {
        this.data = String.format(Locale.getDefault(), "%.2f", data);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }
}
