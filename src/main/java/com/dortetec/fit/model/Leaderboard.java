/*
 * Represents one row of a leaderboard list. type picks the row kind from the HEADER,
 * FRIEND_REQUEST and DATA constants. Each constructor fills only one payload (text, a friend or
 * step data) and leaves the other two null.
 */
package com.dortetec.fit.model;

public class Leaderboard {
    public static final int HEADER = 1;
    public static final int FRIEND_REQUEST = 2;
    public static final int DATA = 3;
    private int type;
    private Friends friend;
    private String text;
    private LeaderboardSteps leaderboardSteps;

    /**
     * Nothing ties type to payload, so readers should check the type and expect null in the unused
     * fields.
     */
    public Leaderboard(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public Leaderboard(int type, Friends friend) {
        this.type = type;
        this.friend = friend;
    }

    public Leaderboard(int type, LeaderboardSteps leaderboardSteps) {
        this.type = type;
        this.leaderboardSteps = leaderboardSteps;
    }

    public Friends getFriend() {
        return friend;
    }

    public void setFriend(Friends friend) {
        this.friend = friend;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public LeaderboardSteps getLeaderboardSteps() {
        return leaderboardSteps;
    }

    public void setLeaderboardSteps(LeaderboardSteps leaderboardSteps) {
        this.leaderboardSteps = leaderboardSteps;
    }
}
