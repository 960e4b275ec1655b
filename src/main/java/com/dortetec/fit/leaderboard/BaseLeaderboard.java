/*
 * Contract for a leaderboard tab: fetch from the server, load the cached copy, bind a
 * RecyclerView, and start loading.
 */
package com.dortetec.fit.leaderboard;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.Map;

public interface BaseLeaderboard {

    void callServer(@Nullable Map<String, String> params);

    void getFromDB();

    void setRecyclerView(RecyclerView recyclerView);

    void execute();
}
