package com.dortetec.fit.model;

import android.support.annotation.NonNull;

import java.util.TreeMap;

/**
 * One user's row of a leaderboard. weekData maps a day in server date format to that day's steps;
 * imageId is 0 when the user has no picture. Sorting puts the highest total first.
 */
public class LeaderboardSteps implements Comparable<LeaderboardSteps> {
    private String name;
    private String mobile;
    private long imageId;
    private TreeMap<String, Long> weekData;
    private int total;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public long getImageId() {
        return imageId;
    }

    public TreeMap<String, Long> getWeekData() {
        return weekData;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int compareTo(@NonNull LeaderboardSteps other) {
        return Integer.compare(other.total, total);
    }
}
