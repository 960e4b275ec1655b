package com.dortetec.fit.model;

import java.util.ArrayList;

/**
 * A leaderboard as the server sends it: how many users it ranks and their steps.
 */
public class LeaderboardData {
    private int count;
    private ArrayList<LeaderboardSteps> steps;

    public int getCount() {
        return count;
    }

    public ArrayList<LeaderboardSteps> getSteps() {
        return steps;
    }
}
