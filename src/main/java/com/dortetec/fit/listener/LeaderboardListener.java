/*
 * Callback exposing three no-argument methods: searchFromList, myRequests and addFriend.
 */
package com.dortetec.fit.listener;

public interface LeaderboardListener {
    void searchFromList();

    void myRequests();

    void addFriend();
}
