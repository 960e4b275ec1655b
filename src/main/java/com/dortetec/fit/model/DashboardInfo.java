/*
 * Describes one dashboard tile. The icon, label, color and unit text are given at construction,
 * and the achieved amount and goal are set afterwards. getGoalPercentage passes both numbers to
 * IntUtil.getAsPer, so the tile's progress changes whenever either setter is called.
 */
package com.dortetec.fit.model;

import android.graphics.drawable.Drawable;

import com.dortetec.fit.util.IntUtil;

public class DashboardInfo {
    private Drawable typeIcon;
    private String type;
    private int color;
    private int achieved;
    private String metrics;
    private int goal;

    /**
     * Goal starts at 0 and achieved at its default of 0, so set the goal with setGoal before
     * relying on the percentage.
     */
    public DashboardInfo(Drawable typeIcon, String type, int color, String metrics) {

        this.typeIcon = typeIcon;
        this.type = type;
        this.color = color;
        this.metrics = metrics;
        this.goal = 0;
    }

    public int getGoalPercentage() {
        return IntUtil.getAsPer(achieved, goal);
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public Drawable getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(Drawable typeIcon) {
        this.typeIcon = typeIcon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getAchieved() {
        return achieved;
    }

    public void setAchieved(int achieved) {
        this.achieved = achieved;
    }

    public String getMetrics() {
        return metrics;
    }

    public void setMetrics(String metrics) {
        this.metrics = metrics;
    }
}
