package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.model.LeaderboardData;
import com.dortetec.fit.network.RestCall;

/**
 * Stores the board in PaperDB under "friends_leader_board" for the screen to read. Posts 0 on success or when there is
 * no board (404, which drops the stored one), and errorCode otherwise.
 */
public class GetFriendsLeaderboardModel extends BaseAndroidViewModel<Integer, LeaderboardData, Void, GetFriendsLeaderboardModel> {

    public GetFriendsLeaderboardModel(int errorCode) {
        super(true, errorCode);
    }

    @Override
    public GetFriendsLeaderboardModel run(Context context, Void param) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.getFriendsLeaderboard(), 3, GetGlobalLeaderboardModel.storeBoard(this, "friends_leader_board"));
        return this;
    }
}
